// Stand-in for an internal class of the Pangle/CSJ mediation SDK, known only by its shrunk name: takes app info to report, which the stand-in does not send.
package com.bytedance.msdk.nr;

import android.content.Context;

import java.util.HashMap;

public final class qp_2 {
    private qp_2() {
    }

    public static void b(Context context, yo channel, HashMap value) {
    }
}
