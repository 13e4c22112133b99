/*
 * Draws a moon image that BitmapPaintHolder renders from the moon resource and the current
 * LunarPosition, stretched to fill the view. The rendered bitmap is cached and reused by later
 * draws until setOrientationAngles stores a new position, drops the cache and posts a redraw, so
 * rendering happens once at first draw and at most once after each new position.
 */
package com.lanberia.library_weather.weather.moon.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import com.lanberia.library_weather.R
import app.astronomy.LunarPosition
import app.setting.drawing.BitmapPaintHolder

/**
 * @description: 用于描述月亮的自定义控件
 */
@SuppressLint("AppCompatCustomView")
class MoonParseView : ImageView {
    /**
     * 月亮中天球坐标系下的角度位置
     */
    private var orientationAngles: LunarPosition = LunarPosition()
    /**
     * 绘制bitmap使用的画笔
     */
    private var bitmapPaint: Paint = Paint()
    /**
     * 源图尺寸大小
     */
    private var srcRect = Rect()
    /**
     * 目标展示大小尺寸
     */
    private var dstRect = RectF()
    /**
     * 月亮的drawable
     */
    private var moonImageRes = R.mipmap.moon_ic_moon_big
    /**
     * 月相变化的画笔管理, 用于生成bitmap
     */
    private var renderer = BitmapPaintHolder()
    /**
     * 缓存的bitmap
     */
    private var cachedBitmap: Bitmap? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * 绘制显示
     */
    override fun onDraw(canvas: Canvas?) {
        // A zero-sized view skips both rendering and drawing, leaving the cache empty until the
        // view has a size.
        if (width == 0 || height == 0) {
            return
        }

        val bitmap = this.cachedBitmap
            ?: renderer.render(
                context.resources,
                moonImageRes,
                orientationAngles,
            )

        cachedBitmap = bitmap
        srcRect.set(0, 0, bitmap.width, bitmap.height)
        dstRect.set(0f, 0f, width.toFloat(), height.toFloat())
        // The whole bitmap is scaled into the view bounds without keeping its aspect ratio;
        // super.onDraw then paints any ImageView drawable on top.
        canvas?.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint)
        super.onDraw(canvas)
    }

    /**
     * 设置月亮具体的中天球坐标变化数据
     *
     * @param orientationAngles 对应的月亮天球坐标系位置数据
     */
    fun setOrientationAngles(orientationAngles: LunarPosition) {
        this.orientationAngles = orientationAngles
        // 清除之前的bitmap, 并重绘整个月亮
        cachedBitmap = null
        postInvalidate()
    }
}
