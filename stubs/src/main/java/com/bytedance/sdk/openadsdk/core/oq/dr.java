// Stand-in for an internal class of the Pangle/CSJ SDK, known only by its shrunk name: dp to px.
package com.bytedance.sdk.openadsdk.core.oq;

import android.content.Context;

public final class dr {
    private dr() {
    }

    public static int qp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
