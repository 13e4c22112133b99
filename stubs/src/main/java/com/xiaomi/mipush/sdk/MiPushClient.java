// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk): the push service is not on this device, so registering gives no reg id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    private MiPushClient() {
    }

    /** Accepted; no register result with a reg id ever comes. */
    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void registerPush(Context context, String appId, String appKey, PushConfiguration configuration) {
        registerPush(context, appId, appKey);
    }

    public static String getRegId(Context context) {
        return null;
    }
}
