package com.app.push.log;

import android.content.Context;
import android.util.Log;

/**
 * Writes a push service's message to the log when run.
 */
public class LogPostRunnable implements Runnable {
    public final Context context;
    public final String message;

    public LogPostRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Log.d(context.getClass().getSimpleName(), message);
    }
}
