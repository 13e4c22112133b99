/*
 * Draws a minute-by-minute precipitation chart. init copies the values, row labels and band bounds
 * and turns each value into a point. onDraw then draws dashed row lines, the value line with a
 * filled area beneath it, the row labels on the left and five time labels along the bottom. The
 * chart width is fixed at construction from the screen width less 36dp, and onMeasure reports that
 * width. Points are built only by init, and onDraw draws nothing while any of the three lists is
 * empty, so init must run before anything appears.
 */
package com.lanberia.library_weather.weather.widget;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MinutePrecipitationView extends View {

    /**
     * These are the left and right insets of the plot area inside chartWidth, plus the space below
     * the bottom row line. Field initialisers call dpToPx before any constructor body runs, which
     * works because dpToPx reads only the application's resources.
     */
    public int paddingLeft = dpToPx(15), paddingRight = dpToPx(15), paddingBottom = dpToPx(5);

    /**
     * Paints and paths are created once in initPaints and reused on every draw, and each path is
     * reset before it is rebuilt.
     */
    public Paint leftLabelPaint, bottomLabelPaint, gridPaint, linePaint, areaPaint;
    public Path gridPath, linePath, areaPath;

    /**
     * chartWidth is the full view width in pixels, set in initPaints. labelGap is the space
     * between the bottom row line and the top of the bottom-axis text.
     */
    public int labelGap = dpToPx(9), chartWidth;

    /**
     * Each intensity band takes one row of this height. pointCount holds
     * precipitationValues.size() as of the last init.
     */
    public int rowHeight = dpToPx(35), pointCount;
    public List<Float> precipitationValues = new ArrayList<>();
    public List<String> timeLabels = new ArrayList<>();
    public List<Float> intensities = new ArrayList<>();
    public float offsetY;
    public float pointSpacing;
    /**
     * Holds one [x, y] pair per value in chart coordinates, where y grows upward from the bottom
     * row line and x runs from 0 to the plot width.
     */
    public float[][] points;
    /**
     * The first label is drawn left-aligned at the plot start and the last right-aligned at its
     * end; the ones between are placed so that all gaps are equal.
     */
    public String[] axisLabels = {"现在", "30分钟", "60分钟", "90分钟", "120分钟"};

    public MinutePrecipitationView(Context context) {
        super(context);
        initPaints();
    }

    public MinutePrecipitationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public MinutePrecipitationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * dp转像素
     */
    public final int dpToPx(float dp) {
        float px = 0f;
        // Zero dp returns 0 at once. Otherwise the value is scaled by the display density, falling
        // back to 3 when there are no application resources or the density reads 0. Adding 0.5
        // makes the int cast round positive results: 15dp at density 2.75 gives 41.25 + 0.5 =
        // 41.75, which truncates to 41.
        if (dp != 0f) {
            Application app = Utils.getApp();
            Resources resources = app != null ? app.getResources() : null;
            if (resources != null) {
                float density = resources.getDisplayMetrics().density;
                //density为0时按3倍计算
                px = density == 0f ? dp * 3f + 0.5f : density * dp + 0.5f;
            } else {
                px = dp * 3f + 0.5f;
            }
        }
        return (int) px;
    }

    /**
     * 测量坐标轴标签的总长度
     */
    public final float measureLabelsWidth(int count) {
        // Sums the widths of labels 0 through count inclusive, with count clamped to the last
        // index; a negative count sums nothing and returns 0.
        float totalWidth = 0f;
        //防止数组越界
        if (count > axisLabels.length - 1) {
            count = axisLabels.length - 1;
        }
        //测量每个标签的宽度
        for (int i = 0; i <= count; i++) {
            totalWidth += bottomLabelPaint.measureText(axisLabels[i]);
        }
        return totalWidth;
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        //图表宽度 = 屏幕宽度 - 36dp
        float screenWidth = ScreenUtils.getScreenWidth();
        float margin;
        Application app = Utils.getApp();
        Resources resources = app != null ? app.getResources() : null;
        if (resources != null) {
            float density = resources.getDisplayMetrics().density;
            // Uses the same density conversion as dpToPx but without its integer cast, so the
            // margin stays fractional until chartWidth is cast.
            margin = (density == 0f ? 36f * 3f : density * 36f) + 0.5f;
        } else {
            margin = 36f * 3f + 0.5f;
        }
        chartWidth = (int) (screenWidth - margin);
        leftLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftLabelPaint.setTextSize(dpToPx(12));
        leftLabelPaint.setTextAlign(Align.LEFT);
        leftLabelPaint.setColor(Color.parseColor("#999999"));

        bottomLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomLabelPaint.setTextSize(dpToPx(12));
        bottomLabelPaint.setColor(Color.parseColor("#999999"));

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Style.STROKE);
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(Color.parseColor("#e5e5e5"));
        //设置虚线路径效果
        gridPaint.setPathEffect(new DashPathEffect(new float[]{dpToPx(2), dpToPx(2)}, 0));
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Style.STROKE);
        linePaint.setStrokeWidth(dpToPx(2));
        linePaint.setColor(Color.parseColor("#51a9ff"));

        areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        areaPaint.setStyle(Style.FILL);
        areaPaint.setColor(Color.parseColor("#193097fd"));

        gridPath = new Path();
        linePath = new Path();
        areaPath = new Path();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any empty list means init has not supplied data. points only exists after init, so this
        // guard also keeps the array reads below from failing.
        if (ObjectUtils.isEmpty(precipitationValues)
                || ObjectUtils.isEmpty(timeLabels) || ObjectUtils.isEmpty(intensities)) {
            return;
        }

        canvas.save();
        // Flipping y and shifting the origin puts it at the left inset on the bottom row line,
        // rowHeight * rows + paddingBottom pixels below the view top. Chart y values then grow
        // upward from there.
        canvas.scale(1, -1);
        canvas.translate(paddingLeft, -rowHeight * timeLabels.size() - paddingBottom);
        // Draws one dashed line at the bottom of each row, from y = 0 up to (rows - 1) *
        // rowHeight; with 4 rows and rowHeight 105 these are y = 0, 105, 210 and 315.
        for (int i = 0, y = 0; i < timeLabels.size(); i++, y += rowHeight) {
            gridPath.reset();
            gridPath.moveTo(0, y);
            gridPath.lineTo(chartWidth - paddingLeft - paddingRight, y);
            canvas.drawPath(gridPath, gridPaint);
        }

        Path path = linePath;
        float[][] points = this.points;
        Paint paint = linePaint;
        path.reset();
        // points[0] is present here because precipitationValues passed the empty check and init
        // built one point per value.
        path.moveTo(points[0][0], points[0][1]);
        for (int i = 1; i < points.length; i++) {
            path.lineTo(points[i][0], points[i][1]);
        }
        canvas.drawPath(path, paint);

        // The fill reuses the line, drops to the baseline at the last x, runs back to the first x
        // and climbs to the first point. Only the region between the curve and the bottom row line
        // is shaded.
        areaPath.reset();
        areaPath.addPath(linePath);
        areaPath.lineTo(points[pointCount - 1][0], 0);//area path
        areaPath.lineTo(points[0][0], 0);//回到原点 area path
        areaPath.lineTo(points[0][0], points[0][1]);//回到起点 area path
        areaPath.close();
        canvas.drawPath(areaPath, areaPaint);

        // Restores the unflipped canvas so the text below is not drawn mirrored.
        canvas.restore();

        canvas.save();
        canvas.translate(paddingLeft, paddingBottom);
        //y标签
        float y = rowHeight * timeLabels.size() - rowHeight / 2;
        float textHeight = leftLabelPaint != null && leftLabelPaint.getFontMetrics() != null
                ? leftLabelPaint.getFontMetrics().descent - leftLabelPaint.getFontMetrics().ascent : 0;
        // Moves from the row centre to a baseline that centres the glyph box. With ascent -32 and
        // descent 8 the height is 40, so the baseline sits 20 - 8 = 12 px below the centre.
        y = y + textHeight / 2 - (leftLabelPaint != null && leftLabelPaint.getFontMetrics() != null
                ? leftLabelPaint.getFontMetrics().descent : 0);
        for (int i = 0; i < timeLabels.size(); i++) {
            canvas.drawText(timeLabels.get(i), 0, y, leftLabelPaint);
            // Each following label moves one row up, so labels are laid out bottom row first in
            // the order given.
            y -= rowHeight;
        }
        //x坐标
        // measure all bottom axis's label total width 底部坐标轴的x坐标
        float scaleTotalWidth = measureLabelsWidth(axisLabels.length - 1);
        //标签之间的间距
        float perWidth = (chartWidth - paddingLeft - paddingRight - scaleTotalWidth)
                / (axisLabels.length - 1);
        // The font-metrics top is negative, hence abs; adding it places the baseline so the text's
        // top sits labelGap below the bottom row line.
        float labelTop = rowHeight * timeLabels.size() + labelGap + Math.abs(bottomLabelPaint != null
                && bottomLabelPaint.getFontMetrics() != null ? bottomLabelPaint
                .getFontMetrics().top : 0);
        // perWidth is the space left after subtracting every label width from the plot width,
        // shared equally among the gaps between the five labels.
        for (int i = 0; i < axisLabels.length; i++) {
            // Alignment is set on every pass because it persists on the shared paint from one draw
            // to the next.
            if (i == 0) {
                bottomLabelPaint.setTextAlign(Align.LEFT);
                canvas.drawText(axisLabels[i], 0, labelTop, bottomLabelPaint);
            } else if (i == axisLabels.length - 1) {
                bottomLabelPaint.setTextAlign(Align.RIGHT);
                canvas.drawText(axisLabels[i], chartWidth - paddingLeft - paddingRight, labelTop,
                        bottomLabelPaint);
            } else {
                bottomLabelPaint.setTextAlign(Align.LEFT);
                float measureLabelsWidth = measureLabelsWidth(i - 1);
                // The left edge is i gaps plus the widths of labels 0 to i-1. For i = 2 with
                // widths 24 and 40 and perWidth 100, the label starts at 200 + 64 = 264.
                float labelLeft = i * perWidth + measureLabelsWidth;
                canvas.drawText(axisLabels[i], labelLeft, labelTop, bottomLabelPaint);
            }
        }


        canvas.restore();
    }

    /**
     * The minute values, the intensity labels (bottom row first) and the intensity bounds (one
     * more than the labels, increasing): each value is placed between the two bounds around it,
     * one row per band, and values above the last bound sit on the top line.
     */
    public void init(List<Float> values, List<String> labels, List<Float> levels) {
        precipitationValues.clear();
        precipitationValues.addAll(values);
        timeLabels.clear();
        timeLabels.addAll(labels);
        intensities.clear();
        intensities.addAll(levels);
        pointCount = precipitationValues.size();
        // Spreads the points across the plot width so the first sits at 0 and the last at the
        // right edge. For example, 121 values over 990 px are 8.25 px apart, and a single value
        // gets spacing 0.
        pointSpacing = pointCount > 1 ? (chartWidth - paddingLeft - paddingRight) / (float) (pointCount - 1) : 0;
        points = new float[pointCount][2];
        for (int i = 0; i < pointCount; i++) {
            points[i][0] = i * pointSpacing;
            points[i][1] = valueToY(precipitationValues.get(i));
        }
        areaPath.reset();
        // Requests a redraw so onDraw picks up the new points.
        invalidate();
    }

    private float valueToY(float value) {
        // Each band k spans [levels[k], levels[k+1]). The first band whose upper bound exceeds the
        // value fixes the row, and the fraction of the way through that band adds height within
        // the row; values below the first bound clamp to 0. With levels 0, 0.1, 0.5, 1 and
        // rowHeight 105, the value 0.3 falls in band 1 and maps to 105 * (1 + 0.2 / 0.4) = 157.5.
        int last = intensities.size() - 1;
        for (int k = 0; k < last; k++) {
            float low = intensities.get(k), high = intensities.get(k + 1);
            if (value < high) {
                return rowHeight * (k + Math.max(0f, value - low) / (high - low));
            }
        }
        // Values at or above the last bound sit at rows * rowHeight. With fewer than two bounds
        // the loop never runs and every value maps to 0.
        return rowHeight * Math.max(0, last);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is the size the parent's spec gives. The width is fixed to the chart width
        // taken from the screen at construction.
        setMeasuredDimension(chartWidth, MeasureSpec.getSize(heightMeasureSpec));
    }
}
