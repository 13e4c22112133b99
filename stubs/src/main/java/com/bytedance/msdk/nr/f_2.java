// Stand-in for an internal class of the Pangle/CSJ mediation SDK, known only by its shrunk name: takes the mediation set-up, which the stand-in has no use for.
package com.bytedance.msdk.nr;

import com.bytedance.msdk.api.b.iz;
import com.bytedance.msdk.core.vt.vt;
import com.bytedance.msdk.iz.qp;

import java.util.HashMap;

public final class f_2 {
    private f_2() {
    }

    public static void b(yo channel, iz file, vt config, qp readyInfo, HashMap useConfig) {
    }
}
