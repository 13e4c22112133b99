/*
 * Draws a tide chart as a custom FrameLayout: a smooth, gradient-filled curve through one high or
 * low point per column, with dashed markers, dots, time labels, height values and type captions
 * for each point. init() builds all the paints and fixes the vertical layout before any data
 * arrives: label space on top, a 90dp chart band, then a time axis, so viewHeight is already
 * known. setTide() copies the tide ranges, turns each one into an anchor point, adds one
 * off-screen point at each end, derives Bezier control points and requests layout. onMeasure()
 * reports the stored viewWidth and viewHeight, and onDraw() reads the shared points, controlPoints
 * and ranges to build linePath and fillPath and draw the chart. Until setTide() has run, viewWidth
 * is zero and no curve or labels are drawn.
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
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.init.SdkBootstrapApplication
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.fifteen.dto.DTOTide
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

class TideRangeView : FrameLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * 曲线的控制点
     */
    var controlPoints: List<PointF>? = null

    /**
     * view宽度
     */
    var viewWidth = 0f

    /**
     * view高度
     */
    var viewHeight = 0f

    /**
     * 潮位数据集合
     */
    var tideList: MutableList<Float> = ArrayList()

    /**
     * 高低潮数据集合
     */
    var ranges: MutableList<DTOTide.DTOTideRange> = ArrayList()

    /**
     * 高低潮数据的坐标点
     */
    var points: MutableList<PointF> = ArrayList()

    /**
     * 每一列的宽度
     */
    var columnWidth = 0f

    /**
     * 曲线路径
     */
    var linePath = Path()

    /**
     * 曲线覆盖路径(画渐变时使用)
     */
    var fillPath = Path()

    /**
     * 主曲线画笔
     */
    var linePaint: Paint? = null

    /**
     * 辅助虚线画笔
     */
    var dashPaint: Paint? = null

    /**
     * 图表高度
     */
    var chartHeight = 0f

    /**
     * 图表顶部预留的空间
     */
    var chartTop = 0f

    /**
     * 高低潮的潮位高度数值文字的高
     */
    var heightTextHeight = 0f

    /**
     * 高低潮的潮位高度数值文字画笔
     */
    var heightPaint: Paint? = null

    /**
     * 高低潮的潮位高低文字的高
     */
    var typeTextHeight = 0f

    /**
     * 高低潮的潮位高低文字画笔(满潮 干潮)
     */
    var typePaint: Paint? = null

    /**
     * 底部的时间轴高
     */
    var timeLabelHeight = 0f

    /**
     * 底部的时间轴画笔
     */
    var timePaint: Paint? = null

    /**
     * 渐变画笔
     */
    var gradientPaint: Paint? = null

    /**
     * 点画笔
     */
    var dotPaint: Paint? = null

    /**
     * 初始化数据
     */
    private fun init() {
        // 背景色
        setBackgroundColor(Color.WHITE)

        // 线条
        linePaint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#FF51A2FF")
            style = Paint.Style.STROKE
            // Goes through dpToPx, so the width includes its +0.5 rounding offset; for example, at
            // density 3 this is 6.5px.
            strokeWidth = dpToPx(2f)
        }

        // 虚线
        dashPaint = Paint().apply {
            isAntiAlias = true
            // 设置实心空心
            style = Paint.Style.STROKE
            color = Color.parseColor("#FF51A2FF")
            strokeWidth = dpToPx(2f)
            // Dash pattern of 4dp drawn and 2dp gap, starting at phase 0; this paint is shared by
            // the baseline and the vertical markers.
            pathEffect = DashPathEffect(floatArrayOf(dpToPx(4f), dpToPx(2f)), 0f)
        }

        // 高低潮的潮位高度数值文字的高
        heightTextHeight = 0f
        // 高低潮的潮位高度数值文字画笔
        heightPaint = Paint().apply {
            isAntiAlias = true
            textSize = dpToPx(12f)
            // If no application instance exists, the color falls back to 0, which is fully
            // transparent, so these labels would not be visible.
            color = SdkBootstrapApplication.instance?.let {
                ContextCompat.getColor(it, R.color.base_black_2)
            } ?: 0
        }.also {
            // Full font box height (bottom minus top). It is added into chartTop so that the value
            // label above a point at the very top of the chart still fits inside the view.
            heightTextHeight = it.fontMetrics.bottom - it.fontMetrics.top
        }

        // 高低潮的潮位高低文字的高
        typeTextHeight = 0f
        // 高低潮的潮位高低文字画笔
        typePaint = Paint().apply {
            isAntiAlias = true
            textSize = dpToPx(14f)
            color = SdkBootstrapApplication.instance?.let {
                ContextCompat.getColor(it, R.color.base_black_1)
            } ?: 0
        }.also {
            // typeTextHeight is reserved in chartTop and also lifts the type caption one line
            // above the height value in onDraw.
            typeTextHeight = it.fontMetrics.bottom - it.fontMetrics.top
        }
        // 高低潮的潮位高低文字画笔(满潮 干潮)
        typePaint = Paint().apply {
            isAntiAlias = true
            textSize = dpToPx(14f)
            color = SdkBootstrapApplication.instance?.let {
                ContextCompat.getColor(it, R.color.base_black_1)
            } ?: 0
        }.also {
            typeTextHeight = it.fontMetrics.bottom - it.fontMetrics.top
        }

        // 底部的时间轴画笔
        var timeTextHeight = 0f
        Paint().apply {
            isAntiAlias = true
            textSize = dpToPx(12f)
            color = SdkBootstrapApplication.instance?.let {
                ContextCompat.getColor(it, R.color.base_black_1)
            } ?: 0
        }.also {
            // This height is held only in a local and is used only to size timeLabelHeight below.
            timeTextHeight = it.fontMetrics.bottom - it.fontMetrics.top
        }.also {
            timePaint = it
        }

        // 渐变画笔
        gradientPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        // 点画笔
        dotPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor("#FF51A2FF")
        }

        // 图表高度
        chartHeight = dpToPx(90f)
        // 图表顶部预留的空间
        chartTop = dpToPx(16f) + typeTextHeight + heightTextHeight
        // 时间轴
        timeLabelHeight = dpToPx(12f) + timeTextHeight
        // view高度
        viewHeight = chartTop + chartHeight + timeLabelHeight
    }

    /**
     * 将dp转为px
     */
    fun dpToPx(dp: Float): Float {
        val density = context.resources.displayMetrics.density
        // Scales by screen density and adds 0.5; for example, 5dp at density 2.0 gives 10.5px.
        // Callers use the result unrounded as a float.
        return dp * density + 0.5f
    }

    /**
     * 设置赋值
     */
    fun setTide(tide: DTOTide, parentPaddingDp: Float) {
        // Width comes from the full screen width minus the given padding, not from the parent's
        // measure spec. For example, 1080px minus 16dp at density 3 (48.5px) gives 1031.5.
        this.viewWidth = ScreenUtils.getScreenWidth() - dpToPx(parentPaddingDp)

        // Both lists are cleared first, so a later call replaces the data instead of appending to
        // it; null lists in the DTO leave them empty.
        this.tideList.clear()
        this.ranges.clear()
        tide.tideList?.let {
            this.tideList.addAll(it)
        }
        tide.range?.let {
            this.ranges.addAll(it)
        }
        for (range in ranges) {
            val maxTide = range.height
        }

        // A fresh list is assigned, so anchor points from an earlier call are dropped.
        this.points = mutableListOf()
        // 列宽
        if (ranges.size > 0) {
            // One column per range. For example, 1031.5px with 4 ranges gives a width of 257.875
            // each; with no ranges, the previous columnWidth is kept, but no points are added.
            this.columnWidth = this.viewWidth / ranges.size
        }

        // 设置高低潮峰顶点坐标
        for ((index, range) in ranges.withIndex()) {
            // 当前潮位点
            val rangePoint = PointF()
            // 设置x坐标 位于所在列的中间
            rangePoint.x = columnWidth * index + columnWidth / 2

            // 设置y坐标 相较于顶部
            rangePoint.y = rangeY(range)

            // 若是第一个，则增加一个开始坐标
            if (index == 0) {
                // An extra anchor half a column left of x=0, so the curve enters from outside the
                // view instead of starting at the first peak.
                val startRenderPoint = PointF()
                // 开始坐标要偏移到边缘点
                startRenderPoint.x = -columnWidth / 2
                startRenderPoint.y = edgeY(range)
                this.points.add(startRenderPoint)
            }

            this.points.add(rangePoint)

            // 若是最后一个，则增加一个终点坐标
            if (index == this.ranges.size - 1) {
                val startRenderPoint = PointF()
                // Mirror of the start point, placed half a column past the right edge, so the
                // curve runs off-screen.
                startRenderPoint.x = columnWidth / 2 + this.viewWidth
                startRenderPoint.y = edgeY(range)
                this.points.add(startRenderPoint)
            }
        }

        // With n ranges there are n+2 anchors and 2n control points, which is the number that
        // onDraw's indexing relies on.
        this.controlPoints = calculateControlPoint(this.points)

        // Needed so that onMeasure runs again and picks up the new viewWidth.
        requestLayout()
    }

    /**
     * 获取高低潮y坐标
     */
    fun rangeY(range: DTOTide.DTOTideRange): Float {
        // "high" maps to scale 1 and lands at chartTop; "low" and any other type map to 0.5 and
        // land at mid-chart. For example, with chartHeight 270px the low point is chartTop + 135.
        val scale = when (range.type) {
            "high" -> 4f
            "low" -> 2f
            else -> 2f
        } / 4f
        // 根据比例算出y坐标的值
        return chartTop + chartHeight * (1 - scale)
    }

    /**
     * 获取边缘点y坐标
     */
    fun edgeY(range: DTOTide.DTOTideRange): Float {
        // Inverted from rangeY: a high range gets a mid-chart edge and a low range gets an edge at
        // chartTop, so the curve at each end slopes the opposite way from the outermost point.
        val scale = when (range.type) {
            "high" -> 2f
            "low" -> 4f
            else -> 2f
        } / 4f
        // 根据比例算出y坐标的值
        return chartTop + chartHeight * (1 - scale)
    }

    /**
     * 计算控制点
     */
    private fun calculateControlPoint(anchorPoints: MutableList<PointF>): List<PointF> {
        val controlPoints: MutableList<PointF> = ArrayList()
        // No anchors means no control points; onDraw also needs more than two anchors before it
        // draws the curve.
        if (anchorPoints.isEmpty()) {
            return controlPoints
        }
        val len = anchorPoints.size
        // xE holds the midpoints of consecutive anchors (len-1 entries); yE holds the midpoints of
        // consecutive xE entries (len-2 entries).
        val xE: MutableList<PointF> = ArrayList()
        val yE: MutableList<PointF> = ArrayList()
        for (i in 0 until len - 1) {
            xE.add(PointF().apply {
                x = (anchorPoints[i].x + anchorPoints[i + 1].x) / 2
                y = (anchorPoints[i].y + anchorPoints[i + 1].y) / 2
            })
        }
        for (i in 0 until xE.size - 1) {
            yE.add(PointF().apply {
                x = (xE[i].x + xE[i + 1].y) / 2
                y = (xE[i].y + xE[i + 1].y) / 2
            })
        }
        //偏移
        for (i in yE.indices) {
            // Each inner anchor gets the two midpoints on either side of it, moved vertically by
            // the same amount: anchor.y minus yE.y. The pair is shifted so its midpoint height
            // matches the anchor. The x coordinates stay at the segment midpoints.
            val pl = PointF()
            pl.x = xE[i].x
            pl.y = xE[i].y + anchorPoints[i + 1].y - yE[i].y
            val pr = PointF()
            pr.x = xE[i + 1].x
            pr.y = xE[i + 1].y + anchorPoints[i + 1].y - yE[i].y
            controlPoints.add(pl)
            controlPoints.add(pr)
        }
        return controlPoints
    }

    /**
     * Canvas is nullable in this signature, so a null canvas simply draws nothing.
     */
    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (canvas == null) {
            return
        }

        // 画虚线
        dashPaint?.let {
            // A dashed baseline across the full width at the bottom of the chart band, the level
            // where the markers, dots and fill end.
            canvas.drawLine(
                0f,
                chartTop + chartHeight,
                viewWidth,
                chartTop + chartHeight,
                it
            )
        }

        // y坐标基准点（图表底部）
        val baseY = chartTop + chartHeight

        // 绘制潮位曲线和阴影
        val anchorPoints = this.points
        val controlPoints = this.controlPoints
        // At least one range gives 3 anchors, the minimum needed for two quadratic end segments.
        if (controlPoints != null && anchorPoints.size > 2) {
            linePath.reset()
            fillPath.reset()

            linePath.moveTo(anchorPoints[0].x, anchorPoints[0].y)
            // The fill outline starts on the baseline below the first anchor, so the shape can
            // close down to the axis.
            fillPath.moveTo(anchorPoints[0].x, baseY)
            fillPath.lineTo(anchorPoints[0].x, anchorPoints[0].y)

            for (i in anchorPoints.indices) {
                if (i == 0) {
                    // The first segment is quadratic because the off-screen start anchor has no
                    // control point of its own; it uses only controlPoints[0].
                    linePath.quadTo(
                        controlPoints[i].x,
                        controlPoints[i].y,
                        anchorPoints[i + 1].x,
                        anchorPoints[i + 1].y
                    )
                    fillPath.quadTo(
                        controlPoints[i].x,
                        controlPoints[i].y,
                        anchorPoints[i + 1].x,
                        anchorPoints[i + 1].y
                    )
                } else {
                    // Inner segments are cubic, using the right control point of anchor i and the
                    // left control point of anchor i+1. For example, when i=1 these are
                    // controlPoints[1] and controlPoints[2].
                    if (i < anchorPoints.size - 2) {
                        linePath.cubicTo(
                            controlPoints[2 * i - 1].x,
                            controlPoints[2 * i - 1].y,
                            controlPoints[2 * i].x,
                            controlPoints[2 * i].y,
                            anchorPoints[i + 1].x,
                            anchorPoints[i + 1].y
                        )
                        fillPath.cubicTo(
                            controlPoints[2 * i - 1].x,
                            controlPoints[2 * i - 1].y,
                            controlPoints[2 * i].x,
                            controlPoints[2 * i].y,
                            anchorPoints[i + 1].x,
                            anchorPoints[i + 1].y
                        )
                    } else {
                        // The last segment is quadratic with the final control point. With one
                        // range (3 anchors), i=1 uses controlPoints[1] to reach the off-screen end
                        // point.
                        if (i == anchorPoints.size - 2) {
                            linePath.quadTo(
                                controlPoints[2 * (anchorPoints.size - 2) - 1].x,
                                controlPoints[2 * (anchorPoints.size - 2) - 1].y,
                                anchorPoints[i + 1].x,
                                anchorPoints[i + 1].y
                            )
                            fillPath.quadTo(
                                controlPoints[2 * (anchorPoints.size - 2) - 1].x,
                                controlPoints[2 * (anchorPoints.size - 2) - 1].y,
                                anchorPoints[i + 1].x,
                                anchorPoints[i + 1].y
                            )
                            // Dropping to the baseline closes the fill shape, because drawing a
                            // filled path closes any open contour implicitly.
                            fillPath.lineTo(anchorPoints[i + 1].x, baseY)
                        }
                    }
                }
            }

            linePaint?.let {
                canvas.drawPath(linePath, it)
            }

            // A vertical gradient from half-transparent blue at chartTop to fully transparent at
            // the baseline, clamped outside that range.
            gradientPaint?.let { paint ->
                val shader = LinearGradient(
                    viewWidth / 2,
                    chartTop,
                    viewWidth / 2,
                    baseY,
                    intArrayOf(Color.parseColor("#8051A2FF"), Color.TRANSPARENT),
                    null,
                    Shader.TileMode.CLAMP
                )
                paint.shader = shader

                canvas.drawPath(fillPath, paint)
            }
        }

        // 绘制潮位点和文字
        for ((index, range) in ranges.withIndex()) {
            // Ranges with an empty type get no marker or labels, but they still take up a column
            // and an anchor on the curve.
            if (TextUtils.isEmpty(range.type)) {
                continue
            }
            val tideX = columnWidth * index + columnWidth / 2
            dashPaint?.let {
                // Dashed vertical marker from the baseline up to the point's height.
                canvas.drawLine(tideX, baseY, tideX, rangeY(range), it)
            }

            dotPaint?.let {
                // The dot is placed on the baseline below the point, not on the curve, with a
                // radius of 5dp.
                canvas.drawCircle(tideX, baseY, dpToPx(5f), it)
            }

            timePaint?.let { paint ->
                val tideTime = range.time?.let {
                    // Only the hours and minutes of the time are kept, so "… 06:30:00" becomes
                    // "06:30". A parse failure is logged and yields null, which skips the label.
                    try {
                        val date: Date =
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it)
                        val time =
                            SimpleDateFormat("HH:mm").format(date!!)
                        time
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                // The baseline sits at baseY minus fontMetrics.top (a negative value), so the top
                // of the text lands 6dp below the chart's bottom edge, inside timeLabelHeight.
                tideTime?.let {
                    // 测量文字的宽度
                    val tideTimeMeasureWidth = paint.measureText(it)
                    // 绘制文字
                    canvas.drawText(
                        tideTime,
                        tideX - tideTimeMeasureWidth / 2,
                        baseY - paint.fontMetrics.top + dpToPx(6f),
                        paint
                    )
                }
            }

            // 绘制潮位高度数值
            heightPaint?.let { paint ->
                val height = range.height / 100f
                // 保留两位小数
                val df = DecimalFormat("#.##");
                // The height is divided by 100 and truncated to two decimals with no trailing
                // zeros. For example, 1239 gives "12.39m", 250 gives "2.5m" and 12.999 floors to
                // "12.99m".
                df.roundingMode = RoundingMode.FLOOR
                val tideRangeHeight = "${df.format(height)}m"
                // 测量文字的宽度
                val tideHeightMeasureWidth = paint.measureText(tideRangeHeight)
                // 绘制文字
                canvas.drawText(
                    tideRangeHeight,
                    tideX - tideHeightMeasureWidth / 2,
                    rangeY(range) - dpToPx(2f) - paint.fontMetrics.bottom,
                    paint
                )
            }

            // 绘制文字
            typePaint?.let { paint ->
                val tideType = when (range.type) {
                    "high" -> "满潮"
                    "low" -> "干潮"
                    else -> null
                }
                // Types other than "high" and "low" get no caption, although their marker, time
                // and height are still drawn.
                tideType?.let {
                    // 测量文字的宽度
                    val tideTypeMeasureWidth = paint.measureText(it)
                    // 绘制文字
                    canvas.drawText(
                        it,
                        tideX - tideTypeMeasureWidth / 2,
                        rangeY(range) - dpToPx(2f) - paint.fontMetrics.bottom - typeTextHeight,
                        paint
                    )
                }
            }
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored, so the view always takes the size computed in init() and
        // setTide().
        setMeasuredDimension(
            this.viewWidth.toInt(),
            this.viewHeight.toInt()
        )
    }
}
