// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): accepts set-up; every ad request is answered with no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static Context sContext;
    private static boolean sInit;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sInit = true;
    }

    public static boolean isInitSuccess() {
        return sInit;
    }

    public static void start(Callback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (sInit) {
                    callback.success();
                } else {
                    callback.fail(4000, "init not called");
                }
            });
        }
    }

    /** The context given to init, or null before it. */
    public static Context getContext() {
        return sContext;
    }

    public static TTAdManager getAdManager() {
        return TTAdManager.INSTANCE;
    }
}
