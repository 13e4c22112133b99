// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): how each request is answered: with no ad, on the main thread.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

final class NoAd {
    static final int CODE = 3040001;
    static final String MESSAGE = "no ad: ad service not available";

    private NoAd() {
    }

    static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
