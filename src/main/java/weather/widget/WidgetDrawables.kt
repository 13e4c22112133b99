/*
 * Builds rounded-rectangle widget backgrounds from a colour and an opacity percentage, with 12dp
 * corners converted to pixels.
 */
package weather.widget

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.init.SdkBootstrapApplication

object WidgetDrawables {

    fun createBackground(color: Int, alphaPercent: Float): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // Maps the percentage to 0..255 and clamps it: 50 gives 127.5, truncated to 127, while 120
        // gives 306 and clamps to 255.
        var alpha = (alphaPercent / 100f * 255f).toInt()
        alpha = if (alpha > 255) 255 else alpha
        alpha = if (alpha <= 0) 0 else alpha
        // Masks off the colour's own alpha bits and replaces them, so alpha 127 with 0xFF336699
        // yields 0x7F336699.
        drawable.setColor((alpha shl 24) + (color and 0x00ffffff))
        // The eight values are four x/y radius pairs, so every corner gets the same 12dp radius,
        // which is 36.5px at density 3.
        drawable.cornerRadii = floatArrayOf(
            dp2px(12F).toFloat(), dp2px(12F).toFloat(),
            dp2px(12F).toFloat(), dp2px(12F).toFloat(),
            dp2px(12F).toFloat(), dp2px(12F).toFloat(),
            dp2px(12F).toFloat(), dp2px(12F).toFloat()
        )
        return drawable
    }

    // Falls back to a density of 3 when the application or its density is unavailable
    private fun dp2px(dp: Float): Float {
        if (dp == 0f) return 0f
        val density = SdkBootstrapApplication.instance?.resources?.displayMetrics?.density
            ?: return dp * 3.0f + 0.5f
        return (if (density == 0f) dp * 3.0f else density * dp) + 0.5f
    }

}
