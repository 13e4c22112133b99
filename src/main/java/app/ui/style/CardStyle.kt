/*
 * Holds mutable defaults for drawing a card: corner and shadow radii, elevation, shadow and stroke
 * colours, gravity, line limit and tint settings. Pixel sizes are computed through DpUtils when
 * each instance is created.
 */
package app.ui.style

import android.graphics.Color
import android.view.Gravity
import app.ui.util.DpUtils

/**
 * 卡片样式默认配置
 */
class CardStyle {
    /**
     * 圆角
     */
    @JvmField
    var defaultRadius = DpUtils.dpToPx(8f).toFloat()

    /**
     * 圆角
     */
    @JvmField
    var radius = 0f

    /**
     * 未设置圆角时取默认圆角的一半
     */
    val finalRadius: Float
        get() = if (radius > 0) {
            // A positive radius wins, while zero or negative falls back to half the default. For
            // example, 8dp at density 2 gives 16px, so finalRadius is 8px.
            radius
        } else defaultRadius / 2

    /**
     * 阴影圆角
     */
    @JvmField
    var shadowRadius = DpUtils.dpToPx(8f).toFloat()

    /**
     * 卡片阴影高度
     */
    @JvmField
    var elevation = DpUtils.dpToPx(8f).toFloat()

    /**
     * 阴影颜色
     */
    @JvmField
    var shadowColor = Color.parseColor("#8C18171C")

    /**
     * 阴影透明度
     */
    @JvmField
    var shadowAlpha = 0

    @JvmField
    var gravity = Gravity.NO_GRAVITY

    /**
     * Parsed once per instance from an #AARRGGBB string. The stroke width starts at 0.
     */
    @JvmField
    var strokeColor = Color.parseColor("#8C6C6D72")

    @JvmField
    var strokeWidth = 0

    /**
     * 最大呈现行数
     */
    @JvmField
    var maxLines = 0

    @JvmField
    var isTintMode = 0

    /**
     * Alpha factor of tint color
     */
    @JvmField
    var alphaFactor = 0f
}
