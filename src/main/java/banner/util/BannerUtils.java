/*
 * Static banner helpers that wrap a page index into range and convert dp to pixels.
 */
package banner.util;

import android.content.res.Resources;

public class BannerUtils {
    public static int modulo(int num, int len) {
        if (len == 0) return 0;
        // Wraps one lap of negatives: modulo(-1, 5) = 4.
        return (num + len) % len;
    }

    public static int dpToPx(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
