/*
 * Draws two smoothed temperature curves, one for daily highs and one for lows, with a dot at each
 * day. setData copies the lists, picks the column width from the display mode, scales values to
 * the chart height and calls computePoints, which fills pixel positions and Bezier control points.
 * onMeasure sizes the view to one column per day, and onDraw strokes the curves and dots from
 * those arrays. When animating is set, the first segment and the first dots are drawn fainter.
 */
package com.lanberia.weather.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import lib.config.app.prefs.AppConfig;
import lib.core.base.AppContext;
import lib.core.base.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 15天的曲线图
 */
public class FifteenDaysCurveView extends View {
    /**
     * Pixel width per day; each point sits at the centre of its column.
     */
    public int columnWidth;
    public int chartHeight;
    /**
     * Gap in pixels kept above the highest value and below the lowest value inside chartHeight.
     */
    public int topInset;
    public int totalHeight;
    public int totalWidth;
    /**
     * Pixels per degree, chosen so the range from the lowest low to the highest high fills the
     * chart minus topInset at top and bottom.
     */
    public float yScale;
    public int maxValue;
    public int pointCount;

    public Paint highOuterPaint;
    public Paint highInnerPaint;
    public String highLineColor = "#ffb233";
    public String highShadowColor = "#50ffb233";

    public Paint lowOuterPaint;
    public Paint lowInnerPaint;
    public String lowLineColor = "#56a9fc";
    public String lowShadowColor = "#5056a9fc";

    public Paint highLinePaint;
    public Paint lowLinePaint;

    public Paint textPaint;

    public Path highPath;
    public Path lowPath;
    public int[][] highPoints;
    public int[][] lowPoints;

    public int paddingTop;
    public int paddingBottom;

    public final int dpToPx(float value) {
        return DisplayUtil.dp2px(AppContext.getContext(), value);
    }

    public List<Integer> highTemps = new ArrayList<>();
    public List<Integer> lowTemps = new ArrayList<>();
    public int[][] highControlPoints;
    public int[][] lowControlPoints;
    /**
     * Colours for the faint curves drawn while animating; the normal line colours are restored on
     * every draw.
     */
    public String prevHighColor = "#55ffebb9";
    public String prevLowColor = "#55c5ebff";
    public boolean animating;
    /**
     * Screen width less 20 dp; five columns fill it by default, four in display mode 1.
     */
    public float contentWidth;

    public FifteenDaysCurveView(Context context) {
        super(context);
        dpToPx(10);
        dpToPx(20);
        initDimensions(context);
    }

    public FifteenDaysCurveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dpToPx(10);
        dpToPx(20);
        initDimensions(context);
    }

    public final void initDimensions(Context context) {
        contentWidth = DisplayUtil.getDisplayMetrics(context).widthPixels - dpToPx(20);
        columnWidth = Math.round(contentWidth / 5);
        chartHeight = dpToPx(80);
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        totalHeight = chartHeight + paddingTop + paddingBottom;
        int highLineColor = Color.parseColor(this.highLineColor);
        int highOuterColor = Color.parseColor(this.highLineColor);
        int highShadowColor = Color.parseColor(this.highShadowColor);

        int lowLineColor = Color.parseColor(this.lowLineColor);
        int lowOuterColor = Color.parseColor(this.lowLineColor);
        int lowShadowColor = Color.parseColor(this.lowShadowColor);

        int textColor = Color.parseColor("#222222");
        highOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highOuterPaint.setColor(highLineColor);
        highInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highInnerPaint.setColor(Color.WHITE);
        lowOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lowOuterPaint.setColor(lowLineColor);
        lowInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lowInnerPaint.setColor(Color.WHITE);
        highLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highLinePaint.setStrokeWidth(dpToPx(2));
        highLinePaint.setStyle(Paint.Style.STROKE);
        highLinePaint.setColor(highOuterColor);
        highLinePaint.setShadowLayer(20, 0, 10, highShadowColor);
        lowLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lowLinePaint.setStrokeWidth(dpToPx(2));
        lowLinePaint.setStyle(Paint.Style.STROKE);
        lowLinePaint.setColor(lowOuterColor);
        lowLinePaint.setShadowLayer(20, 0, 10, lowShadowColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dpToPx(15));
        highPath = new Path();
        lowPath = new Path();
        topInset = dpToPx(17);
    }

    public final void computePoints() {
        for (int i = 0; i < pointCount; i++) {
            // x is the column centre: with 72-pixel columns, day 2 lies at 144 + 36 = 180.
            highPoints[i][0] = i * columnWidth + columnWidth / 2;
            highPoints[i][1] = valueToY(highTemps.get(i));

            lowPoints[i][0] = i * columnWidth + columnWidth / 2;
            // lowTemps is read with the same index, so it must hold at least as many values as
            // highTemps.
            lowPoints[i][1] = valueToY(lowTemps.get(i));
        }
        highControlPoints = computeControlPoints(highPoints);
        lowControlPoints = computeControlPoints(lowPoints);
    }

    /**
     * Builds two control points per interior point: the midpoints of its two neighbouring
     * segments, both moved vertically by the gap between the point and the midpoint of those two
     * midpoints, so the line joining them passes through the point. Interior point i+1 fills slots
     * 2i and 2i+1; the last slots stay 0, and integer division truncates every average.
     */
    public final int[][] computeControlPoints(int[][] points) {
        int size = points.length;
        int[][] xys = new int[size][2];
        int[][] ayByx = new int[size][2];
        int[][] byAyx = new int[size * 2][2];
        // 求取相邻两点的中点
        for (int i = 0; i < size - 1; i++) {
            xys[i][0] = (points[i][0] + points[i + 1][0]) / 2;
            xys[i][1] = (points[i][1] + points[i + 1][1]) / 2;
        }
        for (int i = 0; i < size - 2; i++) {
            ayByx[i][0] = (xys[i][0] + xys[i + 1][0]) / 2;
            ayByx[i][1] = (xys[i][1] + xys[i + 1][1]) / 2;
        }
        for (int i = 0; i < size - 2; i++) {
            byAyx[i * 2][0] = xys[i][0];
            // Example: (0,0), (10,10), (20,0) give midpoints (5,5) and (15,5), whose midpoint is
            // (10,5), a shift of 5, and controls (5,10) and (15,10).
            byAyx[i * 2][1] = xys[i][1] + points[i + 1][1] - ayByx[i][1];
            byAyx[i * 2 + 1][0] = xys[i + 1][0];
            byAyx[i * 2 + 1][1] = xys[i + 1][1] + points[i + 1][1] - ayByx[i][1];
        }
        return byAyx;
    }

    /**
     * Segment i joins point i to i+1. Inner segments are cubics using the right control of point i
     * (slot 2i-1) and the left control of point i+1 (slot 2i). The first and last segments have
     * one usable control each, so they are quadratics, and the first is drawn only when fillArea
     * is true.
     */
    public final void drawCurve(boolean fillArea, Canvas canvas, Path path, int[][] points, int[][] controlPoints, Paint linePaint) {
        int size = points.length;
        path.reset();
        path.moveTo(points[0][0], points[0][1]);

        for (int i = 0; i < size - 1; i++) {
            if (i == 0) {
                if (fillArea) {
                    path.quadTo(controlPoints[i][0], controlPoints[i][1], points[i + 1][0], points[i + 1][1]);
                } else {
                    path.moveTo(points[i + 1][0], points[i + 1][1]);
                }
            } else if (i < size - 2) {
                path.cubicTo(controlPoints[i * 2 - 1][0], controlPoints[i * 2 - 1][1],
                        controlPoints[i * 2][0], controlPoints[i * 2][1], points[i + 1][0], points[i + 1][1]);
            } else if (i == size - 2) {
                // Starts a new sub-path at point i, which is where the previous cubic ended, so
                // the stroke still looks continuous.
                path.moveTo(points[i][0], points[i][1]);
                path.quadTo(controlPoints[i * 2 - 1][0], controlPoints[i * 2 - 1][1], points[i + 1][0], points[i + 1][1]);
            }
        }
        canvas.drawPath(path, linePaint);
    }

    public void setData(boolean isAnimator, List<Integer> high, List<Integer> low) {
        // Mode 1 fits four columns into the content width and any other value fits five; this is
        // recomputed on each call because the mode can change.
        if (AppConfig.getInstance().getDisplayMode() == 1) {
            columnWidth = Math.round(contentWidth / 4);
        } else {
            columnWidth = Math.round(contentWidth / 5);
        }
        animating = isAnimator;
        highTemps.clear();
        lowTemps.clear();
        highTemps.addAll(high);
        lowTemps.addAll(low);
        // Collections.max and min throw on an empty list. Example: with chartHeight 240, topInset
        // 50, max 30 and min 10, the scale is 140 / 20 = 7 pixels per degree.
        maxValue = Collections.max(highTemps);
        int minValue = Collections.min(lowTemps);
        yScale = (chartHeight - topInset * 2) * 1.0f / (maxValue - minValue);
        pointCount = highTemps.size();
        totalWidth = columnWidth * pointCount;

        // Sized to the new count before computePoints fills them; computeControlPoints replaces
        // the control arrays again.
        highPoints = new int[pointCount][2];
        highControlPoints = new int[pointCount * 2][2];

        lowPoints = new int[pointCount][2];
        lowControlPoints = new int[pointCount * 2][2];

        computePoints();
        // The width depends on pointCount and columnWidth, so a layout pass is needed for
        // onMeasure to apply it.
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's constraints: the width is one column per day and is 0 before
        // setData, and the height is the chart plus vertical padding.
        setMeasuredDimension(totalWidth, totalHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highTemps == null || highTemps.size() == 0) {
            return;
        }
        // The faint pass draws every segment including the first; the normal pass below skips the
        // first segment while animating, so that segment alone stays faint.
        if (animating) {
            highLinePaint.setColor(Color.parseColor(prevHighColor));
            lowLinePaint.setColor(Color.parseColor(prevLowColor));
            drawCurve(animating, canvas, highPath, highPoints, highControlPoints, highLinePaint);
            drawCurve(animating, canvas, lowPath, lowPoints, lowControlPoints, lowLinePaint);
        }

        // Reset every frame because the animating pass changed these paints.
        highLinePaint.setColor(Color.parseColor(highLineColor));
        lowLinePaint.setColor(Color.parseColor(lowLineColor));

        drawCurve(!animating, canvas, highPath, highPoints, highControlPoints, highLinePaint);
        drawCurve(!animating, canvas, lowPath, lowPoints, lowControlPoints, lowLinePaint);

        for (int i = 0; i < highTemps.size(); i++) {
            // While animating, the first day's outer dots drop to alpha 77; every later iteration
            // resets the alphas to 255.
            if (animating && i == 0) {
                highOuterPaint.setAlpha(77);
                lowOuterPaint.setAlpha(77);
            } else {
                highOuterPaint.setAlpha(255);
                lowOuterPaint.setAlpha(255);
                highInnerPaint.setAlpha(255);
                lowInnerPaint.setAlpha(255);
            }

            // Each dot is a 4 dp coloured circle with a 1.5 dp white centre.
            canvas.drawCircle(highPoints[i][0], highPoints[i][1], dpToPx(4), highOuterPaint);
            canvas.drawCircle(highPoints[i][0], highPoints[i][1], dpToPx(1.5f), highInnerPaint);

            canvas.drawCircle(lowPoints[i][0], lowPoints[i][1], dpToPx(4), lowOuterPaint);
            canvas.drawCircle(lowPoints[i][0], lowPoints[i][1], dpToPx(1.5f), lowInnerPaint);
        }
    }

    public final int valueToY(Integer value) {
        // Higher values sit higher on screen, and maxValue maps to topInset plus paddingTop. With
        // the numbers from setData, 20 degrees gives 7 * 10 + 50 = 120 pixels plus paddingTop.
        return (int) (yScale * (maxValue - value)) + topInset + paddingTop;
    }
}
