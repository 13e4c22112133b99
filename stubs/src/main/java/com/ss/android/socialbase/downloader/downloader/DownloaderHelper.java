// Stand-in for an internal class of the Pangle/CSJ SDK's downloader (com.ss.android.socialbase.downloader): holds the settings and context in use.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

public final class DownloaderHelper {
    private static DownloaderBuilder sBuilder;
    private static Context sContext;

    private DownloaderHelper() {
    }

    /** Keeps the first settings given. */
    public static synchronized void setup(DownloaderBuilder builder) {
        if (sBuilder == null) {
            sBuilder = builder;
        }
    }

    public static synchronized void setup(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized boolean isSetUp() {
        return sBuilder != null;
    }

    /** Replaces the settings in use. */
    public static synchronized void cover(DownloaderBuilder builder) {
        sBuilder = builder;
    }

    public static synchronized Context getContext() {
        return sContext;
    }
}
