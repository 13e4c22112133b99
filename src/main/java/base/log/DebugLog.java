package base.log;

import android.util.Log;

/** Debug log of one message under one tag. */
public final class DebugLog {
    private static final String TAG = "DebugLog";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
