package support.log;

import android.util.Log;

/** Error log of one message under one tag. */
public final class ErrorLog {
    private static final String TAG = "ErrorLog";

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
