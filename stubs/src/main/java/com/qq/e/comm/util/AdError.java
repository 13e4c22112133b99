// Stand-in for the Tencent GDT ad SDK (com.qq.e): an ad error.
package com.qq.e.comm.util;

public class AdError {
    /** The SDK's "no ad" code. */
    public static final int NO_AD = 5004;
    public static final String NO_AD_MSG = "no ad: ad service not available";

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** Posts to the main thread, where the SDK answers. */
    public static void later(Runnable r) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
    }
}
