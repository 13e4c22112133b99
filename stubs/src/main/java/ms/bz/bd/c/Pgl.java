// Stand-in for an internal class of the ByteDance security SDK (ms.bz.bd.c), known only by its shrunk name: dp to px.
package ms.bz.bd.c;

import android.content.Context;

public final class Pgl {
    private Pgl() {
    }

    public static final class pbli {
        private pbli() {
        }

        public static float f(Context context, double dp) {
            return (float) (dp * context.getResources().getDisplayMetrics().density + 0.5);
        }
    }
}
