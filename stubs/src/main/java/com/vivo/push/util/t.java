// Stand-in for an internal class of vivo push, known only by its shrunk name (its log).
package com.vivo.push.util;

import android.util.Log;

public final class t {
    private t() {
    }

    public static void a(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }
}
