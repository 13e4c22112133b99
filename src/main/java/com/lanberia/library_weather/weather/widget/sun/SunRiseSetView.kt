/*
 * Draws a sun-path widget: a dashed arc, a gradient fill clipped to the arc from its left edge up
 * to the sun, and a sun bitmap placed on the arc. setSunTimes stores the sunrise and sunset
 * strings and calls updateSunArc, which onSizeChanged also calls. updateSunArc rebuilds the arc
 * from the current size, works out how far along the arc the current time falls, and starts a
 * ValueAnimator that walks the shared position array along the arc and invalidates. onDraw only
 * reads the arc, arcRect, horizonY and position, so it needs a non-zero size and an updateSunArc
 * call to show anything useful.
 */
package com.lanberia.library_weather.weather.widget.sun

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.init.SdkBootstrapApplication
import com.lanberia.library_weather.R
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class SunRiseSetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    // Horizon line Y
    private var horizonY: Float = 0f
    // Radius
    private var arcRadius: Float = 0f
    /**
     * Distance along the arc that the sun animates to; zero means no animation runs and the sun
     * stays at the arc's start.
     */
    private var progressLength: Float = 0f

    /**
     * Each updateSunArc call replaces this with a new animator when progressLength is non-zero.
     */
    private var animator: ValueAnimator? = null
    private var gradient: LinearGradient? = null

    private var textSizePx: Float = 12f.dp
    private var swapColor: Int = Color.BLUE
    /**
     * Used only to derive arcRadius; the arc's start and sweep angles are fixed in updateSunArc.
     */
    private var offsetDegree: Float = 15f
    private var bitmapHeight: Float = 30f.dp
    private var animateDuration: Long = 3000
    private var dashWidth: Float = 3f.dp
    private var dashColor: Int = Color.parseColor("#56B9FF")

    private val arcRect = RectF()
    private val arcPath = Path()
    private val density: Float
    private val dashEffect: DashPathEffect

    /**
     * Refreshed at each updateSunArc call, so the current time used for progress is the time of
     * the latest arc update.
     */
    private var calendar = Calendar.getInstance()
    private val progressPath = Path()
    private val pathMeasure = PathMeasure()
    /**
     * x and y of the sun on the arc, filled by getPosTan; onDraw uses it for both the gradient's
     * right edge and the bitmap centre.
     */
    private val position = FloatArray(2)
    private var sunriseTime: String = "00:00"
    private var sunsetTime: String = "00:00"
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val gradientPaint = Paint()
    /**
     * Progress along the arc is computed only while this is true.
     */
    private var daytime: Boolean = true
    /**
     * Decoded on first use, which is after the attributes are applied, as a square bitmapHeight by
     * bitmapHeight image.
     */
    private val bitmap: Bitmap by lazy {
        val bm = BitmapFactory.decodeResource(resources, R.mipmap.w_d_clear, null)
        val newBm =
            Bitmap.createScaledBitmap(bm, bitmapHeight.toInt(), bitmapHeight.toInt(), true)
        return@lazy newBm
    }

    init {
        density = context.resources.displayMetrics.density

        gradientPaint.style = Paint.Style.FILL
        gradientPaint.color = swapColor

        // Attributes missing from XML keep the defaults set in the field initialisers.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.SunRiseSetView, 0, 0
            )

            offsetDegree =
                typedArray.getFloat(R.styleable.SunRiseSetView_offsetDegree, offsetDegree)
            bitmapHeight =
                typedArray.getDimensionPixelSize(R.styleable.SunRiseSetView_bitmapHeight, bitmapHeight.toInt()).toFloat()
            animateDuration =
                typedArray.getInt(R.styleable.SunRiseSetView_animateDuration, animateDuration.toInt()).toLong()
            dashWidth =
                typedArray.getDimensionPixelSize(R.styleable.SunRiseSetView_dashPathWidth, dashWidth.toInt()).toFloat()
            dashColor =
                typedArray.getColor(R.styleable.SunRiseSetView_dashPathColor, dashColor)
            swapColor =
                typedArray.getColor(R.styleable.SunRiseSetView_swapColor, swapColor)
            textSizePx =
                typedArray.getDimensionPixelSize(R.styleable.SunRiseSetView_textSize, textSizePx.toInt()).toFloat()

            typedArray.recycle()
        }
        // Initialize dash path effect with the resolved dash width and space
        dashEffect = DashPathEffect(floatArrayOf(dashWidth, dashWidth), 1f)
    }

    // Converts dp to px with the application's display density; falls back to a density of 3
    private val Float.dp: Float
        get() {
            // Zero short-circuits so it never gains the 0.5 rounding offset.
            if (this == 0f) return 0f
            var px = 0f
            SdkBootstrapApplication.instance?.resources?.let {
                val density = it.displayMetrics.density
                // With density 2.75, 12f becomes 12 × 2.75 + 0.5 = 33.5; with no application
                // resources or a zero density, 3 is used instead.
                px = (if (density == 0f) this * 3f else density * this) + 0.5f
            } ?: run {
                px = this * 3f + 0.5f
            }
            return px
        }

    /**
     * Returns the spec size for EXACTLY, the smaller of the spec size and the padding-based size
     * for AT_MOST, and the padding-based size otherwise.
     */
    fun measureSize(
        defaultSize: Int,
        measureSpec: Int,
        orientation: Int
    ): Int {
        // Uses the view's current width, which is 0 before the first layout, so an early measure
        // gives only the padding sum.
        val padding: Int = if (orientation == 0) {
            (width / 2) + paddingLeft + paddingRight
        } else {
            (width / 2) + paddingBottom + paddingTop
        }
        return when (measureSpec) {
            MeasureSpec.UNSPECIFIED -> padding
            MeasureSpec.AT_MOST -> min(defaultSize, padding)
            MeasureSpec.EXACTLY -> defaultSize
            else -> padding
        }
    }

    /**
     * Must run after the view has a size, since horizonY, the radius and arcRect all come from
     * width and height.
     */
    fun updateSunArc() {
        textPaint.textSize = textSizePx
        calendar = Calendar.getInstance()
        gradient = null
        animator?.cancel()

        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Leaves bitmapHeight of room below the arc for the sun image.
        horizonY = (height - this.bitmapHeight)
        // With height 200, bitmapHeight 30 and offsetDegree 15: horizonY is 170 and the radius is
        // 170 / (1 − 0.2588) ≈ 229.4.
        arcRadius =
            (horizonY / (1 - sin(Math.toRadians(offsetDegree.toDouble()))))
                .toFloat()

        // calculate left and right
        val xLeft = (width / 2.0f - arcRadius)
        arcPath.reset()
        arcRect.left = xLeft
        arcRect.top = this.bitmapHeight / 2.0f
        arcRect.right = width - xLeft
        arcRect.bottom = arcRadius * 2.0f

        // make sun arc path
        arcPath.addArc(arcRect, -165.0f, 150.0f)
        // Starting position is the arc's first point, so with no progress the sun sits at the left
        // end.
        progressPath.set(arcPath)
        pathMeasure.setPath(progressPath, false)
        pathMeasure.getPosTan(0.0f, position, null)
        progressPath.moveTo(position[0], position[1])


        // Any parse failure (missing colon, non-numeric text) is caught and yields 0, leaving the
        // sun at the start.
        progressLength = try {
            val sunriseHHMM = sunriseTime.split(":").toTypedArray()
            // Despite the names, these values are seconds since midnight, for example "06:30"
            // gives 6 × 3600 + 30 × 60 = 23400.
            val sunriseMinutes: Int =
                0 + (sunriseHHMM[0].toInt() * 60 * 60 + sunriseHHMM[1].toInt() * 60)
            val sunsetHHMM = sunsetTime.split(":").toTypedArray()
            val sunsetMinutes: Int =
                0 + (sunsetHHMM[0].toInt() * 60 * 60 + sunsetHHMM[1].toInt() * 60)
            val currentMinutes: Int =
                0 + (calendar[Calendar.HOUR_OF_DAY] * 60 * 60 + calendar[Calendar.MINUTE] * 60 + calendar[Calendar.SECOND])

            // Example: sunrise 06:00 (21600), sunset 18:00 (64800), now 12:00 (43200); the clamped
            // fraction is (43200 − 21600) / 43200 = 0.5, which scales the arc length.
            if (this@SunRiseSetView.daytime && sunriseMinutes < sunsetMinutes) {
                pathMeasure.length * (
                    if (sunsetMinutes.toFloat() - sunriseMinutes.toFloat() != 0.0f
                    ) (min(
                        max(
                            currentMinutes.toFloat(),
                            min(
                                sunriseMinutes.toFloat(),
                                sunsetMinutes.toFloat()
                            )
                        ),
                        max(
                            sunriseMinutes.toFloat(),
                            sunsetMinutes.toFloat()
                        )
                    ) - sunriseMinutes.toFloat()) / (sunsetMinutes.toFloat() - sunriseMinutes.toFloat()) else 1.0f)
            } else {
                0.0f
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0.0f
        }

        // Each frame moves position to the animated distance along the arc, so the sun and the
        // gradient edge grow together.
        if (progressLength != 0f) {
            animator = ValueAnimator.ofFloat(0f, progressLength).apply {
                addUpdateListener {
                    val value = this.animatedValue as Float
                    pathMeasure.getPosTan(value, position, null)
                    progressPath.moveTo(position[0], position[1])
                    invalidate()
                }
                duration = animateDuration
                start()
            }
        }
    }

    /**
     * The parameter order is sunset first, then sunrise.
     */
    fun setSunTimes(ss: String, sr: String, tdaytime: Boolean) {
        this.sunsetTime = ss
        this.sunriseTime = sr
        // Equal times still overwrite both strings but keep the old daytime flag and skip the
        // redraw and recalculation.
        if (ss == sr) return
        this.daytime = tdaytime

        this.postInvalidate()
        // A running animator is asked to set its end values before updateSunArc makes a new one.
        this.animator?.apply {
            if (isRunning) {
                setupEndValues()
            }
        }

        updateSunArc()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val textSize = textPaint.textSize
        textPaint.color = Color.BLUE
        textPaint.strokeWidth = density

        textPaint.style = Paint.Style.STROKE
        textPaint.color = dashColor
        textPaint.pathEffect = dashEffect
        canvas?.drawPath(arcPath, textPaint)
        textPaint.pathEffect = null

        textPaint.style = Paint.Style.FILL
        textPaint.color = Color.parseColor("#FF1D1D1D")

        canvas?.save()
        // Clipping to the arc limits the gradient rectangle to the area under the curve.
        canvas?.clipPath(arcPath)
        gradientPaint.color = swapColor

        // Built on the first draw after each arc update and reused on later draws, so its vertical
        // span comes from the current geometry.
        if (gradient == null) {
            gradient = LinearGradient(
                arcRect.left,
                textSize - 3f.dp,
                arcRect.left,
                horizonY + textSize,
                Color.parseColor("#8051A2FF"), Color.parseColor("#0051A2FF"), Shader.TileMode.CLAMP
            )
        }
        gradientPaint.setShader(gradient);

        canvas?.drawRect(
            arcRect.left,
            textSize - 3f.dp,
            position[0],
            horizonY + textSize,
            gradientPaint
        )
        canvas?.restore()
        // The bitmap is centred on position, so it follows the animated point.
        canvas?.drawBitmap(
            bitmap,
            position[0] - bitmap.width / 2,
            position[1] - bitmap.height / 2,
            textPaint
        )
    }

    /**
     * With an EXACTLY width of 1080 and an AT_MOST height before the first layout, the height
     * comes out 0 and is replaced by 1080 / 2 = 540.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode: Int = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        var width: Int = measureSize(widthSize, widthMode, 0)
        var height: Int = measureSize(heightSize, heightMode, 1)
        if (height == 0) {
            height = width / 2
        }
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recomputes the arc and progress for the new size and starts a fresh animation.
        updateSunArc()
    }
}
