// Stand-in for OPPO HeyTap push (com.heytap.msp.push): the push service is not on this device, so registering fails with no register id.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

public final class HeytapPushManager {
    /** The SDK's "service not available" code. */
    public static final int SERVICE_NOT_AVAILABLE = -2;

    private HeytapPushManager() {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            String pkg = context.getPackageName();
            new Handler(Looper.getMainLooper()).post(
                    () -> callback.onRegister(SERVICE_NOT_AVAILABLE, null, pkg, null));
        }
    }
}
