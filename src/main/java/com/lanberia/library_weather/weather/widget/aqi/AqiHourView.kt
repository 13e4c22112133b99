/*
 * Draws an hourly air-quality bar chart: a dashed three-line grid, one coloured bar per hour with
 * rounded top corners, a pointed label above the selected hour, and an hour caption under every
 * sixth bar. setAqiHourData fills aqiHourData, sets mWidth from the bar count, picks maxAqi and
 * requests layout. onMeasure and onDraw then read these shared geometry fields together with the
 * sizes fixed in init. The two listener interfaces are only declared and held in fields; nothing
 * in this class calls them.
 */
package com.lanberia.library_weather.weather.widget.aqi

import com.blankj.utilcode.util.ScreenUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import common.weather.WeatherIconMapper
import weather.aqi.AqiHourModel
import java.util.Collections

/**
 * 空气质量当日每小时变化View
 */
class AqiHourView : FrameLayout {

    private var barPaint: Paint? = null
    private var labelBackgroundPaint: Paint? = null

    private var textPaint: Paint? = null
    private var selectedTextPaint: Paint? = null

    var text: String? = null

    /**
     * Content width in pixels. setAqiHourData sets it, and onMeasure only ever raises it, up to
     * the screen width.
     */
    var mWidth = 0f

    val aqiHourData = mutableListOf<AqiHourModel>()

    private var barRect = RectF()
    private var labelRect = RectF()
    /**
     * Index of the hour whose label is drawn. A value outside aqiHourData's range draws no label.
     */
    var selectedIndex = 0
    private var trianglePath = Path()

    private var gridPaint: Paint? = null

    var onIndexSelectedListener: OnIndexSelectedListener? = null

    var onSelectedIndexScrollChangeListener: OnSelectedIndexScrollChangeListener? = null

    /**
     * The AQI value that maps to the top of the chart, either 300 or 500. It stays 0 until data is
     * set, but onDraw only divides by it inside loops over aqiHourData.
     */
    private var maxAqi = 0f
    private var chartHeight = 0F
    private var barStep = 0f
    private var leftOffset = 0f
    private var rightPadding = 0f
    private var totalHeight = 0f

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    init {
        gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.style = Paint.Style.STROKE;
            it.color = Color.parseColor("#ffb1b1b1");
            it.strokeWidth = dpToPx(0.5F);
            it.pathEffect = DashPathEffect(
                floatArrayOf(
                    dpToPx(1F),
                    dpToPx(2F)
                ), 0F
            );
        }

        barPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.style = Paint.Style.FILL;
        }

        labelBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.style = Paint.Style.FILL
        }

        selectedTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.textSize = dpToPx(12F)
            it.color = Color.WHITE
        }

        val textHeight = Paint(Paint.ANTI_ALIAS_FLAG).let {
            it.textSize = dpToPx(12F)
            it.color = Color.parseColor("#7A7A7A")
            val textHeight = it.fontMetrics.bottom - it.fontMetrics.top
            textPaint = it
            textHeight
        }

        chartHeight = dpToPx(50F)
        barStep = dpToPx(6F)
        leftOffset = dpToPx(40F)
        rightPadding = dpToPx(40F)

        // Bar area (two chart heights) plus one line of caption text plus the 30dp top margin that
        // onDraw shifts the canvas by.
        totalHeight = chartHeight * 2 + textHeight + dpToPx(30F)
    }

    fun dpToPx(dp: Float): Float {
        val scale = context.resources.displayMetrics.density
        // The 0.5 rounding term stays in the float result, so every size is half a pixel larger.
        // For example, 6dp at density 2 gives 12.5.
        return dp * scale + 0.5f
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return
        // Leaves 30dp above the bars for the label of a tall selected bar. This matches the 30dp
        // added to totalHeight.
        canvas.translate(0f, dpToPx(30f))
        //背景的网格
        gridPaint?.let { gridPaint ->
            repeat(3) {
                // Grid lines fall at y = 1dp, chartHeight and 2·chartHeight. Only the first is
                // moved off the top edge.
                val y = if (it == 0) {
                    dpToPx(1F) + chartHeight * it

                } else {
                    chartHeight * it

                }
                canvas.drawLine(dpToPx(1F), y, mWidth, y, gridPaint)
            }
        }

        aqiHourData.forEachIndexed { index, aqiHourModel ->
            val aqi = aqiHourModel.aqi
            barRect.apply {
                // Each hour owns a slot barStep wide, inset 1px on each side. For example, at
                // density 2, index 2 gives left 80.5+25+1 = 106.5 and right 80.5+37.5−1 = 117.
                left = leftOffset + index * barStep + 1f
                right = leftOffset + (index + 1) * barStep - 1f
                // Scales linearly, so aqi = maxAqi reaches y = 0 and aqi 0 sits at the bottom. For
                // example, with maxAqi 300 and aqi 150, top = chartHeight.
                top = ((maxAqi - aqi) / maxAqi) * chartHeight * 2
                bottom = chartHeight * 2
            }

            barPaint?.let { barPaint ->
                barPaint.color = WeatherIconMapper.getAqiColor(aqi)
                // 柱子只有顶部两个角是圆角
                val barPath = Path()
                // save/restore keeps this bar's clip from limiting later bars, the label and the
                // captions.
                canvas.save()
                val cornerRadius = dpToPx(2F)
                // The radii come in x,y pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the top two corners are rounded.
                barPath.addRoundRect(
                    barRect,
                    floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0F, 0F, 0F, 0F),
                    Path.Direction.CCW
                )
                canvas.clipPath(barPath)
                canvas.drawPath(barPath, barPaint)
                canvas.restore()
            }
        }
        if (selectedIndex in aqiHourData.indices && selectedIndex > -1) {
            val aqiHourModel = aqiHourData[selectedIndex]
            selectedTextPaint?.let { selectedTextPaint ->
                labelBackgroundPaint?.let { labelBackgroundPaint ->
                    val center = leftOffset + barStep * selectedIndex + barStep / 2
                    val text =
                        "${aqiHourModel.aqiHour} ${aqiHourModel.aqiText} ${aqiHourModel.aqi.toInt()}"

                    // This is the top y of the selected bar, using the same formula as
                    // barRect.top.
                    val barHeight = (maxAqi - aqiHourModel.aqi) / maxAqi * chartHeight * 2
                    val labelLeft = center - selectedTextPaint.measureText(text) / 2f
                    // labelTop is the text baseline, placed 12dp plus the font descent above the
                    // bar top.
                    val labelTop = barHeight - selectedTextPaint.fontMetrics.bottom - dpToPx(12f)
                    labelRect.apply {
                        left = labelLeft - dpToPx(4f)
                        right = labelLeft + selectedTextPaint.measureText(text) + dpToPx(4f)
                        // fontMetrics.top is negative, so the box spans ascent to descent with 2dp
                        // vertical and 4dp horizontal padding.
                        top = labelTop - dpToPx(2F) + selectedTextPaint.fontMetrics.top
                        bottom = labelTop + selectedTextPaint.fontMetrics.bottom + dpToPx(2f)
                    }


                    val radius = dpToPx(10f)
                    labelBackgroundPaint.color = WeatherIconMapper.getAqiColor(aqiHourModel.aqi)
                    canvas.drawRoundRect(
                        labelRect,
                        radius,
                        radius,
                        labelBackgroundPaint
                    )

                    // A pointer one bar wide, in the label colour, runs from the label bottom down
                    // to 4dp above the bar top.
                    trianglePath.reset()
                    trianglePath.moveTo(
                        center,
                        barHeight - dpToPx(4f)
                    )
                    trianglePath.lineTo(
                        center - barStep / 2f,
                        labelRect.bottom
                    )
                    trianglePath.lineTo(
                        center + barStep / 2f,
                        labelRect.bottom
                    )
                    canvas.drawPath(
                        trianglePath,
                        labelBackgroundPaint
                    )
                    // Text is drawn after the background and pointer so it stays on top.
                    canvas.drawText(text, labelLeft, labelTop, selectedTextPaint)
                }
            }
        }

        textPaint?.apply {
            aqiHourData.forEachIndexed { index, aqiHourModel ->
                if (index % 6 == 0) {
                    aqiHourModel.aqiHour?.let { aqiHour ->
                        canvas.drawText(
                            aqiHour,
                            leftOffset + barStep * index + barStep / 2 - measureText(aqiHour) / 2f,
                            chartHeight * 2 - fontMetrics.top,
                            this
                        )
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width specs passed to super are overridden: the width is mWidth or the screen width,
        // whichever is larger, and the height is always totalHeight.
        mWidth = mWidth.coerceAtLeast(ScreenUtils.getScreenWidth().toFloat())
        setMeasuredDimension(mWidth.toInt(), totalHeight.toInt())
    }

    interface OnIndexSelectedListener {
        fun onIndexSelected(
            touch: Int,
            index: Int,
            isUp: Boolean
        )
    }

    interface OnSelectedIndexScrollChangeListener {
        fun onScrollChange(
            index: Int,
            model: AqiHourModel
        )
    }

    /**
     * Null clears the list but leaves mWidth and maxAqi unchanged and does not request layout. An
     * empty list gives maxAqi 300.
     */
    fun setAqiHourData(data: List<AqiHourModel>?) {
        aqiHourData.clear()
        data?.let {
            aqiHourData.addAll(it)
            mWidth = leftOffset + barStep * aqiHourData.size + rightPadding
            val aqiList = aqiHourData.map { it.aqi }
            // Only two scales exist: a peak of 250 gives 300, while a peak of 320 gives 500.
            maxAqi = (if (aqiList.isNotEmpty()) Collections.max(aqiList) else 0f).let {
                if (it < 300f) 300f else 500f
            }
            requestLayout()
        }
    }
}
