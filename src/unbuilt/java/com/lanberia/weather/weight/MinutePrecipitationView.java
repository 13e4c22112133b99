/*
 * Draws a minute-by-minute precipitation chart: dashed grid rows with text labels on the left, a
 * line through the sampled values with a translucent fill beneath, and five fixed time labels
 * along the bottom. setData copies the three lists, derives the curve's start and step from the
 * first label's width and the view width, and computes point coordinates through valueToY. It then
 * requests layout and a redraw. onMeasure sizes the height from the number of rows, and onDraw
 * draws nothing until all three lists hold data. Grid and curve are drawn in a flipped space where
 * y grows upward from the lowest grid line, while labels use normal screen coordinates.
 */
package com.lanberia.weather.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import lib.common.base.AppContext;
import lib.common.base.util.DisplayUtils;
import lib.tools.collection.list.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分钟降水自定义view
 */
public class MinutePrecipitationView extends View {

    public Paint yLabelPaint;
    public Paint xLabelPaint;
    public Paint gridPaint;
    public Paint fillPaint;
    public Paint linePaint;
    //左边距
    public int leftPadding = dpToPx(15);
    //右边距
    public int rightPadding = dpToPx(15);
    //上边距
    public int topPadding = dpToPx(5);
    //下边距
    public int bottomPadding = dpToPx(9);
    //每一行的高度
    public int rowHeight = dpToPx(35);
    //纵坐标标签数据
    public List<String> labels = new ArrayList<>();
    //标签对应值
    public List<Float> positions = new ArrayList<>();
    //x轴标签
    public String[] xLabels = {"现在", "30分钟", "60分钟", "90分钟", "120分钟"};
    //采样值
    public List<Float> values = new ArrayList<>();
    //视图宽度
    public int viewWidth;
    /**
     * curvePath is built by drawCurve and read again by drawFill; each path is reset and reused on
     * every draw.
     */
    public Path gridPath;
    public Path curvePath;
    public Path fillPath;
    //坐标点
    public float[][] points;
    //点总个数
    public int pointCount;
    //x坐标偏移量
    public float startX;
    //折线点x轴间隔
    public float stepWidth;

    public MinutePrecipitationView(Context context) {
        super(context);
        initPaints(context);

    }

    public MinutePrecipitationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width is the screen width captured at init. The height is the content's (the rows,
        // the paddings and the x labels below them) within what the parent allows.
        int contentHeight = (int) (topPadding + rowHeight * labels.size() + bottomPadding
                + Math.abs(fontTop(xLabelPaint)) + fontDescent(xLabelPaint));
        // resolveSize returns the parent's size under EXACTLY, the smaller of the two under
        // AT_MOST, and contentHeight otherwise.
        setMeasuredDimension(viewWidth, resolveSize(contentHeight, heightMeasureSpec));

    }

    /**
     * 初始化画笔，视图相关属性
     */
    public final void initPaints(Context context) {

        // The width is fixed to the screen width here rather than taken from the parent, so every
        // x position assumes the view spans the screen.
        viewWidth = (int) DisplayUtils.getScreenWidth(context);

        yLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        yLabelPaint.setTextSize(dpToPx(12));
        yLabelPaint.setTextAlign(Paint.Align.LEFT);
        yLabelPaint.setColor(Color.parseColor("#999999"));

        xLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xLabelPaint.setTextSize(dpToPx(12));
        xLabelPaint.setColor(Color.parseColor("#999999"));

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(Color.parseColor("#e5e5e5"));
        //虚线效果
        gridPaint.setPathEffect(new DashPathEffect(new float[]{dpToPx(2), dpToPx(2)}, 0));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dpToPx(2));
        linePaint.setColor(Color.parseColor("#51a9ff"));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#193097fd"));

        gridPath = new Path();
        curvePath = new Path();
        fillPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // points only exists after setData, so drawing waits until the lists hold data.
        if (!hasData()) {
            return;
        }
        drawContent(canvas);
        drawLabels(canvas);
    }

    /**
     * 是否有数据
     */
    public final boolean hasData() {
        return !ListUtils.isEmpty(values) && !ListUtils.isEmpty(labels) && !ListUtils.isEmpty(positions);
    }

    /**
     * 绘制表格主要内容和曲线
     */
    public final void drawContent(Canvas canvas) {
        canvas.save();

        canvas.scale(1, -1); //翻转Y轴

        int contentHeight = rowHeight * labels.size();
        // After the flip, this translation puts local y 0 on the bottom grid line with y growing
        // upward, so values map to heights directly; with 3 rows of 35 px and 5 px top padding,
        // local y 0 lands at screen y 110.
        canvas.translate(leftPadding, -contentHeight - topPadding);

        // drawCurve must run before drawFill, which copies the path drawCurve builds.
        drawGrid(canvas);
        drawCurve(canvas);
        drawFill(canvas);

        canvas.restore();
    }

    /**
     * 绘制表格
     *
     * @param canvas canvas
     */
    public final void drawGrid(Canvas canvas) {
        // One line per label at local heights 0, rowHeight and so on; with 3 labels of 35 px they
        // sit at 0, 35 and 70.
        int startY = 0;
        for (int i = 0; i < labels.size(); i++) {
            gridPath.reset();
            gridPath.moveTo(0, startY);
            gridPath.lineTo(viewWidth - leftPadding - rightPadding, startY);
            canvas.drawPath(gridPath, gridPaint);
            startY += rowHeight;
        }
    }

    /**
     * 绘制填充
     */
    public final void drawFill(Canvas canvas) {
        fillPath.reset();
        fillPath.addPath(curvePath);
        // The fill closes the curve down to the bottom grid line at the last point's x, back along
        // it to the first point's x, and up to the first point.
        fillPath.lineTo(points[pointCount - 1][0], 0);
        fillPath.lineTo(points[0][0], 0);
        fillPath.lineTo(points[0][0], points[0][1]);
        fillPath.close();
        canvas.drawPath(fillPath, fillPaint);
    }

    /**
     * 绘制主曲线
     */
    public final void drawCurve(Canvas canvas) {
        drawPolyline(canvas, curvePath, points, linePaint);
    }

    /**
     * 绘制标记
     */
    public final void drawLabels(Canvas canvas) {
        canvas.save();
        canvas.translate(leftPadding, topPadding);

        //y轴标签
        float startY = rowHeight * labels.size() - rowHeight / 2 + (getTextHeight(yLabelPaint) / 2 - fontDescent(yLabelPaint));
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            canvas.drawText(label, 0f, startY, yLabelPaint);
            startY -= rowHeight;
        }

        //计算x轴标签间隔
        float xLabelsWidth = measureLabelsWidth(xLabels.length - 1);
        // The width left after all five labels, split into four equal gaps.
        float xLabelsStep = (viewWidth - leftPadding - rightPadding - xLabelsWidth) / (xLabels.length - 1);

        //计算x轴标签y坐标
        float xLabelsY = rowHeight * labels.size() + bottomPadding + Math.abs(fontTop(xLabelPaint));

        //x轴标签
        for (int i = 0; i < xLabels.length; i++) {
            // The first label is left-aligned at the chart's left edge and the last right-aligned
            // at its right edge; alignment is reset on each pass because it persists on the paint.
            if (i == 0) {
                xLabelPaint.setTextAlign(Paint.Align.LEFT);
                String label = xLabels[i];
                canvas.drawText(label, 0f, xLabelsY, xLabelPaint);
                continue;
            }

            if (i == xLabels.length - 1) {
                xLabelPaint.setTextAlign(Paint.Align.RIGHT);
                String label = xLabels[i];
                canvas.drawText(label, viewWidth - leftPadding - rightPadding, xLabelsY, xLabelPaint);
                continue;
            }

            xLabelPaint.setTextAlign(Paint.Align.LEFT);

            float labelWidth = measureLabelsWidth(i - 1);

            // Middle labels start after i gaps plus the widths of all earlier labels, e.g. label 2
            // starts at two gaps plus the widths of labels 0 and 1.
            float xLabelX = i * xLabelsStep + labelWidth;

            String xLabel = xLabels[i];

            canvas.drawText(xLabel, xLabelX, xLabelsY, xLabelPaint);

        }

        canvas.restore();
    }


    /**
     * 单独绘制折线。给曲线填充使用
     */
    public final void drawPolyline(Canvas canvas, Path p, float[][] points, Paint paint) {
        p.reset();
        // Straight segments join the points in order; points must hold at least one entry.
        p.moveTo(points[0][0], points[0][1]);
        for (int i = 0, m = points.length; i < m - 1; i++) {
            p.lineTo(points[i + 1][0], points[i + 1][1]);
        }
        canvas.drawPath(p, paint);
    }

    /**
     * 计算折线坐标点
     */
    public final void computePoints() {
        for (int i = 0; i < pointCount; i++) {
            // Each point sits in the middle of its own slot: with a 300 px chart, startX 30 and 10
            // values the step is 27 px, so x runs from 43.5 to 286.5.
            points[i][0] = startX + i * stepWidth + stepWidth / 2f;
            points[i][1] = valueToY(values.get(i));
        }

        computeControlPoints(points);

    }

    /**
     * 计算控制点
     */
    public final float[][] computeControlPoints(float[][] knots) {
        // For each inner knot, the midpoints of its two adjacent segments are shifted up or down
        // together by the knot's y minus their own midpoint, e.g. knots (0,0), (10,40), (20,20)
        // give mids (5,20) and (15,30), shifted by 15 to (5,35) and (15,45); rows from 2*(n-2) on
        // stay zero.
        int n = knots.length;//点的总数

        float[][] mid = new float[n][2];//相邻两点连线的中点
        float[][] next = new float[n][2];//相邻中点连线的中点

        float[][] result = new float[n * 2][2]; //返回的控制点集

        //计算n个点所代表的n-1个中点
        for (int i = 0; i < n - 1; i++) {
            mid[i][0] = (knots[i][0] + knots[i + 1][0]) / 2;
            mid[i][1] = (knots[i][1] + knots[i + 1][1]) / 2;
        }

        //计算相邻中点连线的中点
        for (int i = 0; i < n - 2; i++) {
            next[i][0] = (mid[i][0] + mid[i + 1][0]) / 2;
            next[i][1] = (mid[i][1] + mid[i + 1][1]) / 2;
        }

        for (int i = 0; i < n - 2; i++) {
            //控制点A
            result[2 * i][0] = mid[i][0];
            result[2 * i][1] = (mid[i][1] + knots[i + 1][1] - next[i][1]);

            //控制点B
            result[2 * i + 1][0] = mid[i + 1][0];
            result[2 * i + 1][1] = mid[i + 1][1] + knots[i + 1][1] - next[i][1];
        }

        return result;
    }

    public final float getTextHeight(Paint paint) {
        if (paint == null) {
            return 0;
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        if (fontMetrics == null) {
            return 0;
        }
        // Ascent is negative, so descent minus ascent is the full line height.
        return fontMetrics.descent - fontMetrics.ascent;
    }

    public final float fontDescent(Paint paint) {
        if (paint == null) {
            return 0;
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        if (fontMetrics == null) {
            return 0;
        }
        return fontMetrics.descent;
    }

    public final float fontTop(Paint paint) {
        if (paint == null) {
            return 0;
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        if (fontMetrics == null) {
            return 0;
        }
        // top is negative above the baseline, which is why callers take its absolute value.
        return fontMetrics.top;
    }

    /**
     * 计算标签总长度
     * 对标签长度求和
     *
     * @param maxIndex 遍历的最大索引
     */
    public final float measureLabelsWidth(int maxIndex) {
        //index超出数组范围时取最大索引
        if (maxIndex > xLabels.length - 1) {
            maxIndex = xLabels.length - 1;
        }

        // A negative maxIndex sums no labels and returns 0.
        float labelsWidth = 0;
        for (int i = 0; i <= maxIndex; i++) {
            labelsWidth += xLabelPaint.measureText(xLabels[i]);
        }
        return labelsWidth;
    }

    public final int dpToPx(float value) {
        return DisplayUtils.dpToPx(AppContext.getContext(), value);
    }

    /**
     * 由值转换为y坐标
     */
    public final float valueToY(float value) {
        float y, t;
        // positions must ascend. A value below the first threshold maps to 0, and between
        // thresholds i-1 and i it interpolates within row i-1: thresholds 0, 10, 25 with 35 px
        // rows map 5 to 17.5. A value at or above the last is capped at 70.
        for (int i = 0; i < positions.size(); i++) {
            float loc = positions.get(i);
            //值在当前位置区间内
            if (value < loc) {
                //边界判断 第一项没有上一项
                if (i == 0) {
                    y = 0;
                    return y;
                } else {
                    t = positions.get(i - 1);
                }
                //求出值映射的百分比
                float percent = (value - t) / (loc - t);
                //求出值映射的Y位置
                y = rowHeight * (i - 1 + percent);
                return y;
            }

            //超出设定行数
            if (i == positions.size() - 1) {
                y = rowHeight * (positions.size() - 1);
                return y;
            }
        }
        return 0;
    }

    /**
     * 设置数据源入口
     */
    public void setData(List<Float> values, List<String> labels, List<Float> positions) {

        // An empty list in any argument leaves the previous data and drawing as they were.
        if (ListUtils.isEmpty(values) || ListUtils.isEmpty(labels) || ListUtils.isEmpty(positions)) {
            return;
        }

        //保存数据
        this.labels.clear();
        this.labels.addAll(labels);
        this.positions.clear();
        this.positions.addAll(positions);
        this.values.clear();
        this.values.addAll(values);
        fillPath.reset();
        pointCount = this.values.size();

        //计算宽度，做对齐处理
        float oneLabelWidth = yLabelPaint.measureText("小");
        // The curve starts past the first y label plus 5 dp; an empty first label is measured as
        // one character instead.
        float firstLabelWidth = !TextUtils.isEmpty(this.labels.get(0)) ? yLabelPaint.measureText(this.labels.get(0)) : oneLabelWidth;

        //折线x起始位置
        startX = firstLabelWidth + dpToPx(5);

        //折线点x轴间隔
        float pointWidth = viewWidth - leftPadding - rightPadding - startX;

        // pointCount is at least one here, since values was checked non-empty.
        stepWidth = pointWidth / pointCount;

        points = new float[pointCount][2];
        float[][] controls = new float[pointCount * 2][2];

        //折线坐标点、曲线控制点
        computePoints();

        // The row count sets the content height, so the view is measured again.
        requestLayout();
        invalidate();
    }
}
