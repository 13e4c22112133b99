// Stand-in for an internal class of the Kuaishou ad SDK, known only by its shrunk name (its log).
package com.kwad.sdk.core.d;

import android.util.Log;

public final class c {
    private c() {
    }

    public static void d(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }
}
