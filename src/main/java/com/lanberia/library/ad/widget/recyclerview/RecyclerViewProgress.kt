/*
 * Horizontal scroll indicator: a rounded gray track with a colored thumb drawn across a fixed
 * share of the width. The caller sets mMaxOffset to the full scroll range and passes the current
 * offset to setProgress, which stores a 0–1 fraction and redraws. onDraw then places the thumb
 * along the free track space using that fraction.
 */
package com.lanberia.library.ad.widget.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class RecyclerViewProgress : FrameLayout {
    var progressPaint: Paint? = null
    var progressBgPaint: Paint? = null
    var mMaxOffset = 0f
    var mPercent = 0.5f
    private var mProgress = 0f

    fun getMProgress(): Float {
        return mProgress
    }

    /**
     * Unlike setProgress, this stores the value as already normalized and does not redraw.
     */
    fun setMProgress(mProgress: Float) {
        this.mProgress = mProgress
    }

    constructor(context: Context) : super(context) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initPaints()
    }

    private fun initPaints() {
        progressPaint = Paint()
        progressPaint?.run {
            this.isAntiAlias = true
            this.color = Color.parseColor("#25D5CE")
            this.style = Paint.Style.FILL
        }

        progressBgPaint = Paint()
        progressBgPaint?.run {
            this.isAntiAlias = true
            this.color = Color.parseColor("#D4DBDE")
            this.style = Paint.Style.FILL
        }
        // FrameLayout skips onDraw by default; without this the track and thumb are never painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.run {
            //绘制底部背景
            val bgRectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
            this.drawRoundRect(bgRectF, 30f, 30f, progressBgPaint ?: Paint())
        }

        canvas?.run {
            val rectF = RectF()
            // The thumb is mPercent of the width and slides over the rest: width 200 and mPercent
            // 0.5 give a 100-wide thumb with 100 of travel, so progress 0.3 draws it from 30 to
            // 130.
            val actualWidth = mPercent * width
            val actualMax = width.toFloat() - actualWidth
            val left = mProgress * actualMax
            rectF.left = left
            rectF.top = 0f
            rectF.right = left + actualWidth
            rectF.bottom = height.toFloat()
            this.drawRoundRect(rectF, 30f, 30f, progressPaint ?: Paint())
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * The offset is divided by mMaxOffset, e.g. 40 of 200 gives 0.2; while mMaxOffset is 0 the
     * call is ignored, avoiding a division by zero. postInvalidate lets this be called from any
     * thread.
     */
    fun setProgress(mProgress: Float) {
        if (mMaxOffset != 0f) {
            this.mProgress = mProgress / mMaxOffset
            this.postInvalidate()
        }
    }
}
