/*
 * Draws a rounded-rectangle button with centred text and pulses its scale in a loop while it is
 * attached to a window. The constructor reads the styled attributes once into fields and sets up
 * the two paints. onAttachedToWindow builds one ValueAnimator on first use and starts it, each
 * frame writes the animated value to scaleX and scaleY, and onDetachedFromWindow cancels it.
 * onDraw paints from the current fields, and setText replaces the text and asks for a redraw.
 */
package com.lanberia.library_ui.button

import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.lanberia.library_ui.R

class ShakeButton : View {
    private val textPaint: TextPaint = TextPaint()
    private val backgroundPaint: Paint = Paint()
    private var text: String? = null
    private var textColor = 0
    private var textSize = 0f
    private var shakeBackgroundColor = 0
    private var radius = 0f
    private val bounds = RectF()
    private var animator: ValueAnimator? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Defaults apply when an attribute is absent; getDimension returns its default unchanged,
        // so 32f and 4f are raw pixels, not dp.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShakeButton)
        text = typedArray.getString(R.styleable.ShakeButton_text)
        textColor = typedArray.getColor(R.styleable.ShakeButton_textColor, -0x1)
        textSize = typedArray.getDimension(R.styleable.ShakeButton_textSize, 32f)
        shakeBackgroundColor =
            typedArray.getColor(R.styleable.ShakeButton_shakeBackgroundColor, -0x1000000)
        radius = typedArray.getDimension(R.styleable.ShakeButton_radius, 4f)
        // The TypedArray is pooled, so every value must be read into a field before it is recycled
        // here.
        typedArray.recycle()
        textPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = textColor
            textAlign = Paint.Align.CENTER
            // The qualifier is needed because a bare textSize inside apply would resolve to the
            // TextPaint's own property, not the view's field.
            setTextSize(this@ShakeButton.textSize)
        }
        backgroundPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = shakeBackgroundColor
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling first means a reattach restarts the loop from its first keyframe instead of
        // resuming mid-pulse.
        animator?.cancel()
        if (animator == null) {
            // The seven keyframes are spread evenly over the interpolated fraction, so each 2500
            // ms cycle holds at full size, pulses twice to 120% and settles back to 1.0.
            animator = ValueAnimator.ofFloat(
                1.0f,
                1.0f,
                1.2f,
                1.0f,
                1.2f,
                1.0f,
                1.0f
            )
            animator?.addUpdateListener {
                updateScale(it)
            }
            animator?.addListener(object : AnimatorListenerAdapter() {})
            // The animator repeats forever, so only the cancel in onDetachedFromWindow stops it.
            animator?.repeatCount = ValueAnimator.INFINITE
            animator?.interpolator = AccelerateDecelerateInterpolator()
            animator?.setDuration(2500)
        }
        if (animator != null && !animator!!.isRunning) {
            animator!!.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    private fun updateScale(animation: ValueAnimator?) {
        // ofFloat produces Float values; a null animation falls back to 0f.
        val scale = (animation?.animatedValue ?: 0f) as Float
        scaleX = scale
        scaleY = scale
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas ?: return
        bounds.apply {
            left = 0f
            right = width.toFloat()
            top = 0f
            bottom = height.toFloat()
        }
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint)

        // A null text still leaves the background painted; only the label is skipped.
        text ?: return
        val fontMetrics = textPaint.fontMetrics
        // This shifts the baseline so the glyph box is centred. With top -30 and bottom 8, dy is
        // 38/2 - 8 = 11, so the text spans h/2-19 to h/2+19.
        val dy: Float = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        val baseLineY = height / 2f + dy
        canvas.drawText(text!!, width / 2F, baseLineY, textPaint)
    }

    /**
     * Only a redraw is requested; the view's measured size does not change with the new text.
     */
    fun setText(text: String) {
        this.text = text
        invalidate()
    }
}
