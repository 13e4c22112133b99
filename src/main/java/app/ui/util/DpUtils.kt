/*
 * Converts dp to whole pixels using the system display density.
 */
package app.ui.util

import android.content.res.Resources

/**
 * Dp 尺寸大小转换工具类
 */
object DpUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int {
        val resources = Resources.getSystem()
        // Adding 0.5 before truncating rounds to nearest: 1.5dp at density 3 gives 4.5 + 0.5, so
        // 5px.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }
}
