// Stand-in for an internal class of the Pangle/CSJ mediation SDK, known only by its shrunk name (its log).
package com.bytedance.msdk.b.nr;

import android.util.Log;

public final class qp {
    private qp() {
    }

    public static void b(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }
}
