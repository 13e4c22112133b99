/*
 * Draws a tab title twice: first whole in textColor, then in clipColor inside a clipped strip that
 * covers clipPercent of the view's width. The IPagerTitleView callbacks set clipPercent and the
 * side the strip grows from as pages scroll. Each callback ends with invalidate, so onDraw
 * repaints from those two fields.
 */
package com.lanberia.library_weather.wnl.module.clocked.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Clock-in tab title: the text is drawn in [textColor], and the part that the selection pill
 * covers is drawn again in [clipColor]; the covered part follows the page scroll.
 */
class ClipPagerTitleView(context: Context) : View(context), IPagerTitleView {

    var text: String? = null
        set(value) {
            field = value
            // onMeasure sizes the view from the text, so a new text needs a layout pass, not just
            // a redraw.
            requestLayout()
        }
    var textColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var clipColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private var clipPercent = 0f
    private var leftToRight = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics)
    }
    private val bounds = Rect()
    private val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val content = text.orEmpty()
        paint.getTextBounds(content, 0, content.length, bounds)
        // Example: text measuring 48 px, with 10 dp at density 2.0 (20 px) of padding, gives 48 +
        // 2 × 20 = 88 px before resolveSize applies the parent's limit.
        val width = paint.measureText(content).toInt() + 2 * padding
        val height = (paint.fontMetrics.bottom - paint.fontMetrics.top).toInt() + padding
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val content = text.orEmpty()
        val x = (width - paint.measureText(content)) / 2
        // fontMetrics.top is negative, so this centres the glyph box: height 60, top -30 and
        // bottom 10 give y = (60 - 10 + 30) / 2 = 40, which places the box from 10 to 50.
        val y = (height - paint.fontMetrics.bottom - paint.fontMetrics.top) / 2
        paint.color = textColor
        canvas.drawText(content, x, y, paint)
        canvas.save()
        if (leftToRight) {
            canvas.clipRect(0f, 0f, width * clipPercent, height.toFloat())
        } else {
            canvas.clipRect(width * (1 - clipPercent), 0f, width.toFloat(), height.toFloat())
        }
        paint.color = clipColor
        canvas.drawText(content, x, y, paint)
        canvas.restore()
    }

    override fun onSelected(index: Int, totalCount: Int) {
        clipPercent = 1f
        invalidate()
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        clipPercent = 0f
        invalidate()
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        // Leaving inverts the direction and shrinks the strip: leavePercent 0.3 with leftToRight
        // true keeps the right 70%, from 0.3 × width to width.
        this.leftToRight = !leftToRight
        clipPercent = 1f - leavePercent
        invalidate()
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        this.leftToRight = leftToRight
        clipPercent = enterPercent
        invalidate()
    }
}
