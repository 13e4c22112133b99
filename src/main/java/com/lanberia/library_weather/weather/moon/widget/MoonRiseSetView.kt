/*
 * Draws a dashed arc across the view's width and places a moon icon along it, according to how far
 * the given time lies between a chosen moonrise and moonset. setDate computes moon data for the
 * days before, of and after the given date, picks the rise/set pair that contains or follows that
 * time, restarts the animation and tells the listener. onMeasure derives the arc radius from the
 * width and the fixed sweep angle, and onSizeChanged builds the arc path, the PathMeasure and the
 * gradient from it. restartAnimation moves animatedPosition along that path, and onDraw paints the
 * arc, a gradient fill up to the moon's x and the icon at that point.
 */
package com.lanberia.library_weather.weather.moon.widget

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
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import app.astronomy.CelestialBody
import app.astronomy.GeoLocation
import app.astronomy.MoonInfo
import astro.lunar.AstroCalculator
import com.lanberia.library_weather.R
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.sin

/**
 * 月升月落
 */
class MoonRiseSetView : FrameLayout {

    /**
     * Tells a listener which day's calculation, relative to the date given to setDate, supplied
     * the reported time.
     */
    enum class RelativeDay {
        YESTERDAY, TODAY, TOMORROW
    }

    /**
     * Both methods are called once per setDate, rise first; the calendar is null when the chosen
     * day's calculation gave no time.
     */
    interface OnRiseSetChangedListener {
        fun onRiseChanged(calendar: Calendar?, relativeDay: RelativeDay)
        fun onSetChanged(calendar: Calendar?, relativeDay: RelativeDay)
    }

    private var riseCalendar: Calendar? = null // 当前运动目标月升时间（未更新过时为空）
    private var setCalendar: Calendar? = null // 当前运动目标月落时间（未更新过时为空）

    private var animator: ValueAnimator? = null // 动画
    /**
     * Set in onMeasure and read in onSizeChanged, so the path is only right once a measure pass
     * has run.
     */
    private var arcRadius = 0f // 月亮运行弧的半径
    private var dashGradient: LinearGradient? = null // 虚线段渐变 shader
    var mArcPaint = Paint() // 弧画笔
    var mDashPaint = Paint() // 虚线段画笔
    var mBitmapPaint = Paint() // 月亮位图画笔
    var mArcPath = Path() // 弧线路径
    var mAnimatePath = Path() // 月亮经过路径
    var mArcRectF = RectF() // 月亮运行区域
    /**
     * Holds x and y of the moon's centre; it stays at 0,0 until onSizeChanged moves it to the
     * arc's left end.
     */
    private val animatedPosition = FloatArray(2) // 月亮位置
    private val pathMeasure = PathMeasure()
    private var todayBeginCalendar = Calendar.getInstance() // 今天的开始
    private var nextDayBeginCalendar = Calendar.getInstance() // 第二天的开始
    private var preDayBeginCalendar = Calendar.getInstance() // 前一天的开始
    private var currentCalendar: Calendar = Calendar.getInstance() // 当前日期
    /**
     * Sweep of the arc in degrees, centred on the top; both onMeasure and onSizeChanged use it, so
     * changing it changes both the height and the path.
     */
    private var arcAngle = 120f // 月亮运行角度
    @ColorInt
    private var arcColor: Int = Color.parseColor("#D9FFFFFF") // 弧的颜色
    @ColorInt
    private var textColor: Int = Color.parseColor("#CCFFFFFF") // 标题颜色
    @ColorInt
    private var dashStartColor: Int = Color.parseColor("#5CFFFFFF") // 虚线开始颜色
    @ColorInt
    private var dashEndColor: Int = Color.parseColor("#00FFFFFF") // 虚线结束颜色
    var mBitmapHeight = 0f // 月亮图标高
    private var halfBitmapHeight = 0f // 月亮图标高度的一半
    private var moonBitmap: Bitmap? = null // 月亮位图

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Without attributes the colours keep their field defaults, which match the fallbacks used
        // below.
        if (attrs != null) {
            val obtainStyledAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.MoonRiseSetView, 0, 0)
            arcColor = obtainStyledAttributes.getColor(
                R.styleable.MoonRiseSetView_arcColor,
                Color.parseColor("#D9FFFFFF")
            )
            textColor = obtainStyledAttributes.getColor(
                R.styleable.MoonRiseSetView_textColor,
                Color.parseColor("#CCFFFFFF")
            )
            dashStartColor = obtainStyledAttributes.getColor(
                R.styleable.MoonRiseSetView_dashStartColor,
                Color.parseColor("#5CFFFFFF")
            )
            dashEndColor = obtainStyledAttributes.getColor(
                R.styleable.MoonRiseSetView_dashEndColor,
                Color.parseColor("#00FFFFFF")
            )
            obtainStyledAttributes.recycle()
        }

        mArcPaint.isAntiAlias = true
        mArcPaint.color = arcColor
        mArcPaint.style = Paint.Style.STROKE
        // dpToPx rounds up by half a pixel, so the stroke is slightly over one density-scaled dp.
        mArcPaint.strokeWidth = dpToPx(1f)
        // Dashes and gaps are both 3 dp, with the pattern shifted by 1 px.
        mArcPaint.pathEffect = DashPathEffect(floatArrayOf(dpToPx(3f), dpToPx(3f)), 1f)

        mDashPaint.isAntiAlias = true
        // FILL is needed because this paint fills the gradient rectangle under the arc, not a
        // line.
        mDashPaint.style = Paint.Style.FILL

        mBitmapPaint.isAntiAlias = true

        // The icon is a square of this size, and half of it is used to inset the arc so that the
        // icon fits at both ends.
        mBitmapHeight = dpToPx(20f)
        halfBitmapHeight = mBitmapHeight / 2

        setBackgroundColor(Color.TRANSPARENT)

        // 图标使用天气图标
        val moonIconRes = R.mipmap.moon_w_n_clear
        val originalBitmap = BitmapFactory.decodeResource(resources, moonIconRes, null)
        // Both sides are truncated to Int, so the drawn icon can be a pixel smaller than
        // mBitmapHeight.
        moonBitmap =
            Bitmap.createScaledBitmap(originalBitmap, mBitmapHeight.toInt(), mBitmapHeight.toInt(), true)
    }

    var onRiseSetChangedListener: OnRiseSetChangedListener? = null

    /**
     * 获取指定时间月升月落数据，并执行月亮动画
     */
    fun setDate(calendar: Calendar, latitudeLongitude: GeoLocation) {
        // The caller's Calendar object is kept by reference, so restartAnimation later reads
        // whatever state that object has.
        currentCalendar = calendar
        todayBeginCalendar.timeInMillis = calendar.timeInMillis
        todayBeginCalendar[Calendar.HOUR_OF_DAY] = 0
        todayBeginCalendar[Calendar.MINUTE] = 0
        todayBeginCalendar[Calendar.SECOND] = 0
        preDayBeginCalendar.timeInMillis = calendar.timeInMillis
        // Calendar.add rolls the month and year over, so the first of a month yields the last day
        // of the previous month.
        preDayBeginCalendar.add(Calendar.DAY_OF_MONTH, -1)
        preDayBeginCalendar[Calendar.HOUR_OF_DAY] = 0
        preDayBeginCalendar[Calendar.MINUTE] = 0
        preDayBeginCalendar[Calendar.SECOND] = 0
        nextDayBeginCalendar.timeInMillis = calendar.timeInMillis
        nextDayBeginCalendar.add(Calendar.DAY_OF_MONTH, 1)
        nextDayBeginCalendar[Calendar.HOUR_OF_DAY] = 0
        nextDayBeginCalendar[Calendar.MINUTE] = 0
        nextDayBeginCalendar[Calendar.SECOND] = 0
        // Each of the three calculations starts at midnight of its day; the cast throws if the
        // result for MOON is not a MoonInfo.
        val moonRiseSetInfo = AstroCalculator.calculate(
            CelestialBody.MOON,
            latitudeLongitude, todayBeginCalendar, false) as MoonInfo
        val moonRiseSetInfoPre = AstroCalculator.calculate(
            CelestialBody.MOON,
            latitudeLongitude, preDayBeginCalendar, false) as MoonInfo
        val moonRiseSetInfoNext = AstroCalculator.calculate(
            CelestialBody.MOON,
            latitudeLongitude, nextDayBeginCalendar, false) as MoonInfo

        // riseSetInfo: 指用 todayBeginCalendar 去算这一天内的一组时间
        // riseSetInfo.setTime >>>>>>>>>> riseSetInfo.riseTime ：内容为 错误信息
        // riseSetInfo.riseTime >>>>>>>>>> riseSetInfo.setTime ：内容为【当前】运动目标的正常升落时间
        val moonRiseCalendar = moonRiseSetInfo.riseTime
        val moonSetCalendar = moonRiseSetInfo.setTime

        val relativeRiseDay: RelativeDay
        val relativeSetDay: RelativeDay

        // The branches below pick one rise/set pair, from today's times and where the given time
        // falls among them.
        if (moonRiseCalendar != null && moonSetCalendar != null) { // 有月升月落时间
            if (moonRiseCalendar.timeInMillis < moonSetCalendar.timeInMillis) {
                // setTime >>>>>>>>>> riseTime <<<<<<<<<< nextSetTime 【左】（显示二合一弧线）
                if (calendar.timeInMillis > moonSetCalendar.timeInMillis) {
                    riseCalendar = moonRiseSetInfoNext.riseTime // 取第二天的月升
                    setCalendar = moonRiseSetInfoNext.setTime // 取第二天的月落
                    relativeRiseDay = RelativeDay.TOMORROW
                    relativeSetDay = RelativeDay.TOMORROW
                } else {
                    riseCalendar = moonRiseCalendar
                    setCalendar = moonSetCalendar
                    relativeRiseDay = RelativeDay.TODAY
                    relativeSetDay = RelativeDay.TODAY
                }
            } else { // riseTime >>>>>>>>>> setTime <<<<<<<<<< nextRiseTime 【中间】（显示单个弧线动画）
                // With set 09:00 and rise 20:00 today, 07:00 pairs yesterday's rise with today's
                // set, while 12:00 pairs today's rise with tomorrow's set.
                if (calendar.timeInMillis < moonSetCalendar.timeInMillis) {
                    riseCalendar = moonRiseSetInfoPre.riseTime // 传昨天的则可以获取到前一天的月升
                    setCalendar = moonSetCalendar
                    // riseCalendar 取前一天的，前一天的月升
                    relativeRiseDay = RelativeDay.YESTERDAY
                    relativeSetDay = RelativeDay.TODAY
                } else { // 【右】endTime 显示二合一弧线动画
                    // setTime >>>>>>>>>> nextSetTime <<<<<<<<<< riseTime 月落月升时间弧绑定动画
                    riseCalendar = moonRiseCalendar
                    setCalendar = moonRiseSetInfoNext.setTime // 返回月落是下一天的
                    relativeRiseDay = RelativeDay.TODAY
                    relativeSetDay = RelativeDay.TOMORROW
                }
            }
        } else {
            // Only a rise today, so the matching set is taken from tomorrow's calculation.
            if (moonRiseCalendar != null) { // 无落
                riseCalendar = moonRiseCalendar
                setCalendar = moonRiseSetInfoNext.setTime // 也是下一天
                relativeRiseDay = RelativeDay.TODAY
                relativeSetDay = RelativeDay.TOMORROW
            } else {
                // Neither a rise nor a set today, so the view moves to tomorrow's pair.
                if (moonSetCalendar == null) { // 无升无落
                    riseCalendar = moonRiseSetInfoNext.riseTime // 也是下一天
                    setCalendar = moonRiseSetInfoNext.setTime
                    relativeRiseDay = RelativeDay.TOMORROW
                    relativeSetDay = RelativeDay.TOMORROW
                } else {
                    // Only a set today: before it, the moon rose yesterday; after it, tomorrow's
                    // pair is shown.
                    if (calendar.timeInMillis < moonSetCalendar.timeInMillis) {
                        riseCalendar = moonRiseSetInfoPre.riseTime // 今起
                        setCalendar = moonSetCalendar // 今落
                        relativeRiseDay = RelativeDay.YESTERDAY
                        relativeSetDay = RelativeDay.TODAY
                    } else {
                        riseCalendar = moonRiseSetInfoNext.riseTime // 明起
                        setCalendar = moonRiseSetInfoNext.setTime // 明落
                        relativeRiseDay = RelativeDay.TOMORROW
                        relativeSetDay = RelativeDay.TOMORROW
                    }
                }
            }
        }

        // 数据更改
        restartAnimation()
        // Redraws even when restartAnimation starts nothing, so the arc and the current moon
        // position still appear.
        postInvalidate()

        // The listener is called after the animation has started, with the pair chosen above.
        onRiseSetChangedListener?.run {
            onRiseChanged(riseCalendar, relativeRiseDay)
        }
        onRiseSetChangedListener?.run {
            onSetChanged(setCalendar, relativeSetDay)
        }
    }

    // 时间变化需要重新执行动画
    fun restartAnimation() {
        // Cancelling first keeps an older animator from writing animatedPosition at the same time
        // as the new one.
        animator?.cancel()
        val currentTimeS = currentCalendar.timeInMillis
        // A missing time counts as 0.
        val riseTime = riseCalendar?.timeInMillis ?: 0L
        val setTime = setCalendar?.timeInMillis ?: 0L
        // No animation starts unless the rise comes before the set; the moon then stays where it
        // was last drawn.
        if (riseTime < setTime) {
            val tempAimResetTime = currentTimeS - riseTime
            val allResetTime: Long = setTime - riseTime
            // The fraction of the rise-to-set span already passed; with rise 20:00, set 08:00 and
            // now 02:00 it is 6h / 12h = 0.5, so the moon ends halfway along the path.
            val aimV: Float = (tempAimResetTime.toFloat() / allResetTime)
            val startV = 0f
            // Before onSizeChanged has set the path the length is 0, so the moon does not move;
            // onSizeChanged calls this method again once the path exists.
            val endV = pathMeasure.length * aimV
            // 该时间周期模式：一次
            animator = ValueAnimator.ofFloat(startV, endV)
            animator?.addUpdateListener { valueAnimator ->
                val distance = valueAnimator.animatedValue as Float
                // PathMeasure pins the distance to between 0 and the length, so a fraction below 0
                // or above 1 leaves the moon at the nearer end.
                pathMeasure.getPosTan(distance, animatedPosition, null)
                // Each frame reads the point at that distance along the arc into animatedPosition,
                // which onDraw uses.
                mAnimatePath.moveTo(animatedPosition[0], animatedPosition[1])
                postInvalidate()
            }
            // The moon starts at the left end and slows down as it reaches its target over 2
            // seconds.
            animator?.interpolator = DecelerateInterpolator()
            animator?.duration = 2000 // 执行时间
            animator?.start()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (null != canvas) {
            canvas.drawPath(mArcPath, mArcPaint) // 整段点划弧线

            canvas.save()
            // Clipping to the open arc clips to the region between the arc and its chord, so the
            // gradient only fills under the curve.
            canvas.clipPath(mArcPath)
            // dashGradient is null until the first size change, and until then no fill is drawn.
            dashGradient?.run {
                mDashPaint.shader = this
                // 绘制渐变(左/上/右(月亮 x)/下(height))
                canvas.drawRect(
                    mArcRectF.left,
                    mArcRectF.top,
                    animatedPosition[0],
                    height.toFloat(),
                    mDashPaint
                )
            }
            // Restoring removes the clip so that the icon is not cut off where it extends past the
            // arc.
            canvas.restore()

            // 绘制月亮
            moonBitmap?.let {
                // The icon is offset by half its size so that it is centred on the point on the
                // arc.
                canvas.drawBitmap(
                    it,
                    animatedPosition[0] - mBitmapHeight / 2,
                    animatedPosition[1] - mBitmapHeight / 2,
                    mBitmapPaint
                )
            }
        }
    }

    /**
     * The height is the arc's rise over its chord plus the icon height; with width 360 px and a 20
     * px icon: 170 / sin 60° ≈ 196.3 radius, 196.3 − 98.2 + 20 ≈ 118 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Half the chord, kept half an icon inside each edge.
        val tempWidth = (width / 2f - halfBitmapHeight)
        val sineValue = sin(Math.toRadians(arcAngle / 2.toDouble())).toFloat()
        val cosValue = cos(Math.toRadians(arcAngle / 2.toDouble())).toFloat()
        // For a sweep of 0 or 360 degrees the sine is 0 and the height from super.onMeasure is
        // kept.
        if (sineValue != 0f) {
            arcRadius = tempWidth / sineValue
            setMeasuredDimension(width, (arcRadius - cosValue * arcRadius + mBitmapHeight).toInt())
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        val sineValue = sin(Math.toRadians(arcAngle / 2.toDouble())).toFloat()
        if (sineValue != 0f) {
            mArcPath.reset()
            // The oval is centred on the view's horizontal middle and spans twice the radius.
            val arcLeft = width / 2 - arcRadius
            mArcRectF.left = arcLeft
            mArcRectF.right = width - arcLeft
            // Starting the oval half an icon below the top leaves room for the icon at the arc's
            // highest point.
            mArcRectF.top = mBitmapHeight / 2
            mArcRectF.bottom = 2 * arcRadius
            // With a sweep of 120 degrees the arc starts at 180 + 30 = 210 degrees and runs
            // clockwise to 330 degrees, that is from left to right over the top.
            mArcPath.addArc(mArcRectF, 180f + (180f - arcAngle) / 2, arcAngle)

            mAnimatePath.reset()
            // PathMeasure measures this copy, so the arc that is drawn and the path the moon
            // follows have the same geometry.
            mAnimatePath.set(mArcPath)

            pathMeasure.setPath(mAnimatePath, false)
            // Puts the moon at the arc's left end before any animation runs.
            pathMeasure.getPosTan(0f, animatedPosition, null)
            mAnimatePath.moveTo(animatedPosition[0], animatedPosition[1])

            // 透明到白色渐变
            dashGradient = LinearGradient(
                mArcRectF.left,
                mArcRectF.top,
                mArcRectF.left,
                height.toFloat(),
                dashStartColor,
                dashEndColor,
                Shader.TileMode.CLAMP
            )
        }
        // Runs even when the sine check fails, so that a date set before layout is animated once
        // the size is known.
        restartAnimation()
    }

    /**
     * Adds 0.5 although the result stays a Float; with density 2.0, 3 dp gives 6.5. An input of 0
     * returns 0 instead of 0.5.
     */
    fun dpToPx(dps: Float): Float {
        if (dps == 0f) return 0f
        val scale = context.resources.displayMetrics.density
        return dps * scale + 0.5f
    }
}
