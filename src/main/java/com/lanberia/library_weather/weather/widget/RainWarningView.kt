/*
 * Draws a rain forecast chart: dashed horizontal lines for each rain level, a polyline of the
 * forecast values placed between those levels, a tinted area under the line, three fixed time
 * labels along the bottom and level labels on the left. setData stores the lists and measures the
 * left labels. Once the view has a height, setData or onSizeChanged works out the horizontal and
 * vertical steps and calls computePoints to turn each value into a screen point. onDraw then draws
 * from those cached points, so points must be rebuilt whenever the data or the size changes.
 * onMeasure always reports the screen-based chart width and a fixed 80dp height.
 */
package com.lanberia.library_weather.weather.widget

import com.blankj.utilcode.util.ScreenUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

class RainWarningView : View {
    /**
     * Width of the widest left label plus 2dp, set by setData; the grid lines and the first point
     * both start this far right of leftPadding.
     */
    private var labelWidth: Float = 0f
    /**
     * Horizontal gap between consecutive values, recomputed by setData (once height > 0) and by
     * onSizeChanged.
     */
    private var xStep: Float = 0f
    /**
     * Vertical gap between consecutive levels: level k is drawn yStep * k above the plot baseline,
     * bottomPadding + labelAreaHeight.
     */
    private var yStep: Float = 0f

    // 预计的雨量值
    private var values: MutableList<Float> = mutableListOf()

    // 左侧等级label显示值
    private var labels: MutableList<String> = mutableListOf()

    // y轴label显示值，雨量等级
    private var levels: MutableList<Float> = mutableListOf()

    // 左侧等级label画笔
    private var textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 雨量等级线画笔
    private var linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 底色画笔
    private var fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 雨量等级分割线画笔
    private var gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Paint for the three bottom time labels; onDraw sets its textAlign before drawing each one.
     */
    private var labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 雨量等级线的坐标集合
    private var points: MutableList<PointF> = mutableListOf()

    // 雨量等级线的坐标
    private var linePath: Path = Path()

    // 雨量等级线与底色边框
    private var fillPath: Path = Path()

    // 底部label的高度
    private var labelAreaHeight = 0f

    // view的宽度
    private var chartWidth: Float = 0f

    // 左边绘制距离
    private var leftPadding: Float = 0f

    // 右边绘制距离
    private var rightPadding: Float = 0f

    // 顶部绘制距离
    private var topPadding: Float = 0f

    // 底部绘制距离
    private var bottomPadding: Float = 0f

    /**
     * 默认构造函数，用于在代码中实例化View
     */
    @JvmOverloads
    constructor(context: Context) : super(context) {
        // 初始化画笔 左侧等级文字
        textPaint.textSize = 12.dp2px
        textPaint.color = Color.parseColor("#999999")

        // 初始化画笔 雨量等级线
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = 2.dp2px
        linePaint.color = Color.parseColor("#51a9ff")

        // 初始化画笔 雨量等级分割线
        gridPaint.style = Paint.Style.STROKE
        gridPaint.strokeWidth = 1.dp2px
        gridPaint.pathEffect = DashPathEffect(floatArrayOf(3.dp2px, 3.dp2px), 0f)
        gridPaint.color = Color.parseColor("#66e5e5e5")

        // 初始化画笔 底部小时label
        labelPaint.textSize = 12.dp2px
        labelPaint.color = Color.parseColor("#666666")

        // 底部label高度
        labelAreaHeight = labelPaint.fontMetrics.let { it.descent - it.ascent } + 4.dp2px

        // 初始化设置底色绘制画笔
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = Color.parseColor("#193097fd")
        // Width is derived from ScreenUtils.getScreenWidth() minus 20dp and is fixed at construction, so later size
        // changes do not alter it.
        chartWidth = ScreenUtils.getScreenWidth() - 20.dp2px
        // The same paints, chartWidth and paddings are set again in the attrs constructor, so any
        // change here must be made in both constructors.
        leftPadding = 16f.dp2px
        rightPadding = 16f.dp2px
        topPadding = 5f.dp2px
        bottomPadding = 5f.dp2px
    }

    /**
     * 带属性参数的构造函数，用于在布局文件中使用该View
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // 初始化画笔 左侧等级文字
        textPaint.textSize = 12.dp2px
        textPaint.color = Color.parseColor("#999999")

        // 初始化画笔 雨量等级线
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = 2.dp2px
        linePaint.color = Color.parseColor("#51a9ff")

        // 初始化画笔 雨量等级分割线
        gridPaint.style = Paint.Style.STROKE
        gridPaint.strokeWidth = 1.dp2px
        gridPaint.pathEffect = DashPathEffect(floatArrayOf(3.dp2px, 3.dp2px), 0f)
        gridPaint.color = Color.parseColor("#66e5e5e5")

        // 初始化画笔 底部小时label
        labelPaint.textSize = 12.dp2px
        labelPaint.color = Color.parseColor("#666666")

        // 底部label高度
        labelAreaHeight = labelPaint.fontMetrics.let { it.descent - it.ascent } + 4.dp2px

        // 初始化设置底色绘制画笔
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = Color.parseColor("#193097fd")
        chartWidth = ScreenUtils.getScreenWidth() - 20.dp2px
        leftPadding = 16f.dp2px
        rightPadding = 16f.dp2px
        topPadding = 5f.dp2px
        bottomPadding = 5f.dp2px
    }

    /**
     * 根据数据量计算每点的位置，代入真实数据后调用此方法重新计算各个点的位置
     * 根据 [values] 和 [levels] 在相邻等级之间线性插值计算点的位置
     */
    private fun computePoints() {
        // Cleared first so a recompute replaces the old points instead of adding to them.
        points.clear()
        values.forEachIndexed { index, rate ->
            val point = PointF()
            // With xStep 23, labelWidth 30 and leftPadding 16, value 2 lands at x = 2 * 23 + 30 +
            // 16 = 92.
            point.x = index * xStep + labelWidth + leftPadding
            // y is measured upward from the baseline, because onDraw flips the canvas. Example:
            // levels [0, 10, 25, 50], yStep 20, rate 15. Levels 0 and 10 give -1, and level 25
            // gives 20 * (1 + (15 - 10) / (25 - 10)) ≈ 26.7, which lies between level 10 (at 20)
            // and level 25 (at 40).
            point.y = bottomPadding + labelAreaHeight + (levels.mapIndexed { levelIndex, level ->
                if (rate < level) {
                    // A rate below the first level is pinned to the baseline.
                    if (levelIndex == 0) {
                        0f
                    } else {
                        val before = levels[levelIndex - 1]
                        yStep * (levelIndex - 1 + ((rate - before) / (level - before)))
                    }
                } else if (levelIndex == levels.size - 1) {
                    // A rate at or above the last level is clamped to the top level, yStep * (size
                    // - 1).
                    yStep * (levels.size - 1)
                } else {
                    -1f
                }
            }.filter { it >= 0 }.firstOrNull() ?: 0f)
            points.add(point)
        }
    }

    /**
     * 填充数据，[values] 雨量预测值，[labels] 左侧等级label，[levels] 雨量等级
     */
    fun setData(values: List<Float>?, labels: List<String>?, levels: List<Float>) {
        this.levels.clear()
        this.labels.clear()
        this.values.clear()
        // A null values or labels list is stored as empty; levels cannot be null.
        this.values.addAll(values ?: listOf())
        this.levels.addAll(levels)
        this.labels.addAll(labels ?: listOf())
        // When labels is empty, labelWidth keeps the value from the previous setData call.
        if (this.labels.isNotEmpty()) {
            this.labelWidth = 0f
            this.labels.forEach {
                this.labelWidth = this.labelWidth.coerceAtLeast(textPaint.measureText(it))
            }
            this.labelWidth += 2.dp2px
        }
        // Before layout the height is 0 and the steps would come out negative. onSizeChanged
        // computes them once the view is sized.
        if (height > 0) {
            // Example: chartWidth 340, paddings 16 and 16, labelWidth 30 and 13 values give (340 -
            // 32 - 30) / 12 ≈ 23.2. A single value sits at index 0, so its step never moves it.
            this.xStep =
                if (this.values.size > 1) (this.chartWidth - this.leftPadding - this.rightPadding - this.labelWidth) / (this.values.size - 1) else this.chartWidth - this.leftPadding - this.rightPadding
            // Example: height 80, paddings 5 and 5, labelAreaHeight 18 and 4 levels give (80 - 5 -
            // 18 - 5) / 3 ≈ 17.3.
            this.yStep =
                if (this.levels.size > 1) (this.height - this.bottomPadding - this.labelAreaHeight - this.topPadding) / (this.levels.size - 1) else this.height - this.bottomPadding - this.labelAreaHeight - this.topPadding
            computePoints()
        }
        invalidate()
    }

    /**
     * 绘制分割线、雨量值曲线、填充色、底部文字
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            save()
            // Mirrors the canvas vertically so y grows upward from the bottom edge, which matches
            // how computePoints measures y.
            scale(1f, -1f)
            translate(0f, -height.toFloat())

            // 画分割线
            val startX = leftPadding + labelWidth
            val stopX = width - rightPadding
            // The top level gets no dashed line; every lower level, including the baseline, gets
            // one.
            levels.forEachIndexed { index, _ ->
                if (index == levels.size - 1) {
                    return@forEachIndexed
                }
                val y = bottomPadding + labelAreaHeight + yStep * index
                drawLine(startX, y, stopX, y, gridPaint)
            }

            // 画雨量曲线
            if (points.isNotEmpty()) {
                linePath.reset()
                // The path starts at the first point, and the loop then adds a zero-length segment
                // to that same point before the rest.
                linePath.moveTo(points.first().x, points.first().y)
                points.forEachIndexed { _, point ->
                    linePath.lineTo(point.x, point.y)
                }
                drawPath(linePath, linePaint)
            }

            // 画填充色
            if (points.isNotEmpty()) {
                fillPath.reset()
                // Closes the line down to the baseline at the last x, back across to the first x
                // and up to the first point. It is drawn after the line, so the fill lies over it.
                fillPath.addPath(linePath)
                fillPath.lineTo(points.last().x, bottomPadding + labelAreaHeight)
                fillPath.lineTo(points.first().x, bottomPadding + labelAreaHeight)
                fillPath.lineTo(points.first().x, points.first().y)
                drawPath(fillPath, fillPaint)
            }

            // Restored before any text is drawn so the labels are not mirrored.
            restore()

            // 绘制底部的小时label
            val y = height - bottomPadding - labelPaint.fontMetrics.descent
            labelPaint.textAlign = Paint.Align.LEFT
            drawText("现在", leftPadding + labelWidth, y, labelPaint)
            labelPaint.textAlign = Paint.Align.CENTER
            // Centred over the plot area that runs from leftPadding + labelWidth to width -
            // rightPadding.
            drawText("1小时", (width - leftPadding - labelWidth - rightPadding) / 2 + leftPadding + labelWidth, y, labelPaint)
            labelPaint.textAlign = Paint.Align.RIGHT
            drawText("2小时", width - rightPadding, y, labelPaint)

            // 绘制左边等级的label
            val x = leftPadding
            // Label i is aligned with level i's grid line. The first label (baseline) and the last
            // label (top, which has no line) are skipped.
            labels.forEachIndexed { index, s ->
                if (index == 0 || index == labels.size - 1) {
                    return@forEachIndexed
                }
                val click = height - bottomPadding - labelAreaHeight - yStep * index
                // Adding half the text height and subtracting the descent centres the text
                // vertically on the line's y in unflipped coordinates.
                drawText(s, x, click + (textPaint.fontMetrics.let { it.descent - it.ascent }) / 2 - textPaint.fontMetrics.descent, textPaint)
            }
        }
    }

    /**
     * 重写View的onMeasure()是为了让使用者不需要考虑高度，一定会有需要的高度
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the measure specs, so the parent's constraints never change this size. Width
        // equals chartWidth, which keeps width in onDraw equal to the width used for xStep.
        setMeasuredDimension(chartWidth.toInt(), 80f.dp2px.toInt())
    }

    /**
     * 尺寸变化时重新计算步长和各个点的位置
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Same step formulas as setData, run here with the laid-out height, so data set before
        // layout still gets positioned.
        xStep =
            if (values.size > 1) (chartWidth - leftPadding - rightPadding - labelWidth) / (values.size - 1) else chartWidth - leftPadding - rightPadding
        yStep =
            if (levels.size > 1) (height - bottomPadding - labelAreaHeight - topPadding) / (levels.size - 1) else height - bottomPadding - labelAreaHeight - topPadding
        computePoints()
    }

}
