// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): accepts set-up; its loader answers every request with no ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class KsAdSDK {
    private static SdkConfig sConfig;
    private static KsLoadManager sLoadManager;

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig config) {
        sConfig = config;
        sLoadManager = new KsLoadManager();
    }

    /** Tells the set-up callback that the SDK started. */
    public static void start() {
        SdkConfig config = sConfig;
        if (config != null && config.startCallback != null) {
            new Handler(Looper.getMainLooper()).post(config.startCallback::onSuccess);
        }
    }

    /** Null before init, as with the SDK. */
    public static KsLoadManager getLoadManager() {
        return sLoadManager;
    }
}
