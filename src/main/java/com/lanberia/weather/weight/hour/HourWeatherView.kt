/*
 * Draws an hourly forecast strip in which each hour is one column: the time, a weather icon,
 * weather text, a point on a smoothed temperature curve with its label, a split AQI colour bar,
 * and wind direction and speed. setHourData stores the list, caches scaled icons, sizes the
 * columns from the screen width, maps temperatures to curve points and Bézier control points, then
 * requests layout and a redraw. onMeasure reports the width derived there and a fixed height
 * summed at construction, and onDraw paints from the stored lists. setParentScrollX turns a scroll
 * offset into the highlighted AQI column and half.
 */
package com.lanberia.weather.weight.hour

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt

import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.tab.dto.DTOWeather.DTOWeatherHour

import com.blankj.utilcode.util.ScreenUtils
import common.weather.WeatherIconMapper

import app.init.SdkBootstrapApplication

import java.util.Collections

/**
 * 24小时天气——贝塞尔曲线View
 */
class HourWeatherView : FrameLayout {

    // 设置的逐小时数据
    private var hours: List<DTOWeatherHour>? = null

    // 每一项的宽度
    private var itemWidth = 0f

    // 内容的宽度
    private var contentWidth = 0f

    // 曲线点的集合
    private var points: MutableList<PointF> = ArrayList()

    // 曲线点贝塞尔控制点集合
    private var controlPoints: MutableList<PointF> = ArrayList()

    // 逐小时温度集合
    private var tempList: MutableList<Int> = ArrayList()

    // 可见item的个数
    private val visibleItemCount = 6f

    // type为1的时段的渐变背景画笔
    private lateinit var windPaint: Paint

    /**
     * Reused rectangles for the left and right halves of each column's AQI bar. onDraw refills
     * them for every column, so drawing allocates no new rectangles.
     */
    private lateinit var leftRect: RectF
    private lateinit var rightRect: RectF

    /**
     * Reused rectangle for the gradient background behind columns whose type is 1. It spans one
     * column, from the view top to just under the point labels.
     */
    private lateinit var windRect: RectF

    /**
     * Scratch path that drawRoundRectClipped rebuilds on every call. It serves both as the clip
     * and as the shape drawn.
     */
    private lateinit var clipPath: Path

    // 高亮AQI的item下标
    private var selectedIndex = 0
    /**
     * Chooses which half of the selected column's AQI bar is highlighted. When true, the left half
     * is drawn opaque and the AQI text sits over the left quarter. When false, the right half and
     * the right quarter are used.
     */
    private var selectedSecondHalf = false

    /**
     * Scaled icon bitmaps keyed by weather code. setHourData fills the map so that each code is
     * decoded and scaled once per view, and this class never removes entries.
     */
    private val iconCache: MutableMap<Int, Bitmap> = mutableMapOf()

    // 24小时贝塞尔曲线的画线Path
    private var linePath: Path? = null

    // 24小时贝塞尔曲线的渐变色区域Path
    private var gradientPath: Path? = null

    // 网格线画笔
    private var gridPaint: Paint? = null

    // 画线画笔
    private var linePaint: Paint? = null

    // 渐变画笔
    private var fillPaint: Paint? = null

    // 点的画笔
    private var dotPaint: Paint? = null

    // 时间文本高度
    private var timeTextHeight = 0f

    // 时间文本画笔
    private var timePaint: Paint? = null

    // 图标画笔
    private var iconPaint: Paint? = null

    // 图标下方天气文本高度
    private var tempTextHeight = 0f

    // 图标下方天气文本画笔
    private var tempPaint: Paint? = null

    // 点上面的气温文本高度
    private var pointLabelHeight = 0f

    // 点上面的气温文本画笔
    private var pointLabelPaint: Paint? = null

    // AQI文本高度
    private var weatherTextHeight = 0f

    // AQI文本画笔
    private var weatherPaint: Paint? = null

    // AQI填充画笔
    private var aqiBgPaint: Paint? = null

    // 风向文本高度
    private var windDirHeight = 0f

    // 风向文本画笔
    private var windDirPaint: Paint? = null

    // 风速文本高度
    private var windSpeedHeight = 0f

    // 风速文本画笔
    private var windSpeedPaint: Paint? = null

    // 图标尺寸
    private var iconSize = 0f

    // 曲线区域高度
    private var chartHeight = 0f

    // AQI色条高度
    private var verticalGap = 0f

    // 顶部的空白
    private var topPadding = 0f

    // 小间隔
    private var smallGap = 0f
    /**
     * Extra spacings converted to pixels in the measuring init block. smallGap2 separates the icon
     * from the text under it, gap8 separates the curve area from the AQI text, and gap2b and gap8b
     * come before the wind direction row.
     */
    private var smallGap2 = 0f
    private var gap8 = 0f
    private var gap2b = 0f
    private var gap8b = 0f

    // 测量高度
    private var measuredHeight = 0f

    /**
     * Both constructors leave all setup to the property initialisers and init blocks, which run in
     * declaration order after the super constructor.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    /**
     * Allocates the reusable paths, the rectangles and the type-1 background paint before any
     * drawing can use them.
     */
    init {
        linePath = Path()
        gradientPath = Path()
        windPaint = Paint().apply { isAntiAlias = true }

        leftRect = RectF()
        rightRect = RectF()

        clipPath = Path()

        windRect = RectF()
    }

    /**
     * 文本Paints集合
     */
    init {
        // Each paint below takes its colour from a resource through the application instance and
        // falls back to 0, a fully transparent colour, when that instance is null. Text heights
        // are read from fontMetrics bottom minus top right after the text size is set, because the
        // measuring init block sums them.
        gridPaint = Paint().apply { isAntiAlias = true }
        gridPaint!!.run {
            style = Paint.Style.STROKE
            strokeWidth = 1f
            color = SdkBootstrapApplication.instance?.let {
                ContextCompat.getColor(it, R.color.base_black_line)
            } ?: 0
        }

        linePaint = Paint().apply { isAntiAlias = true }
        linePaint!!.run {
            style = Paint.Style.STROKE
            // The width is 2dp converted with toPx, so the curve keeps the same physical thickness
            // across screen densities. The dots below use the same colour.
            strokeWidth = 2f.toPx()
            color = "#FF51A2FF".toColorInt()
        }

        fillPaint = Paint().apply { isAntiAlias = true }
        fillPaint!!.style = Paint.Style.FILL

        dotPaint = Paint().apply { isAntiAlias = true }
        dotPaint!!.run {
            style = Paint.Style.FILL
            color = "#FF51A2FF".toColorInt()
            // A shadow of radius 15 px with no offset gives each dot a soft glow in a translucent
            // version of the dot colour.
            setShadowLayer(15f, 0f, 0f, "#5051A2FF".toColorInt())
        }

        timePaint = Paint().apply { isAntiAlias = true }
        timePaint!!.run {
            textSize = 15f.toPx()
            color = SdkBootstrapApplication.instance?.let {
                ContextCompat.getColor(it, R.color.base_black_2)
            } ?: 0
            // Full line height from the font's top to its bottom. The time row reserves this much
            // vertical space.
            timeTextHeight =
                fontMetrics.bottom - fontMetrics.top
        }

        // Left at its defaults and used only to draw the cached icon bitmaps.
        iconPaint = Paint().apply { isAntiAlias = true }

        tempPaint = Paint().apply { isAntiAlias = true }
        tempPaint!!.run {
            textSize = 16f.toPx()
            color = SdkBootstrapApplication.instance?.let {
                ContextCompat.getColor(it, R.color.base_black_2)
            } ?: 0
            tempTextHeight =
                fontMetrics.bottom - fontMetrics.top
        }

        pointLabelPaint = Paint().apply { isAntiAlias = true }
        pointLabelPaint!!.run {
            textSize = 16f.toPx()
            color = SdkBootstrapApplication.instance?.let {
                ContextCompat.getColor(it, R.color.base_black_2)
            } ?: 0
            pointLabelHeight =
                fontMetrics.bottom - fontMetrics.top
        }

        weatherPaint = Paint().apply { isAntiAlias = true }
        weatherPaint!!.run {
            textSize = 12f.toPx()
            color = SdkBootstrapApplication.instance?.let {
                ContextCompat.getColor(it, R.color.base_black_2)
            } ?: 0
            weatherTextHeight =
                fontMetrics.bottom - fontMetrics.top
        }

        // Gets its colour and alpha set per column in onDraw, so no fixed colour is set here.
        aqiBgPaint = Paint().apply { isAntiAlias = true }

        windDirPaint = Paint().apply { isAntiAlias = true }
        windDirPaint!!.run {
            textSize = 14f.toPx()
            color = SdkBootstrapApplication.instance?.let {
                ContextCompat.getColor(it, R.color.base_black_2)
            } ?: 0
            windDirHeight =
                fontMetrics.bottom - fontMetrics.top
        }

        windSpeedPaint = Paint().apply { isAntiAlias = true }
        windSpeedPaint!!.run {
            textSize = 14f.toPx()
            color = SdkBootstrapApplication.instance?.let {
                ContextCompat.getColor(it, R.color.base_black_3)
            } ?: 0
            windSpeedHeight =
                fontMetrics.bottom - fontMetrics.top
        }

        windPaint = Paint().apply { isAntiAlias = true }
    }

    // 测量计算
    init {
        // Sizes are converted here, after the paint block has run, so the text heights already
        // hold real values when measuredHeight sums them.
        iconSize = 28f.toPx()
        chartHeight = 70f.toPx()
        verticalGap = 8f.toPx()
        topPadding = 16f.toPx()
        // 小间隔
        smallGap = 2f.toPx()
        smallGap2 = 2f.toPx()
        gap8 = 8f.toPx()
        gap2b = 2f.toPx()
        gap8b = 8f.toPx()
        // Fixed view height: every row from the time text down to the wind speed, plus 12dp of
        // bottom space. It depends only on density and font sizes, not on the data.
        measuredHeight =
            12f.toPx() + // view底部的空白
                    (timeTextHeight // 时间文本高度
                            + topPadding // 顶部的空白
                            + iconSize // 天气图标尺寸
                            + smallGap
                            + tempTextHeight // 图标下方天气文本高度
                            + smallGap
                            + chartHeight // 图表高度
                            + weatherTextHeight // AQI文本高度
                            + gap8
                            + verticalGap // AQI色条高度
                            + windDirHeight // 风向文本高度
                            + gap8b
                            + windSpeedHeight) // 风速文本高度
    }

    //---------------------------------工具方法-----------------------------

    /**
     * 将dp转为像素px
     */
    fun Float.toPx(): Float {
        // Converts dp to px as density × value + 0.5. Zero is returned unchanged. A missing
        // application instance or a zero density falls back to a density of 3. Example: 2dp at
        // density 2.75 gives 6.0, and 16dp with no instance gives 48.5. The result stays a Float,
        // so the 0.5 is only a rounding offset for callers that truncate.
        return run {
            if (this != 0.toFloat()) SdkBootstrapApplication.instance?.resources?.let { resources ->
                val density = resources.displayMetrics.density
                // 取不到有效密度时按3倍计算
                if (density == 0f) 3f * this + 0.5f else density * this + 0.5f
            }
                ?: (3f * this + 0.5f) else this
        }
    }

    /**
     * 绘制顶部圆角的矩形
     *
     * @param canvas Canvas对象
     * @param paint  画笔
     * @param rect   长方形区域大小
     */
    fun drawRoundRectClipped(canvas: Canvas, paint: Paint, rect: RectF) {
        //清空Path
        clipPath.reset()

        //保存画布状态到栈中
        canvas.save()

        //顶部为圆角的长方形
        val radii =
            floatArrayOf(10f, 10f, 10f, 10f, 0f, 0f, 0f, 0f)
        // The radii array holds x/y pairs for top-left, top-right, bottom-right and bottom-left.
        // Only the top corners are therefore rounded, with a 10 px radius that is not converted
        // from dp. The save and restore around the clip keep it from affecting later drawing.
        clipPath.addRoundRect(
            rect,
            radii,
            Path.Direction.CCW
        )

        // 裁剪画布
        canvas.clipPath(clipPath)

        // 绘制
        canvas.drawPath(clipPath, paint)

        // 恢复画布到保存状态
        canvas.restore()
    }
    //---------------------------------工具方法### End-----------------------

    /**
     * 绘制的核心方法
     *
     * @param canvas Canvas对象
     */
    override fun onDraw(canvas: Canvas?) {
        // Grid lines are drawn first, so everything painted afterwards, including the curve fill
        // and the type-1 backgrounds, lies over them.
        super.onDraw(canvas)
        if (canvas == null) return
        // 绘制一下网格线，每个item的右侧的分割线
        hours?.forEachIndexed { index, hour ->
            val x = (index + 1) * itemWidth
            // Each line marks the right edge of a column at (index + 1) × itemWidth. It runs from
            // the top padding down to the bottom of the weather text, and the last one falls at
            // contentWidth.
            gridPaint?.let { gridPaint ->
                canvas.drawLine(
                    x,
                    topPadding,  // 顶部的空白
                    x,
                    topPadding // 顶部的空白
                        + timeTextHeight + smallGap // 时间文本高度
                        + iconSize + smallGap2 // 天气图标尺寸
                        + tempTextHeight, // 图标下方天气文本高度
                    gridPaint
                )
            }
        }

        // 曲线的点在 setHourData 中已经计算完毕，这里只需要绘制
        if (linePath != null && gradientPath != null) {
            // Local references to the paints and to the lists built by setHourData. onDraw only
            // reads the lists and never changes them.
            val paint = linePaint
            val fillPaint = fillPaint
            val points =
                points // 逐小时温度点集合
            val controlPoints =
                controlPoints // 曲线点贝塞尔控制点集合
            // A curve needs at least two points. With zero or one point, only the dot and its
            // label below are drawn.
            if (points.size > 1) {
                // Both paths are reset and rebuilt from the stored points on every draw, since
                // onDraw can run many times for one data set.
                gradientPath!!.reset()
                linePath!!.reset()

                // 曲线区域顶部
                val y =
                    (topPadding
                            + timeTextHeight
                            + smallGap
                            + iconSize
                            + smallGap2
                            + tempTextHeight)

                // Top of the curve area, the same sum that setHourData uses before adding the
                // label gap. pointBottom is therefore level with the highest possible point, and
                // the fill gradient starts there.
                val tempTop = y
                // 渐变的起始高度：留出点上面的气温文本
                val pointBottom = tempTop + pointLabelHeight + 10f.toPx()

                // 渐变区域的底部
                val bgBottom = (y + chartHeight // 图表高度
                        + gap8 // 间隙
                        + weatherTextHeight) // AQI文本高度

                // 贝塞尔曲线Path
                linePath!!.moveTo(points[0].x, points[0].y)
                // 贝塞尔渐变Path
                gradientPath!!.moveTo(points[0].x, bgBottom)
                // The fill path starts at the bottom under the first point and climbs to it. After
                // following the curve it drops to the bottom under the last point, which encloses
                // a filled area.
                gradientPath!!.lineTo(points[0].x, points[0].y)
                // Segment i joins points i and i+1. The first and last segments are quadratic with
                // one control point each, and the middle ones are cubic with two. With n points
                // there are 2(n−2) control points, stored as a left/right pair around each
                // interior point. A cubic segment i therefore uses index 2i−1, the right control
                // of point i, and index 2i, the left control of point i+1. Example with 4 points:
                // a quad with control 0, a cubic with controls 1 and 2, then a quad with control
                // 3.
                var i = 0
                points.forEach {
                    // 二阶贝塞尔
                    if (i == 0) {
                        // 贝塞尔曲线Path
                        linePath!!.quadTo(
                            controlPoints[i].x,
                            controlPoints[i].y,
                            points[i + 1].x,
                            points[i + 1].y
                        )
                        // 贝塞尔渐变Path
                        gradientPath!!.quadTo(
                            controlPoints[i].x,
                            controlPoints[i].y,
                            points[i + 1].x,
                            points[i + 1].y
                        )
                        // With two points this first segment is also the last, so the fill closes
                        // down to the bottom here.
                        if (points.size == 2) gradientPath!!.lineTo(points[1].x, bgBottom)
                    } else if (i < points.size - 2) {
                        // 三阶贝塞尔
                        // 贝塞尔曲线Path
                        linePath!!.cubicTo(
                            controlPoints[2 * i - 1].x,
                            controlPoints[2 * i - 1].y,
                            controlPoints[2 * i].x,
                            controlPoints[2 * i].y,
                            points[i + 1].x,
                            points[i + 1].y
                        )
                        // 贝塞尔渐变Path
                        gradientPath!!.cubicTo(
                            controlPoints[2 * i - 1].x,
                            controlPoints[2 * i - 1].y,
                            controlPoints[2 * i].x,
                            controlPoints[2 * i].y,
                            points[i + 1].x,
                            points[i + 1].y
                        )
                    } else if (i == points.size - 2) {
                        // 二阶贝塞尔
                        // 贝塞尔曲线Path
                        linePath!!.quadTo(
                            controlPoints[(points.size - 2) * 2 - 1].x,
                            controlPoints[(points.size - 2) * 2 - 1].y,
                            points[i + 1].x,
                            points[i + 1].y
                        )
                        // 贝塞尔渐变Path
                        gradientPath!!.quadTo(
                            controlPoints[(points.size - 2) * 2 - 1].x,
                            controlPoints[(points.size - 2) * 2 - 1].y,
                            points[i + 1].x,
                            points[i + 1].y
                        )

                        // 渐变区域闭合到底部
                        gradientPath!!.lineTo(
                            points[i + 1].x,
                            bgBottom
                        )
                    }
                    // i advances in step with forEach. The final point, i = n−1, matches no branch
                    // because no segment starts there.
                    i++
                }

                // 贝塞尔曲线渲染
                paint?.let { paint -> canvas.drawPath(linePath!!, paint) }
                // 贝塞尔渐变区域渲染
                fillPaint?.let { fillPaint ->
                    val colors =
                        intArrayOf(
                            "#6651A2FF".toColorInt(),
                            Color.TRANSPARENT
                        )
                    // The gradient runs vertically at the content's centre x, from translucent
                    // blue at pointBottom to transparent at bgBottom. CLAMP keeps the start colour
                    // for any fill above pointBottom. A new shader is created on each draw.
                    val centerX = contentWidth / 2
                    fillPaint.shader = LinearGradient(
                        centerX,
                        pointBottom,
                        centerX,
                        bgBottom,
                        colors,
                        null,
                        Shader.TileMode.CLAMP
                    )
                    // The fill is drawn after the line, so it paints over the lower half of the
                    // stroke.
                    canvas.drawPath(gradientPath!!, fillPaint)
                }
            }
        }

        // 绘制点和点的label
        // 画点
        points.forEachIndexed { index, pointF ->
            val pointF =
                pointF
            // The dot radius is 4dp and is converted on every draw.
            dotPaint?.let { dotPaint ->
                canvas.drawCircle(
                    pointF.x,
                    pointF.y,
                    4f.toPx(),
                    dotPaint
                )
            }

            // Labels read hours rather than tempList but show the same truncated integer
            // temperature. The index check keeps the lookup within hours if the two lists ever
            // differ in length.
            hours?.let { hours ->
                // 绘制气温点上的label
                if (index < hours.size) {
                    val text = hours[index].temperature.toInt().toString() + "°"
                    pointLabelPaint?.let { pointLabelPaint ->
                        val textWidth = pointLabelPaint.measureText(text)
                        val centerX =
                            ((itemWidth * index)
                                    + itemWidth / 2f // 居中
                                    - (textWidth / 2) // 文本长度
                                    )
                        // The baseline is the dot's y minus fontMetrics.bottom minus 6dp, so the
                        // lowest part of the glyphs ends 6dp above the dot centre. The x centres
                        // the text in the column, which is also the dot's x.
                        canvas.drawText(
                            text,
                            centerX,
                            pointF.y
                                    - pointLabelPaint.fontMetrics.bottom  // 基线
                                    - 6f.toPx(), // 文本的下边界中心点
                            pointLabelPaint
                        )
                    }
                }
            }
        }

        // 绘制其他信息
        hours?.let { hours ->
            hours.forEachIndexed { index, hour ->
                // type为1的时段绘制渐变背景
                if (hour.type == 1) {
                    // The colours go transparent → translucent blue → transparent. With null
                    // positions they are spread evenly, so the band is strongest halfway down and
                    // fades at both ends.
                    val colors =
                        intArrayOf(
                            "#0051A2FF".toColorInt(),
                            "#4051A2FF".toColorInt(),
                            "#0051A2FF".toColorInt()
                        )
                    // 背景高度，到点上面的气温文本为止
                    val riseHeight =
                        (
                                topPadding // 顶部的空白
                                        + timeTextHeight // 时间文本高度
                                        + smallGap
                                        + iconSize // 图标高度
                                        + smallGap2
                                        + tempTextHeight  // 图标下方天气文本高度
                                        + pointLabelHeight // 点上面的气温文本高度
                                        + 10f.toPx()
                                )
                    // The gradient is vertical, with the same x at both ends, from the view top to
                    // riseHeight. That is the same level as pointBottom in the curve fill. A new
                    // shader is made for each type-1 column.
                    windPaint.shader = LinearGradient(
                        index * itemWidth, 0f,
                        index * itemWidth, riseHeight, colors, null, Shader.TileMode.CLAMP
                    )

                    // 背景矩形区域
                    windRect.left = index * itemWidth
                    // The rectangle covers exactly one column, so adjacent type-1 hours form one
                    // continuous band.
                    windRect.right = (index + 1) * itemWidth
                    windRect.top = 0f
                    windRect.bottom = riseHeight

                    canvas.drawRect(
                        windRect,
                        windPaint
                    )
                }

                // 时间
                val hourText = hour.hourText
                // The time is centred in its column. Its baseline is topPadding minus
                // fontMetrics.top, which is negative, so the top of the text lands at topPadding.
                hourText?.let {
                    timePaint?.let { timePaint ->
                        val textWidth = timePaint.measureText(hourText)
                        val centerX =
                            ((itemWidth * index)
                                    + itemWidth / 2f // 居中
                                    - (textWidth / 2) // 文本长度
                                    )
                        canvas.drawText(
                            hourText,
                            centerX,
                            topPadding
                                    - timePaint.fontMetrics.top, // 基线 -top
                            timePaint
                        )
                    }
                }


                // 天气icon
                val weatherBitmap =
                    iconCache[hour.weatherCode]
                // The icon is centred in the column under the time row. It is drawn only when a
                // bitmap is cached for this weather code.
                val iconLeft = (itemWidth * index
                        + itemWidth / 2
                        - iconSize / 2)
                val iconTop = (topPadding
                        + timeTextHeight
                        + smallGap)
                iconPaint?.let { iconPaint ->
                    weatherBitmap?.let {
                        canvas.drawBitmap(
                            it,
                            iconLeft,
                            iconTop,
                            iconPaint
                        )
                    }
                }

                // 天气文本
                val weatherText =
                    hour.weatherText
                // Subtracting fontMetrics.top again places the top of this text directly under the
                // icon plus smallGap2.
                weatherText?.let {
                    tempPaint?.let { tempPaint ->
                        val weatherTextWidth =
                            tempPaint.measureText(weatherText)
                        val centerX =
                            ((itemWidth * index)
                                    + itemWidth / 2f // 居中
                                    - (weatherTextWidth / 2) // 文本长度
                                    )
                        canvas.drawText(
                            weatherText,
                            centerX,
                            topPadding
                                    + timeTextHeight
                                    + smallGap
                                    + iconSize
                                    + smallGap2
                                    - tempPaint.fontMetrics.top, // 基线 -top
                            tempPaint
                        )
                    }
                }

                // 绘制AQI色条，未选中时半透明
                val aqiColor =
                    WeatherIconMapper.getAqiColor(hour.aqi)
                // Each column's AQI bar is split at its centre into a left half, skipped for the
                // first column, and a right half, skipped for the last. Each half ends 1dp short
                // of its right end. The right half of column i and the left half of column i+1
                // therefore read as one bar across the boundary, with 1dp gaps. Unselected halves
                // use alpha 153. Only the selected half is drawn opaque and gets the AQI text.
                val aqiText = hour.aqiText
                aqiBgPaint?.let { aqiBgPaint ->
                    val dividerWidth = 1f.toPx()
                    aqiBgPaint.color = aqiColor
                    val rectTop = (topPadding
                            + timeTextHeight
                            + smallGap
                            + iconSize
                            + smallGap2
                            + tempTextHeight
                            + chartHeight // 图表高度
                            + gap8 // 间隙
                            + weatherTextHeight) // AQI文本高度
                    val rectBottom =
                        rectTop + verticalGap
                    aqiBgPaint.color = aqiColor
                    // Alpha is set after the colour because assigning a colour also replaces the
                    // paint's alpha.
                    aqiBgPaint.alpha = 153
                    if (selectedIndex == index && selectedSecondHalf) {
                        aqiBgPaint.alpha = 255
                        // 绘制AQI
                        aqiText?.let {
                            // The shared weatherPaint is recoloured to this column's AQI colour,
                            // and that colour remains on the paint until the next assignment.
                            weatherPaint?.let { weatherPaint ->
                                weatherPaint.color = aqiColor
                                val aqiTextWidth =
                                    weatherPaint.measureText(aqiText)
                                // For a left-half highlight, the text is centred on the column's
                                // first quarter. Example: with itemWidth 160 and a 30 px text in
                                // column 2, x = 320 + 40 − 15 = 345.
                                val centerX =
                                    ((itemWidth * index)
                                            + itemWidth / 4f // 左半格居中
                                            - (aqiTextWidth / 2) // 文本长度
                                            )
                                canvas.drawText(
                                    aqiText,
                                    centerX,
                                    topPadding
                                            + timeTextHeight
                                            + smallGap
                                            + iconSize
                                            + smallGap2
                                            + tempTextHeight
                                            + chartHeight// 图表高度
                                            + gap8 // 间隙
                                            - weatherPaint.fontMetrics.top, // 基线 -top
                                    weatherPaint
                                )
                            }
                        }
                    }
                    // 左半格的圆角色条，右侧留出1dp间隔
                    if (index != 0) {
                        // The left half runs from the column start to its centre, minus the 1dp
                        // divider.
                        leftRect.top = rectTop
                        leftRect.bottom = rectBottom
                        leftRect.left = itemWidth * index
                        leftRect.right = (leftRect.left
                                + itemWidth / 2) - dividerWidth

                        drawRoundRectClipped(
                            canvas,
                            aqiBgPaint,
                            leftRect
                        )
                    }
                    // Reset to the unselected alpha, because the left-half branch above may have
                    // left it at 255.
                    aqiBgPaint.alpha = 153
                    if (selectedIndex == index && !selectedSecondHalf) {
                        aqiBgPaint.alpha = 255
                        // 绘制AQI
                        aqiText?.let {
                            weatherPaint?.let { weatherPaint ->
                                weatherPaint.color = aqiColor
                                val aqiTextWidth =
                                    weatherPaint.measureText(aqiText)
                                // For a right-half highlight, x = (index + 1) × itemWidth −
                                // itemWidth/4 − width/2, which centres the text on the column's
                                // last quarter.
                                val centerX =
                                    (((index + 1) * itemWidth) // 第index + 1个item的起始位置
                                            - itemWidth / 4f // 右半格居中
                                            - (aqiTextWidth / 2) // 文本长度
                                            )
                                canvas.drawText(
                                    aqiText,
                                    centerX,
                                    topPadding
                                            + timeTextHeight
                                            + smallGap
                                            + iconSize
                                            + smallGap2
                                            + tempTextHeight
                                            + chartHeight // 图表高度
                                            + gap8 // 间隙
                                            - weatherPaint.fontMetrics.top, // 基线 -top
                                    weatherPaint
                                )
                            }
                        }
                    }
                    // 右半格的圆角色条，右侧留出1dp间隔
                    if (index != hours.size - 1) {
                        rightRect.top = rectTop
                        rightRect.bottom = rectBottom
                        // The right half starts at the column centre and ends 1dp before the next
                        // column.
                        rightRect.left =
                            (itemWidth / 2
                                    + itemWidth * index)
                        rightRect.right =
                            ((index + 1) * itemWidth) // 第index + 1个item的起始位置
                                .minus(dividerWidth)

                        drawRoundRectClipped(
                            canvas,
                            aqiBgPaint,
                            rightRect
                        )
                    }
                }

                // 风向
                val windFx = "${hour.windDirection}风"
                // The direction text has a fixed suffix character appended. Its top sits below the
                // AQI bar, after gap2b and gap8b.
                windFx.let {
                    windDirPaint?.let { windDirPaint ->
                        val windFxTextWidth =
                            windDirPaint.measureText(windFx)
                        val centerX =
                            ((itemWidth * index)
                                    + itemWidth / 2 // 居中
                                    - (windFxTextWidth / 2) // 文本长度
                                    )
                        canvas.drawText(
                            windFx,
                            centerX,
                            topPadding
                                    + timeTextHeight
                                    + smallGap
                                    + iconSize
                                    + smallGap2
                                    + tempTextHeight
                                    + chartHeight // 图表高度
                                    + gap8 // 间隙
                                    + weatherTextHeight // AQI文本高度
                                    + gap2b
                                    + verticalGap
                                    + gap8b - windDirPaint.fontMetrics.top, // 基线 -top
                            windDirPaint
                        )
                    }
                }

                // 风速
                val windSpeed = hour.windSpeed
                // Skipped when the speed is null. This is the last row, and its top lies directly
                // under the wind direction row.
                windSpeed?.let {
                    windSpeedPaint?.let { windSpeedPaint ->
                        val windSpeedTextWidth =
                            windSpeedPaint.measureText(windSpeed)
                        val centerX =
                            ((itemWidth * index)
                                    + itemWidth / 2f // 居中
                                    - (windSpeedTextWidth / 2) // 文本长度
                                    )
                        canvas.drawText(
                            windSpeed,
                            centerX,
                            topPadding // 顶部的空白
                                    + timeTextHeight
                                    + smallGap
                                    + iconSize
                                    + smallGap2
                                    + tempTextHeight
                                    + chartHeight // 图表高度
                                    + gap8 // 间隙
                                    + weatherTextHeight // AQI文本高度
                                    + gap2b
                                    + verticalGap
                                    + gap8b
                                    + windDirHeight
                                    - windSpeedPaint.fontMetrics.top, // 基线 -top
                            windSpeedPaint
                        )
                    }
                }
            }
        }
    }

    /**
     * super.onMeasure measures any children first. The result is then replaced with contentWidth
     * by the fixed height, whatever the specs ask, so the width is 0 until setHourData runs.
     */
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            contentWidth.toInt(),
            measuredHeight.toInt()
        )
    }

    /**
     * 设置24小时数据
     *
     * @param hours 要展示的数据项集合
     */
    fun setHourData(hours: List<DTOWeatherHour>?) {
        // 保存data
        this.hours = hours

        // 填充icon集合，避免重复创建
        hours?.forEach {
            // 解码天气图标并缩放到图标尺寸
            if ((!iconCache.containsKey(it.weatherCode))) {
                // The mapped drawable is decoded at its native size, then scaled with filtering to
                // a square of iconSize. A null decode result is not scaled.
                var bitmap = BitmapFactory.decodeResource(
                    resources,
                    WeatherIconMapper.getWeatherIconRes(it.weatherCode)
                )
                bitmap?.let {
                    bitmap = it.run {
                        Bitmap.createScaledBitmap(
                            this,
                            iconSize.toInt(),
                            iconSize.toInt(),
                            true
                        )
                    }
                }
                // Stored under the weather code, so later calls with the same code skip decoding.
                iconCache[it.weatherCode] = bitmap
            }
        }

        // 屏幕宽度减去20dp后按可见个数均分
        itemWidth = ((ScreenUtils.getScreenWidth().toFloat()) - 20f.toPx()) / visibleItemCount
        // 更新点集合
        tempList.clear()
        // toInt truncates toward zero, so 23.9 becomes 23. The curve and the labels both use this
        // integer.
        hours?.forEach {
            tempList.add(it.temperature.toInt())
        }
        // 内容宽度根据tempList计算
        contentWidth = itemWidth * tempList.size
        // Both extremes default to 0 for an empty list. No points are built in that case anyway.
        val maxPoint =
            if (tempList.isNotEmpty()) Collections.max(tempList) else 0
        val minPoint =
            if (tempList.isNotEmpty()) Collections.min(tempList) else 0
        // Points are cleared and rebuilt. Each x is the centre of its column.
        points.clear()
        tempList.forEachIndexed { index, aFloat ->
            val point = PointF()
            point.x = index * itemWidth + itemWidth / 2f
            // 天气点上的label高度空间
            val pointLabelGap =
                (pointLabelHeight
                        + 10f.toPx())
            // 点可用区域的顶部
            val bgTop =
                (topPadding // 顶部的空白
                        + timeTextHeight // 时间文本高度
                        + smallGap
                        + iconSize // 图标高度
                        + smallGap2
                        + tempTextHeight  // 图标下方天气文本高度
                        + pointLabelGap) // 气温文本覆盖区域
            // Equal max and min would divide by zero below, so a flat series is placed at the
            // middle of the usable height.
            if (maxPoint - minPoint == 0)
                point.y =
                    bgTop + (chartHeight - pointLabelGap) * (0.5f)
            else {
                // The highest temperature maps to bgTop and the lowest to bgTop + chartHeight −
                // pointLabelGap, which is the curve-area top plus chartHeight. Example: with min
                // 10 and max 20, a temperature of 15 gives factor 0.5, halfway between. The Int
                // difference divided by a Float gives a fractional ratio, not integer division.
                point.y =
                    (bgTop + (chartHeight - pointLabelGap)
                            * (1f - (aFloat - minPoint) / (maxPoint.toFloat() - minPoint)))
            }
            points.add(point)
        }

        // 更新控制点
        val pathSize = points.size
        // 相邻两个点之间的中点
        val mPoints1: MutableList<PointF> = ArrayList()
        // 相邻两个中点之间的中点
        val mPoints2: MutableList<PointF> =
            ArrayList()
        // 相邻两个点之间的三次贝塞尔曲线的控制点
        var controlPoints: MutableList<PointF> =
            ArrayList()
        // For smoothing, mPoints1 holds the midpoints of neighbouring points and mPoints2 the
        // midpoints of neighbouring midpoints. For each interior point i+1, its two controls keep
        // the x of the surrounding midpoints. Their y is shifted by points[i+1].y − mPoints2[i].y,
        // which moves the pair so its centre's height matches the point. Example: point y values
        // 100, 50, 100 give midpoint y 75 and 75 and an mPoints2 y of 75. The shift is −25, so
        // both controls get y 50, a flat tangent at the peak.
        points.let { points ->
            if (points.isNotEmpty()) {
                // n points give n−1 midpoints, n−2 second-level midpoints and 2(n−2) control
                // points, which matches the indices onDraw reads.
                for (i in 0 until pathSize - 1) {
                    val mPointF = PointF()
                    mPointF.x = (points[i].x + points[i + 1].x) / 2
                    mPointF.y = (points[i].y + points[i + 1].y) / 2
                    mPoints1.add(mPointF)
                }
                for (i in 0 until mPoints1.size - 1) {
                    val mPointF =
                        PointF()
                    mPointF.x = (mPoints1[i].x + mPoints1[i + 1].y) / 2
                    mPointF.y = (mPoints1[i].y + mPoints1[i + 1].y) / 2
                    mPoints2.add(mPointF)
                }
                for (i in mPoints2.indices) {
                    val lPointF =
                        PointF()
                    lPointF.x = mPoints1[i].x
                    lPointF.y = (mPoints1[i].y + points[i + 1].y - mPoints2[i].y)
                    val rPointF =
                        PointF()
                    rPointF.x = mPoints1[i + 1].x
                    rPointF.y =
                        (mPoints1[i + 1].y + points[i + 1].y - mPoints2[i].y)
                    controlPoints.add(lPointF)
                    controlPoints.add(rPointF)
                }
                // Two points have no middle point: their midpoint controls the one segment, a
                // straight line.
                if (pathSize == 2) controlPoints.add(mPoints1[0])
            }
        }
        // 赋值
        this.controlPoints = controlPoints
        // contentWidth changes with the data, so a layout pass is needed for onMeasure to pick up
        // the new width as well as a redraw.
        requestLayout()
        invalidate()
    }

    /**
     * Takes a parent scroll offset in pixels and updates the AQI highlight. Nothing happens
     * without data, before itemWidth is set, or when all columns fit in the six visible slots.
     */
    fun setParentScrollX(
        rawScrollX: Float,
    ) {
        if (hours == null) {
            return
        }
        if (itemWidth <= 0 || contentWidth <= itemWidth * visibleItemCount) {
            return
        }

        // The offset is turned into a fraction of the scrollable range, which is contentWidth
        // minus six columns, less 0.5 px. That fraction is then stretched over hours.size − 1
        // steps. Example: 24 hours at itemWidth 160 give a range of 2879.5 px. Scrolling 1440 px
        // gives progress ≈ 0.5 and adjusted ≈ 11.5, so column 11 is selected.
        val progress =
            rawScrollX / (contentWidth - itemWidth * visibleItemCount - 0.5f)
        val adjustedProgress =
            progress * (hours!!.size - 1)
        // toInt truncates toward zero, so the column changes only after a whole step has been
        // passed.
        val selectedIndex =
            adjustedProgress.toInt()
        // 按当前高亮的下标决定高亮哪半格：首项为false，末项为true
        val selectedSecondHalf = when (this.selectedIndex) {
            0 -> false
            hours!!.size - 1 -> true
            else -> adjustedProgress % 1 < 0.5f
        }
        // Redraws only when the column or the half actually changes, so repeated scroll callbacks
        // within one half cause no redraw.
        if (this.selectedIndex != selectedIndex || this.selectedSecondHalf != selectedSecondHalf) {
            this.selectedIndex = selectedIndex
            this.selectedSecondHalf = selectedSecondHalf

            invalidate()
        }
    }

}
