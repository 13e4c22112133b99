// Stand-in for an internal class of the Pangle/CSJ mediation SDK (its log).
package com.bytedance.msdk.adapter.baidu.base.utils;

import android.util.Log;

public final class MediationApiLog {
    private MediationApiLog() {
    }

    public static void i(String msg) {
        Log.i("MediationApiLog", String.valueOf(msg));
    }
}
