package app.init;

import java.lang.reflect.Field;

/**
 * The program's Application base for tests. On a device ARouter is set up once per process with the one
 * Application; Robolectric makes a new Application for each test in the same process, so the
 * router is pointed at the new one here (else its navigation starts activities on a stale context).
 */
public class TestApplication extends SdkBootstrapApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
