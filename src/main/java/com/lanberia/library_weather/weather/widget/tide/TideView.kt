/*
 * Draws a smoothed tide curve with a gradient fill beneath it, time labels under it, and an
 * indicator tag that follows a progress fraction. setTide turns a DTOTide into TideEntry items
 * sorted by time, then precomputes one screen point per entry and a pair of Bezier control points
 * around each interior point. onMeasure sizes the view from the resulting content width, and
 * onDraw rebuilds the curve paths from those cached points on every frame. The public progress
 * value picks which entry the dashed indicator line and its rounded text tag describe. Until
 * setTide runs, the width is zero and nothing is drawn.
 */
package com.lanberia.library_weather.weather.widget.tide

import com.blankj.utilcode.util.ScreenUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.fifteen.dto.DTOTide
import app.init.SdkBootstrapApplication
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections

/**
 * 基于三次贝塞尔曲线的潮汐折线图
 */
class TideView : FrameLayout {

    /**
     * Kept in ascending timeMillis order after setTide; entry i, points[i] and the i-th time label
     * all share the x position i * stepX.
     */
    private var entries: MutableList<TideEntry> = mutableListOf()
    private var points = mutableListOf<PointF>()
    /**
     * For n points this holds 2 * (n - 2) entries: cps[2k] lies just before interior point k + 1
     * and cps[2k + 1] just after it.
     */
    private var controlPoints = mutableListOf<PointF>()
    /**
     * These paths and the tag rectangle are reused across frames and reset before each rebuild, so
     * onDraw allocates no new geometry.
     */
    private var linePath = Path()
    private var fillPath = Path()
    private var tagRect = RectF()
    private var tagPath = Path()

    private var linePaint: Paint? = null
    private var fillPaint: Paint? = null
    private var labelPaint: Paint? = null
    private var tagPaint: Paint? = null
    private var tagTextPaint: Paint? = null
    private var dashPaint: Paint? = null

    /**
     * setTide resets both extremes to 0 before scanning, so the vertical scale always takes in 0
     * as well as every height.
     */
    private var maxLevel = 0f
    private var minLevel = 0f
    /**
     * Horizontal distance in pixels between neighbouring entries.
     */
    private var stepX = 0f
    private var paddingTop = 0f
    private var chartHeight = 0f
    private var paddingBottom = 0f
    private var totalHeight = 0f
    /**
     * Equals (entries - 1) * stepX after setTide and is the width reported by onMeasure; it stays
     * 0 until then.
     */
    var contentWidth = 0f

    /**
     * Fraction of the content width where the indicator sits: 0 is the left edge and 1 the right
     * edge.
     */
    var progress = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        linePaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FF51A2FF")
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(2f)
        }
        fillPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        labelPaint = Paint().apply {
            isAntiAlias = true
            textSize = dpToPx(12f)
            val app = SdkBootstrapApplication.instance
            color = if (app == null) 0 else ContextCompat.getColor(app, R.color.base_black_2)
        }
        tagPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor("#FF51A2FF")
        }
        tagTextPaint = Paint().apply {
            isAntiAlias = true
            textSize = dpToPx(12f)
            color = Color.WHITE
        }
        dashPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = Color.parseColor("#FF51A2FF")
            strokeWidth = dpToPx(2f)
            pathEffect = DashPathEffect(floatArrayOf(dpToPx(4f), dpToPx(2f)), 0f)
        }
        // Eight steps span one screen width; a 1080 px wide screen gives steps of 135 px.
        stepX = ScreenUtils.getScreenWidth().toFloat() / 8
        paddingTop = dpToPx(20f)
        chartHeight = dpToPx(100f)
        paddingBottom = dpToPx(30f)
        // The fixed measured height: the top band holds the indicator tag, the middle band the
        // curve, and the bottom band the time labels.
        totalHeight = paddingTop + chartHeight + paddingBottom
        // A FrameLayout skips onDraw unless told it draws; the layout gives this view no background.
        setWillNotDraw(false)
    }

    /**
     * Scales by display density and adds 0.5; at density 3, 2 dp becomes 6.5 px.
     */
    fun dpToPx(dp: Float): Float {
        return dp * context.resources.displayMetrics.density + 0.5f
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let { canvas ->
            val bottomY = paddingTop + chartHeight
            val ps = this.points
            val cps = this.controlPoints
            val size = ps.size
            // With only two points the control list is empty, so the curve is drawn only when
            // there are at least three points.
            if (size > 2) {
                linePath.reset()
                fillPath.reset()
                linePath.moveTo(ps[0].x, ps[0].y)
                // The fill outline starts on the chart's bottom edge and rises to the first point,
                // so the filled area sits under the curve.
                fillPath.moveTo(ps[0].x, bottomY)
                fillPath.lineTo(ps[0].x, ps[0].y)
                // Segment i joins point i to point i + 1. With four points: segment 0 is a quad
                // through cps[0], segment 1 a cubic through cps[1] and cps[2], and segment 2 a
                // quad through cps[3]. The last index matches no branch and adds nothing.
                for (i in ps.indices) {
                    val next = i + 1
                    if (i == 0) {
                        // The first segment has only the control point before point 1, so a
                        // quadratic curve is used.
                        linePath.quadTo(cps[i].x, cps[i].y, ps[next].x, ps[next].y)
                        fillPath.quadTo(cps[i].x, cps[i].y, ps[next].x, ps[next].y)
                    } else if (i < ps.size - 2) {
                        // A middle segment uses the control point after point i and the one before
                        // point i + 1.
                        linePath.cubicTo(
                            cps[i * 2 - 1].x, cps[i * 2 - 1].y, cps[i * 2].x, cps[i * 2].y,
                            ps[next].x, ps[next].y
                        )
                        fillPath.cubicTo(
                            cps[i * 2 - 1].x, cps[i * 2 - 1].y, cps[i * 2].x, cps[i * 2].y,
                            ps[next].x, ps[next].y
                        )
                    } else if (i == ps.size - 2) {
                        // The last segment has only the control point after the second-to-last
                        // point, which is the final list entry.
                        linePath.quadTo(
                            cps[(ps.size - 2) * 2 - 1].x, cps[(ps.size - 2) * 2 - 1].y,
                            ps[next].x, ps[next].y
                        )
                        fillPath.quadTo(
                            cps[(ps.size - 2) * 2 - 1].x, cps[(ps.size - 2) * 2 - 1].y,
                            ps[next].x, ps[next].y
                        )
                        // Drops back to the bottom edge; filling a path closes it implicitly back
                        // to the starting point.
                        fillPath.lineTo(ps[next].x, bottomY)
                    }
                }
                linePaint?.let { canvas.drawPath(linePath, it) }
                fillPaint?.let {
                    val colors = intArrayOf(Color.parseColor("#8051A2FF"), Color.TRANSPARENT)
                    val centerX = contentWidth / 2
                    // Both gradient ends share one x, so the fade is vertical: half-transparent
                    // blue at the chart top fading to transparent at the bottom edge.
                    it.shader = LinearGradient(
                        centerX, paddingTop, centerX, bottomY, colors, null, Shader.TileMode.CLAMP
                    )
                    canvas.drawPath(fillPath, it)
                }
            }
            // 绘制时间标签
            labelPaint?.let { paint ->
                val labelY = paddingTop + chartHeight - paint.fontMetrics.top + dpToPx(2f)
                entries.forEachIndexed { index, entry ->
                    entry.timeText?.let { timeText ->
                        paint.measureText(timeText)
                        // Matches the x of the point with the same index, so each label starts
                        // under its point.
                        val labelX = 0f + index * stepX
                        canvas.drawText(timeText, labelX, labelY, paint)
                    }
                }
            }
            var indicatorTxt: String? = null
            val max = entries.size - 1
            // Converts progress into an entry index: with 10 entries, 0.35 gives 3, and 1.0 gives
            // 10, which is clamped to 9.
            var index = (progress * entries.size).toInt()
            if (index > max) {
                index = max
            }
            val offsetIndicator = contentWidth * progress
            var offsetTag = 0f
            var labelWidth = 0f
            var labelHeight = 0f
            // With no entries, max is -1 and the index is clamped to -1, so this check skips the
            // whole indicator.
            if (index < entries.size && index >= 0) {
                val currentPoint = entries[index]
                val height = currentPoint.height
                val currentHeight = height / 100f
                val df = DecimalFormat("#.##")
                // Heights are divided by 100 and floored to two decimals before the m suffix is
                // added; 123.7 becomes "1.23".
                df.setRoundingMode(RoundingMode.FLOOR)
                val heightStr = df.format(currentHeight).toString()
                // Entries built from the hourly list have an empty type and get no suffix; a
                // missing timeText leaves the tag without text.
                indicatorTxt = currentPoint.timeText?.let { timeText ->
                    when (currentPoint.type) {
                        "high" -> {
                            timeText + "  " + heightStr + "m 满潮"
                        }

                        "low" -> {
                            timeText + "  " + heightStr + "m 干潮"
                        }

                        else -> {
                            timeText + "  " + heightStr + "m"
                        }
                    }
                }
                tagTextPaint?.let {
                    if (indicatorTxt != null) {
                        labelWidth = it.measureText(indicatorTxt)
                        labelHeight = it.fontMetrics.bottom - it.fontMetrics.top
                        // Slides the tag's left edge from 0 to contentWidth minus the tag width,
                        // so the tag stays inside the content. With a width of 600, a label of 100
                        // and 16 dp of 40 px, progress 1 puts the left edge at 460 and the right
                        // edge at 600.
                        offsetTag = (contentWidth - labelWidth - dpToPx(16f)) * progress
                    }
                }
                dashPaint?.let {
                    // The dashed line runs from the tag's bottom down to the chart's bottom edge
                    // at the progress x, which is not clamped the way the tag is.
                    canvas.drawLine(
                        offsetIndicator, labelHeight, offsetIndicator, paddingTop + chartHeight, it
                    )
                }
                tagPaint?.let {
                    tagRect.left = offsetTag
                    tagRect.right = offsetTag + labelWidth + dpToPx(16f)
                    tagRect.top = 0f
                    tagRect.bottom = labelHeight
                    tagPath.reset()
                    canvas.save()
                    // A radius of half the tag height makes each end a full semicircle, giving a
                    // pill shape.
                    val radius = (tagRect.bottom - tagRect.top) / 2
                    val radii = floatArrayOf(
                        radius, radius, radius, radius, radius, radius, radius, radius
                    )
                    tagPath.addRoundRect(tagRect, radii, Path.Direction.CCW)
                    canvas.clipPath(tagPath)
                    canvas.drawPath(tagPath, it)
                    canvas.restore()
                }
                tagTextPaint?.let {
                    if (indicatorTxt != null) {
                        // The 8 dp inset is half of the 16 dp added to the tag width; a baseline
                        // of -fontMetrics.top puts the text's top at y 0.
                        canvas.drawText(
                            indicatorTxt, offsetTag + dpToPx(8f), -it.fontMetrics.top, it
                        )
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The parent's measure specs are overridden: the view always reports contentWidth by the
        // fixed total height.
        setMeasuredDimension(contentWidth.toInt(), totalHeight.toInt())
    }

    /**
     * Does nothing for a null tide; otherwise it replaces all entries, points and control points.
     */
    fun setTide(tide: DTOTide?) {
        tide?.let { tideData ->
            val dData = tideData.port
            val hData = dData?.seaLevel
            entries.clear()
            points.clear()
            controlPoints.clear()
            maxLevel = 0.0f
            minLevel = 0.0f
            // Each hourly height gets hour = list index on tideDate. Index 13 gives "13:00".
            tideData.tideList?.forEachIndexed { index, height ->
                val height = height.toFloat()
                val timeStr = tideData.tideDate?.let {
                    try {
                        val df = SimpleDateFormat("yyyy-MM-dd")
                        val date = df.parse(it)
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        // Calendar is lenient by default, so an index of 24 or more rolls into the
                        // next day.
                        calendar.set(Calendar.HOUR_OF_DAY, index)
                        calendar.set(Calendar.MINUTE, 0)

                        val timeFormat = SimpleDateFormat("HH:mm")
                        timeFormat.format(calendar.time)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                // A missing or unparsable date gives a timestamp of 0, which sorts before every
                // dated entry.
                val timeStamp = tideData.tideDate?.let {
                    try {
                        val df = SimpleDateFormat("yyyy-MM-dd")
                        val date = df.parse(it)
                        val calendar = Calendar.getInstance()
                        if (date != null) {
                            calendar.time = date
                            calendar.set(Calendar.HOUR_OF_DAY, index)
                            calendar.set(Calendar.MINUTE, 0)
                            calendar.timeInMillis
                        } else {
                            0L
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0L
                    }
                } ?: 0L
                val entry = TideEntry(
                    height = height,
                    type = "",
                    timeText = timeStr,
                    timeMillis = timeStamp,
                )
                maxLevel = maxLevel.coerceAtLeast(height)
                minLevel = minLevel.coerceAtMost(height)
                entries.add(entry)
            }
            // Range items carry their own full timestamp and type, for example high or low, and
            // are merged with the hourly samples.
            tideData.range?.forEach {
                val height = it.height
                val type = it.type
                val timeStr = it.time?.let { it1 ->
                    try {
                        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val date = df.parse(it1)
                        val timeFormat = SimpleDateFormat("HH:mm")
                        timeFormat.format(date)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                var timeStamp = it.time?.let { it1 ->
                    try {
                        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        df.parse(it1)?.time
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0L
                    }
                } ?: 0L
                val entry = TideEntry(
                    height = height, type = type, timeText = timeStr, timeMillis = timeStamp
                )
                maxLevel = maxLevel.coerceAtLeast(it.height)
                minLevel = minLevel.coerceAtMost(it.height)
                entries.add(entry)
            }
            // Sized from the entry count before sorting. Sorting does not change the count, so 25
            // entries give 24 steps, or three screen widths.
            contentWidth = 0f + (entries.size - 1) * stepX
            if (entries.size > 1) {
                // Orders the hourly samples and the range extremes together by timeMillis, so the
                // curve runs in time order.
                Collections.sort(entries)
            }
            for (i in entries.indices) {
                val p = PointF()
                p.x = 0f + i * stepX
                // The y position scales the height above min by the span (max - min), so maxLevel
                // lands on the top of the chart and minLevel on its bottom, as the scale shows. A
                // zero span puts every point on the top line.
                p.y = paddingTop + if (maxLevel - minLevel > 0) {
                    chartHeight * (1 - (entries[i].height - minLevel) / (maxLevel - minLevel))
                } else {
                    0f
                }
                points.add(p)
            }
            // 由相邻点的中点及中点的中点计算贝塞尔控制点
            val realControlPoints = mutableListOf<PointF>()
            // points1 holds the midpoints of neighbouring points and points2 the midpoints of
            // those. For each interior point, both adjacent midpoints are shifted by the gap
            // between the point and its points2 value. For (0,100), (10,50), (20,100), this gives
            // controls (5,50) and (15,50), so the curve is flat at the peak.
            if (points.isNotEmpty()) {
                val size = points.size
                val points1 = mutableListOf<PointF>()
                val points2 = mutableListOf<PointF>()
                for (j in 0 until size - 1) {
                    val p = PointF()
                    p.x = (points[j].x + points[j + 1].x) / 2
                    p.y = (points[j].y + points[j + 1].y) / 2
                    points1.add(p)
                }
                for (j in 0 until points1.size - 1) {
                    val p = PointF()
                    p.x = (points1[j].x + points1[j + 1].x) / 2
                    p.y = (points1[j].y + points1[j + 1].y) / 2
                    points2.add(p)
                }
                for (j in 0 until points2.size) {
                    val nextIndex = j + 1
                    val above = PointF().apply {
                        x = points1[j].x
                        // x is kept because equal steps already put points2[j].x on the point's x;
                        // only y is shifted.
                        y = points1[j].y + points[nextIndex].y - points2[j].y
                    }
                    val below = PointF().apply {
                        x = points1[nextIndex].x
                        y = points1[nextIndex].y + points[nextIndex].y - points2[j].y
                    }
                    realControlPoints.add(above)
                    realControlPoints.add(below)
                }
            }
            controlPoints = realControlPoints
            // Remeasures the view, since contentWidth has changed.
            requestLayout()
        }
    }

    /**
     * One chart sample: a height, an optional type and label, and its time in milliseconds.
     */
    class TideEntry(
        var height: Float, var type: String? = null, var timeText: String? = null, var timeMillis: Long = 0
    ) : Comparable<TideEntry> {
        override fun compareTo(other: TideEntry): Int {
            // Orders entries by ascending timeMillis for Collections.sort.
            return if (timeMillis > other.timeMillis) 1 else -1
        }
    }
}
