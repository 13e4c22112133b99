package app.net;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;
import stubs.server.ApiServer;

/** Test support: the local server as the app's host, and waiting for its answers on the main thread. */
public final class LocalApi {
    private static String url;

    private LocalApi() {
    }

    /**
     * Starts the server once and points the app at it. Retrofit picks its platform from
     * java.vm.name; as "Dalvik" it hands call results to the main thread, as on a device. Call it
     * from a test method or @Before, where the main looper exists.
     */
    public static synchronized void start() throws Exception {
        if (url == null) {
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform", true, retrofit2.Retrofit.class.getClassLoader());
            System.setProperty("java.vm.name", vm);
            url = ApiServer.start(0);
        }
        System.setProperty("api.base.url", url);
    }

    /** Runs the main looper until done holds, for up to five seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
