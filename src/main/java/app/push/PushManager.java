/*
 * Lazily created singleton whose init registers the app with MiPushClient, and which holds an
 * optional ExtrasProvider that PushReporter reads when it builds a report.
 */
package app.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.PushConfiguration;

/**
 * @description 推送
 */

public class PushManager {
    public static PushManager instance;

    /**
     * May stay null, in which case PushReporter sends no extras field.
     */
    public ExtrasProvider extrasProvider;

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    public final void init(Context context) {
        // mi_push
        PushConfiguration config = new PushConfiguration();
        // 注册小米推送
        MiPushClient.registerPush(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_TOKEN", config);
    }
}
