package core.common.base.log;

import android.util.Log;

/**
 * 调试日志
 */
public class Logger {

    public static void print(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
