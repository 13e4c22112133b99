// Stand-in for an internal class of the Pangle/CSJ mediation SDK, known only by its shrunk name: gives the SDK's context.
package com.bytedance.msdk.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class iz_2 {
    private iz_2() {
    }

    /** The context given to TTAdSdk.init, or null before it. */
    public static Context getContext() {
        return TTAdSdk.getContext();
    }
}
