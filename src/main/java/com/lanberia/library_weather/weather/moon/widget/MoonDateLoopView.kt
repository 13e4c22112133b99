/*
 * Draws a horizontally draggable time axis centred on currentCalendar, with hour ticks, 00:00 and
 * 12:00 labels, a centre pointer and shaded moon-up bands for the current day and the days on
 * either side. Touch drags and flings produce pixel deltas, which scrollByDelta converts into a
 * time shift at a fixed scale of viewWidth spread over 36 hours. Drawing then recomputes every
 * position from currentCalendar, so that calendar is the only scrolling state. Each shift notifies
 * the date listener and posts a redraw, and during a fling computeScroll feeds the Scroller's
 * progress back through the same path. Moon rise and set times are queried again on every draw
 * from latitude and longitude.
 */
package com.lanberia.library_weather.weather.moon.widget

import com.blankj.utilcode.util.ScreenUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.Scroller
import app.astronomy.CelestialBody
import app.astronomy.GeoLocation
import app.astronomy.MoonInfo
import astro.lunar.AstroCalculator
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 可左右滑动的月升月落时间轴
 */
class MoonDateLoopView : FrameLayout {
    /**
     * 当前绘制的日历
     */
    var currentCalendar: Calendar = Calendar.getInstance()
        /**
         * The setter is private, so only setDate and scrolling replace or move it; setDate keeps
         * a copy of the caller's instance, so later scrolling leaves the caller's Calendar alone.
         */
        private set

    /**
     * 中心线两侧各显示的小时数
     */
    private var visibleDays = 18

    /**
     * Reused on every draw for the pointer triangle and the band rectangles instead of being
     * allocated per frame.
     */
    private var curvePath = Path()
    private var rectBuffer = RectF()
    /**
     * Scratch calendars that onDraw resets to midnight of the current, previous and next day
     * before each moon query; their values only hold during one draw.
     */
    private var dayCalendar = Calendar.getInstance()
    private var prevDayCalendar = Calendar.getInstance()
    private var nextDayCalendar = Calendar.getInstance()
    private var scroller: Scroller? = null
    private var linePaint: Paint? = null
    private var moonPaint: Paint? = null
    private var textPaint: Paint? = null
    private var rangePaint: Paint? = null
    /**
     * Width of the axis in pixels, taken from the screen width rather than from layout; every x
     * position and the measured width derive from it.
     */
    private var viewWidth = 0f
    /**
     * Vertical layout, top to bottom: the pointer sits above lineTopOffset, ticks occupy
     * lineHeight, and labels are centred in the textHeight band below; totalHeight is their sum
     * and becomes the measured height.
     */
    private var lineTopOffset = 0f
    private var lineHeight = 0f
    private var textHeight = 0f
    private var totalHeight = 0f
    /**
     * X of the last handled finger position, or of the Scroller's last position while flinging;
     * every delta is taken against it.
     */
    private var lastTouchX = 0f
    /**
     * Pointer whose movement drives the drag; it is switched when a second finger goes down or the
     * active one goes up.
     */
    private var activePointerId = 0
    private var velocityTracker: VelocityTracker? = null
    /**
     * 纬度
     */
    var latitude = 0.0
    /**
     * 经度
     */
    var longitude = 0.0
    /**
     * 日期监听
     */
    private var dateChangedListener: OnDateChangedListener? = null

    /**
     * 日期变化监听句柄
     *
     * @see OnDateChangedListener.onDateChanged
     */
    fun interface OnDateChangedListener {
        /**
         * 日期回调
         *
         * @param calendar 日期
         */
        fun onDateChanged(calendar: Calendar)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        scroller = Scroller(context)

        linePaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFFFFFFF")
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(1f)
        }
        moonPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FFFF3939")
            style = Paint.Style.FILL
        }
        textPaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FFFFFFFF")
            textSize = dpToPx(12f)
        }
        rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#59FFA512")
        }
        viewWidth = ScreenUtils.getScreenWidth().toFloat()
        lineTopOffset = dpToPx(20f)
        lineHeight = dpToPx(30f)
        textHeight = dpToPx(40f)
        // With density 3 the three parts are 60.5, 90.5 and 120.5 px, so totalHeight is 271.5 and
        // the measured height 271.
        totalHeight = lineTopOffset + lineHeight + textHeight
        // Setting a background, even a fully transparent one, clears the ViewGroup's will-not-draw
        // flag so that onDraw is called.
        setBackgroundColor(Color.parseColor("#00FFFFFF"))
        ViewConfiguration.get(context).scaledTouchSlop
        // A tracker is kept while the view is attached and is never cleared, so velocities at
        // ACTION_UP come from all movements recorded so far.
        velocityTracker = VelocityTracker.obtain()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            val rangePaintCurrent = rangePaint
            if (rangePaintCurrent != null) {
                // Midnight of the current day, found by copying the time and zeroing the hour,
                // minute and second fields.
                dayCalendar.apply {
                    timeInMillis = currentCalendar.timeInMillis
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }

                // The day is shifted before the clock fields are zeroed; Calendar.add rolls month
                // and year over, so the previous midnight is correct at month or year boundaries.
                prevDayCalendar.apply {
                    timeInMillis = currentCalendar.timeInMillis
                    add(Calendar.DAY_OF_MONTH, -1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }

                nextDayCalendar.apply {
                    timeInMillis = currentCalendar.timeInMillis
                    add(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }

                // 查询当日以及前后1日的月升月落时间
                val todayMoonInfo = queryMoonRiseSet(dayCalendar)
                val prevDayMoonInfo = queryMoonRiseSet(prevDayCalendar)
                val nextDayMoonInfo = queryMoonRiseSet(nextDayCalendar)

                // Bands for all three days are drawn because the 36-hour window around the centre
                // always reaches into at least one neighbouring day; parts beyond the view fall
                // outside the canvas.
                drawRangeForDay(this, dayCalendar, todayMoonInfo)
                drawRangeForDay(this, prevDayCalendar, prevDayMoonInfo)
                drawRangeForDay(this, nextDayCalendar, nextDayMoonInfo)
            }

            val centerX = viewWidth / 2

            // 绘制中心的三角指示标
            this.save()
            // The pointer is a downward triangle twice the radius wide and one radius tall, with
            // its tip 2 dp above the tick area, directly over the centre of the view.
            val moonImageRadius = dpToPx(5f)
            val moonCircleCenterY = lineTopOffset - dpToPx(2f)
            curvePath.reset()
            curvePath.moveTo(centerX, moonCircleCenterY) // 三角形下方顶点
            curvePath.lineTo(centerX - moonImageRadius, moonCircleCenterY - moonImageRadius) // 三角形左上
            curvePath.lineTo(centerX + moonImageRadius, moonCircleCenterY - moonImageRadius) // 三角形右上
            moonPaint?.let { drawPath(curvePath, it) }
            this.restore()

            linePaint?.let { linePaint ->
                // 计算线的绘制位置
                val halfHeight = lineTopOffset + lineHeight / 2f
                // Pixels per hour: the 2 × visibleDays hours shown span the full width, e.g. 1080
                // px / 36 = 30 px.
                val perSpace = viewWidth / (visibleDays * 2)
                // 中间的线
                val centerLineX = viewWidth / 2 - (currentCalendar.get(Calendar.MINUTE) / 60f) * perSpace
                drawLine(this, centerLineX, halfHeight, currentCalendar)
                // 向两侧绘制线
                val preCalendar = Calendar.getInstance()
                val nextCalendar = Calendar.getInstance()
                var i = 1
                preCalendar.time = currentCalendar.time
                nextCalendar.time = currentCalendar.time
                while (i <= visibleDays) {
                    preCalendar.add(Calendar.HOUR_OF_DAY, -1)
                    // 向左绘制
                    val lineX = centerLineX - perSpace * i
                    drawLine(this, lineX, halfHeight, preCalendar)
                    // 向右侧绘制
                    nextCalendar.add(Calendar.HOUR_OF_DAY, 1)
                    val lineX1 = centerLineX + perSpace * i
                    drawLine(this, lineX1, halfHeight, nextCalendar)
                    i++
                }
            }
        }
    }

    /**
     * The parent's measure specs are overridden: the view always asks for screen width by
     * totalHeight, whatever its layout parameters.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(viewWidth.toInt(), totalHeight.toInt())
    }

    /**
     * Obtains a new tracker after a detach recycled the old one, so a reattached view still
     * records movements.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    /**
     * Returns the tracker to the system pool; setting it to null keeps later touch events from
     * using the recycled instance, since every use goes through a safe call.
     */
    override fun onDetachedFromWindow() {
        velocityTracker?.recycle()
        velocityTracker = null
        super.onDetachedFromWindow()
    }

    /**
     * While a fling runs, the Scroller's x is treated like a finger position: the change since
     * lastTouchX goes through scrollByDelta, whose postInvalidate triggers the next draw and so
     * the next computeScroll. Once computeScrollOffset returns false, nothing is posted and the
     * loop ends.
     */
    override fun computeScroll() {
        super.computeScroll()
        scroller?.let {
            if (it.computeScrollOffset()) {
                val dx = it.currX - lastTouchX
                scrollByDelta(dx)
                lastTouchX = it.currX.toFloat()
            }
        }
    }

    /**
     * Returns true for every action, even unhandled ones, so the view keeps receiving the whole
     * gesture; the only false return is a move whose active pointer is missing.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Each event is recorded before the switch, so the velocity computed at ACTION_UP includes
        // the final movement.
        velocityTracker?.addMovement(event)
        event?.let {
            when (it.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // 处理手指按下的事件
                    scroller?.let { scroller ->
                        if (!scroller.isFinished) {
                            scroller.abortAnimation() // 停止之前的滑动
                        }
                    }
                    // Resets the drag origin, so the first move yields only the distance from the
                    // touch-down point.
                    lastTouchX = event.x
                    activePointerId = event.getPointerId(0)
                }
                MotionEvent.ACTION_MOVE -> {
                    // 处理手指移动的事件
                    val pointerIndex = event.findPointerIndex(activePointerId)
                    if (pointerIndex < 0) return false
                    val x = event.getX(pointerIndex)
                    val dx = x - lastTouchX
                    // A rightward drag gives a positive dx, which scrollByDelta turns into earlier
                    // time, so the axis follows the finger.
                    scrollByDelta(dx)
                    lastTouchX = x
                }
                MotionEvent.ACTION_UP -> {
                    // 处理手指抬起事件
                    velocityTracker?.apply {
                        // Velocity in pixels per second for the active pointer; the fling starts
                        // from the last finger x with effectively unbounded limits, and
                        // computeScroll later converts its travel into time.
                        computeCurrentVelocity(1000)
                        val initialVelocityX = getXVelocity(activePointerId)
                        scroller?.fling(
                            lastTouchX.toInt(),
                            0,
                            initialVelocityX.toInt(),
                            0,
                            -Int.MAX_VALUE,
                            Int.MAX_VALUE,
                            0,
                            0
                        )
                    }
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                    // 处理多指触摸按下事件
                    val newPointerIndex: Int = event.actionIndex
                    // The new finger takes over and the drag origin moves to its x, so switching
                    // fingers does not make the axis jump.
                    activePointerId = event.getPointerId(newPointerIndex)
                    lastTouchX = event.getX(newPointerIndex)
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    // 处理多指触摸抬起事件
                    // 如果抬起的是当前活动手指，则选择另一个手指作为活动手指
                    val pointerIdReleased: Int = event.actionIndex
                    // actionIndex is a pointer index, not an id; when the active finger lifts,
                    // index 1 or 0 becomes the replacement, e.g. lifting index 0 hands control to
                    // index 1.
                    if (event.getPointerId(pointerIdReleased) == activePointerId) {
                        val newPointerIndex: Int = if (pointerIdReleased == 0) 1 else 0
                        activePointerId = event.getPointerId(newPointerIndex)
                        lastTouchX = event.getX(newPointerIndex)
                    }
                }
            }
        }
        return true
    }

    /**
     * 滚动多少像素
     */
    private fun scrollByDelta(deltaX: Float) {
        // 根据移动的像素换算成分钟数, 调整当前时间
        val perSpace = viewWidth / (visibleDays * 2 * 60)
        // perSpace here is pixels per minute (viewWidth over 36 × 60), zero only when the width is
        // zero; e.g. 1080 px gives 0.5 px per minute, so a 30 px drag is 60 minutes and moves the
        // calendar back by 3,600,000 ms.
        if (perSpace > 0) {
            var deltaMinute = deltaX / perSpace
            // Dragging right moves time backwards. The fractional part of the minute is kept as
            // milliseconds, so small per-event drags still move the time.
            currentCalendar.add(Calendar.MILLISECOND, -(deltaMinute * 60000f).toInt())
            // 发出回调
            dateChangedListener?.onDateChanged(currentCalendar)
            // 刷新视图界面
            postInvalidate()
        }
    }

    /**
     * 绘制对应的月出月落时间
     *
     * @param canvas 对应的画布
     * @param dayCalendar 对应绘制的月升月落日期
     * @param moonInfo 月升月落数据
     */
    private fun drawRangeForDay(canvas: Canvas, dayCalendar: Calendar, moonInfo: MoonInfo) {
        // Bands are placed by absolute time through xForTime, so they stay aligned with the ticks
        // at any scroll position; startTime and endTime are the x of this day's midnight and of
        // the midnight 24 hours later.
        rangePaint?.let {
            val startTime = xForTime(dayCalendar)
            val endTime = startTime + viewWidth / (visibleDays * 2) * 24

            // 控制月升月落显示的上下限
            val newHeight = lineHeight / 3f
            // The band fills the middle third of the tick area, inset 5 px at top and bottom; e.g.
            // lineTopOffset 60 and lineHeight 90 give top 95 and bottom 115.
            val backgroundTop = lineTopOffset + newHeight + 5
            val backgroundBottom = backgroundTop + newHeight - 10

            // 绘制对应的月升月落颜色
            val rise = moonInfo.riseTime
            val set = moonInfo.setTime
            if (rise != null && set != null) {
                val riseX = xForTime(rise)
                val setX = xForTime(set)

                // riseX > setX means the moon sets earlier in the day than it rises, so it is up
                // from midnight to the set and again from the rise to the end of the day;
                // otherwise it is up only between rise and set. With neither time, nothing is
                // drawn.
                when {
                    // 表示是月升月落在这一天, 且早上有一段, 并于晚上结束
                    riseX > setX -> {
                        // 绘制从00:00到setTime的月升区域
                        rectBuffer.left = startTime
                        rectBuffer.right = setX
                        rectBuffer.top = backgroundTop
                        rectBuffer.bottom = backgroundBottom
                        canvas.drawRect(rectBuffer, it)

                        // 绘制从riseTime到23:59的月升区域
                        rectBuffer.left = riseX
                        rectBuffer.right = endTime
                        rectBuffer.top = backgroundTop
                        rectBuffer.bottom = backgroundBottom
                        canvas.drawRect(rectBuffer, it)
                    }
                    else -> {
                        // 表示是从riseX到setX都是月升月落区域
                        rectBuffer.left = riseX
                        rectBuffer.right = setX
                        rectBuffer.top = backgroundTop
                        rectBuffer.bottom = backgroundBottom
                        canvas.drawRect(rectBuffer, it)
                    }
                }
            } else if (rise != null) {
                // riseTime至0:00是月升月落区域
                val riseX = xForTime(rise)
                rectBuffer.left = riseX
                rectBuffer.right = endTime
                rectBuffer.top = backgroundTop
                rectBuffer.bottom = backgroundBottom
                canvas.drawRect(rectBuffer, it)
            } else if (set != null) {
                // 0:00至setTime是月升月落区域
                val setX = xForTime(set)
                rectBuffer.left = startTime
                rectBuffer.right = setX
                rectBuffer.top = backgroundTop
                rectBuffer.bottom = backgroundBottom
                canvas.drawRect(rectBuffer, it)
            }
        }
    }

    /**
     * 获取对应时间的X轴位置
     */
    private fun xForTime(targetCalendar: Calendar): Float {
        val perSpace = viewWidth / (visibleDays * 2)
        val centerX = viewWidth / 2
        // Signed, fractional hours between the target and the centre time; e.g. 3 h after the
        // centre with 30 px per hour lands at 540 + 90 = 630 on a 1080 px view.
        val deltaHours = (targetCalendar.timeInMillis - currentCalendar.timeInMillis) / (1000f * 60f * 60f)
        return centerX + deltaHours * perSpace
    }

    /**
     * 绘制单条时间刻度线
     */
    private fun drawLine(canvas: Canvas, lineX: Float, halfHeight: Float, calendar: Calendar) {
        linePaint?.let {
            // This local lineHeight is the tick's own length and shadows the field; the tick is
            // centred vertically on halfHeight.
            val lineHeight = lineHeightFor(calendar)
            val offsetHeight = lineHeight / 2
            canvas.drawLine(lineX, halfHeight - offsetHeight, lineX, halfHeight + offsetHeight, it)

            // 若是12:00或0:00插入文字
            drawTimeLabel(canvas, calendar, lineX)
        }
    }

    /**
     * 获取对应时间刻度线的高度
     *
     * @param targetCalendar 对应的时间
     * @return 返回线的高度
     */
    private fun lineHeightFor(targetCalendar: Calendar): Float {
        // Midnight and noon ticks are two thirds of the tick area and all others one third, e.g.
        // 60 px against 30 px for a 90 px area.
        return when (targetCalendar.get(Calendar.HOUR_OF_DAY)) {
            0, 12 -> (lineHeight / 3) * 2
            else -> lineHeight / 3
        }
    }

    /**
     * 在 calendar 对应的 X 轴位置下绘制小时标签，如 "00:00" 或 "12:00"
     */
    private fun drawTimeLabel(canvas: Canvas, calendar: Calendar, lineX: Float) {
        // Only hours 0 and 12 get a label; every other hour returns before any text is measured.
        val label = when (calendar.get(Calendar.HOUR_OF_DAY)) {
            0 -> "00:00"
            12 -> "12:00"
            else -> return
        }

        textPaint?.let {
            val textWidth = it.measureText(label)
            val centerY = lineTopOffset + lineHeight + textHeight / 2
            // fontMetrics top is negative and bottom positive, so subtracting their mean puts the
            // text's vertical middle on the label band's centre; the x is shifted by half the text
            // width to centre the label under its tick.
            val baseline = centerY - (it.fontMetrics.top + it.fontMetrics.bottom) / 2
            canvas.drawText(label, lineX - textWidth / 2, baseline, it)
        }
    }

    /**
     * 根据当前两线的中心点来获取时间
     */
    fun getCurrentDateFormat(): String {
        val date = currentCalendar.time
        // Formats with the default locale and time zone; Calendar.DAY_OF_WEEK counts Sunday as 1,
        // hence the mapping below.
        val yearMonthDayFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
        val formattedDate = yearMonthDayFormat.format(date)
        val weekDayFormat = when (currentCalendar.get(Calendar.DAY_OF_WEEK)) {
            2 -> "周一"
            3 -> "周二"
            4 -> "周三"
            5 -> "周四"
            6 -> "周五"
            7 -> "周六"
            1 -> "周日"
            else -> ""
        }
        // The result is the date and 24-hour time, a space, then the weekday name.
        return "$formattedDate $weekDayFormat"
    }

    /**
     * 设置对应的日期变化监听
     *
     * @see OnDateChangedListener
     */
    fun setOnDateChangedListener(listener: OnDateChangedListener) {
        this.dateChangedListener = listener
    }

    /**
     * 设置对应的日期
     *
     * @see setOnDateChangedListener
     */
    fun setDate(calendar: Calendar) {
        // A copy of the instance is kept, not the reference.
        this.currentCalendar = calendar.clone() as Calendar

        // Any running fling is stopped, otherwise computeScroll would keep shifting the newly set
        // date.
        scroller?.let { scroller ->
            if (!scroller.isFinished) {
                scroller.abortAnimation() // 停止之前的滑动
            }
        }
        // The listener receives the view's own Calendar, which later scrolling keeps changing in
        // place.
        this.dateChangedListener?.onDateChanged(currentCalendar)
        postInvalidate()
    }

    /**
     * 查询当前月升月落的数据
     *
     * @param targetCalendar 日期
     *
     * @return 返回月亮数据
     */
    private fun queryMoonRiseSet(targetCalendar: Calendar): MoonInfo {
        // 创建地理位置实例
        val location = GeoLocation(latitude, longitude)

        // Latitude and longitude are the place the page sets; until it does, the point 0, 0.
        return AstroCalculator.calculate(
            CelestialBody.MOON,
            location,
            targetCalendar,
            false
        ) as MoonInfo
    }

    /**
     * dp转px
     *
     * @param dp dp的数值
     * @return  转换px之后的值
     */
    private fun dpToPx(dp: Float): Float {
        val metrics = context.resources.displayMetrics
        val scale = metrics.density
        // Adds 0.5 px without rounding, so results stay fractional, e.g. density 3 turns 12 dp
        // into 36.5 px.
        return dp * scale + 0.5f
    }
}
