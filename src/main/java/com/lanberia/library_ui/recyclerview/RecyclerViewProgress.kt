/*
 * FrameLayout that paints a progress indicator: a full-size rounded track with a rounded thumb
 * sliding horizontally by a fraction. Callers set mMaxOffset, then pass drag offsets to
 * setProgress, which divides by it and schedules a redraw. mPercent sets the thumb's share of the
 * width.
 */
package com.lanberia.library_ui.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * @Desc: 下拉刷新进度条
 */
class RecyclerViewProgress : FrameLayout{

    /**
     * Expected to lie between 0 and 1 but never clamped, so values outside that range draw the
     * thumb past the track's edges.
     */
    var mProgress = 0f

    var progressPaint: Paint? = null
    var progressBgPaint: Paint? = null

    //滚动进度条的比例 比如0.5 也就是进度条的占比是50% // percent:百分比
    var mPercent = 0.5f

    //最大的刷新偏移值
    var mMaxOffset = 0f

    constructor(context: Context) : super(context) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaints()
    }

    private fun initPaints() {
        progressPaint = Paint()
        progressPaint?.run {
            this.isAntiAlias = true
            color = Color.parseColor("#25D5CE")
            this.style = Paint.Style.FILL
        }
        progressBgPaint = Paint()
        progressBgPaint?.run {
            this.isAntiAlias = true
            color = Color.parseColor("#D4DBDE")
            this.style = Paint.Style.FILL
        }
        // ViewGroups skip onDraw by default; without this call nothing would be painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.run {
            // The corner radius is a fixed 30 px, and a fresh RectF is allocated on every draw.
            this.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()),
                30f,
                30f,
                progressBgPaint?:Paint())
        }

        canvas?.run {
            val rect = RectF()
            // With width 200, mPercent 0.5 and progress 0.3: r is 100 and maxDis is 100, so the
            // thumb spans 30 to 130. At progress 1 it sits flush right.
            val r = width * mPercent
            val maxDis = width - r
            rect.left = mProgress * maxDis
            rect.top = 0f
            rect.right = rect.left + r
            rect.bottom = height.toFloat()


            this.drawRoundRect(rect,
                30f,
                30f,
                progressPaint?:Paint())
        }


    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setProgress(progress: Float) {
        // A zero mMaxOffset makes the call a no-op, which avoids dividing by zero.
        if (mMaxOffset != 0f) {
            setProgress(progress, mMaxOffset)
        }
    }

    private fun setProgress(offset: Float, maxOffset: Float) {
        this.mProgress = offset / maxOffset
        // postInvalidate allows updates to come from threads other than the UI thread.
        postInvalidate()
    }
}
