/*
 * Draws two smoothed temperature curves, daily highs and daily lows, with one evenly spaced column
 * per day and a dot on each day's value. init sets sizes from the screen width and density and
 * builds the paints. setData then scales the temperatures into pixel points and Bézier control
 * points and requests a new layout, and onMeasure reports the size worked out in those two steps.
 * onDraw strokes the curves and dots from that shared state, and setRepaint adds a paler pass
 * under the main one. Nothing is drawn until setData supplies non-empty highs.
 */
package com.lanberia.library_weather.weather.widget;

import com.blankj.utilcode.util.ScreenUtils;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.init.SdkBootstrapApplication;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FifteenDaysCurveView extends View {

    /**
     * Parsed with Color.parseColor. The point paints take these in init only, but onDraw re-reads
     * highColor and lowColor on every draw, so changing them later recolours the curves and not
     * the dots.
     */
    public String highColor = "#ffb233"; 
    public String highShadowColor = "#50ffb233"; 
    public String lowColor = "#56a9fc"; 
    public String lowShadowColor = "#5056a9fc"; 

    /**
     * Curve colours for the extra pass drawn when useAltColors is set; parseColor reads the first
     * two hex digits of an eight-digit value as alpha.
     */
    public String highAltColor = "#55ffebb9"; 
    public String lowAltColor = "#55c5ebff";

    public Paint highPointPaint, lowPointPaint, 
            highPointInnerPaint, lowPointInnerPaint,
            highCurvePaint, lowCurvePaint,
            textPaint;

    
    /**
     * Copies refilled by setData; onDraw takes the size of highTemperatures as the day count.
     */
    public List<Integer> highTemperatures = new ArrayList<>(), 
            lowTemperatures = new ArrayList<>(); 

    public boolean useAltColors; 
    /**
     * One [x, y] pixel pair per day, null until setData runs.
     */
    public int[][] highPoints; 
    public int[][] lowPoints; 
    /**
     * Length is twice the point count, but computeControlPoints fills only the first 2*(n-2)
     * entries: a left and a right control for each inner point.
     */
    public int[][] highControlPoints; 
    public int[][] lowControlPoints; 

    public Path highPath; 
    public Path lowPath; 

    /**
     * Width of one day's column: a fifth of availableWidth, rounded.
     */
    public int columnSpacing; 

    public int chartHeight; 
    /**
     * Inset kept at the top and bottom of chartHeight, so the highest high and the lowest low sit
     * pointOffset inside the chart edges.
     */
    public int pointOffset; 
    public float availableWidth; 

    /**
     * Set by setData; zero before then.
     */
    public float pixelsPerDegree; 
    public int minTemperature, maxTemperature; 
    /**
     * Reported unchanged by onMeasure.
     */
    public int measuredWidth, measuredHeight; 

    public int topPadding, bottomPadding;

    public FifteenDaysCurveView(Context context) {
        super(context);
        dpToPx(10);
        dpToPx(20);
        // Padding is read once in init, so padding set after construction does not change
        // measuredHeight.
        init();
    }

    public FifteenDaysCurveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dpToPx(10);
        dpToPx(20);
        init();
    }

    public FifteenDaysCurveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dpToPx(10);
        dpToPx(20);
        init();
    }

    // Falls back to a density of 3 when no application resources are available.
    public final int dpToPx(float dpValue) {
        float px = 0.0F;
        if (dpValue != 0.0F) {
            Application application = SdkBootstrapApplication.instance;
            Resources resources = application != null ? application.getResources() : null;
            if (resources != null) {
                float density = resources.getDisplayMetrics().density;
                px = density == 0.0F ? dpValue * 3.0F + 0.5F : density * dpValue + 0.5F;
            } else {
                px = dpValue * 3.0F + 0.5F;
            }
        }
        // Adding 0.5 before the cast rounds positive results to the nearest pixel, e.g. 17 dp at
        // density 2.75 gives 46.75 + 0.5 = 47.25, so 47.
        return (int) px;
    }

    public final void init() {
        
        float screenWidth = ScreenUtils.getScreenWidth();
        
        float sideMargin;
        Application application = SdkBootstrapApplication.instance;
        Resources resources = application != null ? application.getResources() : null;
        if (resources != null) {
            float density = resources.getDisplayMetrics().density;
            // Same formula as dpToPx(20), but kept as a float.
            sideMargin = (density == 0.0F ? 20.0F * 3.0F : density * 20.0F) + 0.5F;
        } else {
            sideMargin = 20.0F * 3.0F + 0.5F;
        }
        availableWidth = screenWidth - sideMargin;
        
        // Example: a 1080 px screen at density 3 gives 1080 - 60.5 = 1019.5 and a spacing of
        // round(203.9) = 204, so five columns span the available width and fifteen days make a
        // 3060 px wide view.
        columnSpacing = Math.round(availableWidth / 5.f);
        
        chartHeight = dpToPx(80);
        
        topPadding = getPaddingTop();
        bottomPadding = getPaddingBottom();
        
        measuredHeight = chartHeight + topPadding + bottomPadding;
        
        int highColor = Color.parseColor(this.highColor);
        int highCurveColor = Color.parseColor(this.highColor);
        int highShadowColor = Color.parseColor(this.highShadowColor);
        int lowColor = Color.parseColor(this.lowColor);
        int lowCurveColor = Color.parseColor(this.lowColor);
        int lowShadowColor = Color.parseColor(this.lowShadowColor);
        int textColor = Color.parseColor("#222222");

        highPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highPointPaint.setColor(highColor);
        
        highPointInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highPointInnerPaint.setColor(Color.WHITE);
        
        lowPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lowPointPaint.setColor(lowColor);
        
        lowPointInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lowPointInnerPaint.setColor(Color.WHITE);
        
        highCurvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        
        int curveStrokeWidth = dpToPx(2);
        
        highCurvePaint.setStrokeWidth(curveStrokeWidth);
        highCurvePaint.setStyle(Paint.Style.STROKE);
        highCurvePaint.setColor(highCurveColor);
        // Blur radius 20 px, shifted 10 px down, so each curve has a translucent shadow under it.
        highCurvePaint.setShadowLayer(20, 0, 10, highShadowColor);
        
        lowCurvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lowCurvePaint.setStrokeWidth(curveStrokeWidth);
        lowCurvePaint.setStyle(Paint.Style.STROKE);
        lowCurvePaint.setColor(lowCurveColor);
        lowCurvePaint.setShadowLayer(20, 0, 10, lowShadowColor);
        
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dpToPx(15));
        
        highPath = new Path();
        lowPath = new Path();
        
        pointOffset = dpToPx(17);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Returns before the point arrays are touched when no data has been set; only the high
        // list is checked.
        if (highTemperatures == null || highTemperatures.size() == 0) {
            return;
        }

        // The pale pass strokes every segment, and the normal pass below strokes over all but the
        // first, so only the first segment shows in the pale colour. The paints are shared, so
        // their colours are set back afterwards.
        if (useAltColors) {
            highCurvePaint.setColor(Color.parseColor(highAltColor));
            lowCurvePaint.setColor(Color.parseColor(lowAltColor));
            drawCurve(true, canvas, highPath, highPoints, highControlPoints, highCurvePaint);
            drawCurve(true, canvas, lowPath, lowPoints, lowControlPoints, lowCurvePaint);
        }
        highCurvePaint.setColor(Color.parseColor(highColor));
        lowCurvePaint.setColor(Color.parseColor(lowColor));
        drawCurve(false, canvas, highPath, highPoints, highControlPoints, highCurvePaint);
        drawCurve(false, canvas, lowPath, lowPoints, lowControlPoints, lowCurvePaint);

        // Dots are drawn after the curves so they sit on top; each is a filled 4 dp circle.
        for (int i = 0; i < highTemperatures.size(); i++) {
            
            highPointPaint.setAlpha(255);
            lowPointPaint.setAlpha(255);
            highPointInnerPaint.setAlpha(255);
            lowPointInnerPaint.setAlpha(255);
            
            int outerRadius = dpToPx(4);
            
            canvas.drawCircle(highPoints[i][0], highPoints[i][1], outerRadius, highPointPaint);
            canvas.drawCircle(lowPoints[i][0], lowPoints[i][1], outerRadius, lowPointPaint);
        }
    }

    // The first segment is only drawn when forceDrawLine is set; otherwise the path skips to the second point.
    public final void drawCurve(boolean forceDrawLine, Canvas canvas, Path path, int[][] points, int[][] controlPoints, Paint paint) {
        // For n points, segment 0 is a quadratic through control 0, segments 1 to n-3 are cubics
        // through controls 2i-1 and 2i, and the last is a quadratic through control 2n-5; with 15
        // points that is control 25. A single point strokes nothing.
        path.reset();
        path.moveTo(points[0][0], points[0][1]);
        int pointNum = points.length;
        for (int i = 0; i < pointNum - 1; i++) {
            if (i == 0) {
                if (forceDrawLine) {
                    path.quadTo(controlPoints[i][0], controlPoints[i][1], points[i + 1][0], points[i + 1][1]);
                } else {
                    
                    
                    path.moveTo(points[1][0], points[1][1]);
                }
            } else if (i < pointNum - 2) {
                
                int controlPointIndex = i * 2;
                // Control 2i-1 is the right-hand control of point i and control 2i the left-hand
                // control of point i+1, so each shared point's tangent runs through its own pair
                // and the joins stay smooth.
                path.cubicTo(controlPoints[controlPointIndex - 1][0], controlPoints[controlPointIndex - 1][1],
                        controlPoints[controlPointIndex][0], controlPoints[controlPointIndex][1],
                        points[i + 1][0], points[i + 1][1]);
            } else if (i == pointNum - 2) {
                
                // The path already ends at point i here; the quadratic then reaches the last point
                // through the right-hand control of point n-2.
                path.moveTo(points[i][0], points[i][1]);
                int controlPointIndex = (pointNum - 2) * 2 - 1;
                
                path.quadTo(controlPoints[controlPointIndex][0], controlPoints[controlPointIndex][1],
                        points[i + 1][0], points[i + 1][1]);
            }
        }
        canvas.drawPath(path, paint);
    }

    public final int temperatureToY(Integer temperature) {
        // Higher temperatures map to smaller y. Example: max 30, min 10, chartHeight 240 and
        // pointOffset 51 give 138 / 20 = 6.9 px per degree, so 20 degrees lands at 69 + 51 = 120
        // plus topPadding. A null temperature fails on unboxing.
        return (int) (pixelsPerDegree * (maxTemperature - temperature)) + pointOffset + topPadding;
    }

    // Builds two control points per inner point from the segment midpoints, shifted so the curve passes through each point.
    public final int[][] computeControlPoints(int[][] points) {
        int pointsNumber = points.length;
        // Entry i is the midpoint of the segment from point i to i+1; the last entry stays zero.
        int[][] median_points = new int[pointsNumber][2];
        int[][] temp_points = new int[pointsNumber][2];
        int[][] control_points = new int[2 * pointsNumber][2];
        
        for (int i = 0; i < pointsNumber - 1; i++) {
            median_points[i][0] = (points[i][0] + points[i + 1][0]) / 2;
            median_points[i][1] = (points[i][1] + points[i + 1][1]) / 2;
        }
        
        for (int i = 0; i < pointsNumber - 2; i++) {
            temp_points[i][0] = (median_points[i][0] + median_points[i + 1][0]) / 2;
            temp_points[i][1] = (median_points[i][1] + median_points[i + 1][1]) / 2;
        }
        
        for (int i = 0; i < pointsNumber - 2; i++) {
            control_points[i * 2][0] = median_points[i][0];
            // Both medians move by the gap between point i+1 and their own midpoint. Example: y
            // 100, 40, 100 at x 0, 100, 200 gives medians (50,70) and (150,70), midpoint (100,70)
            // and shift -30, so the controls are (50,40) and (150,40), a level tangent at the
            // peak. Integer division truncates.
            control_points[i * 2][1] = median_points[i][1] + points[i + 1][1] - temp_points[i][1];
            control_points[i * 2 + 1][0] = median_points[i + 1][0];
            control_points[i * 2 + 1][1] = median_points[i + 1][1] + points[i + 1][1] - temp_points[i][1];
        }
        return control_points;
    }

    /**
     * The days' highs and lows (same length, not empty): one column each, each curve scaled
     * between the lowest low and the highest high.
     */
    public void setData(List<Integer> high, List<Integer> low) {
        // Copies the lists, so later edits by the caller have no effect until the next call.
        highTemperatures.clear();
        lowTemperatures.clear();
        highTemperatures.addAll(high);
        lowTemperatures.addAll(low);
        // Collections.max and min throw on an empty list.
        maxTemperature = Collections.max(highTemperatures);
        minTemperature = Collections.min(lowTemperatures);
        // Clamped to 1 so that equal highs and lows don't divide by zero.
        int range = Math.max(1, maxTemperature - minTemperature);
        pixelsPerDegree = (chartHeight - pointOffset * 2) * 1.0f / range;
        int count = highTemperatures.size();
        measuredWidth = columnSpacing * count;
        highPoints = new int[count][2];
        lowPoints = new int[count][2];
        for (int i = 0; i < count; i++) {
            // Centre of column i, e.g. 102, 306, 510 with a spacing of 204.
            int x = columnSpacing * i + columnSpacing / 2;
            highPoints[i][0] = x;
            highPoints[i][1] = temperatureToY(highTemperatures.get(i));
            lowPoints[i][0] = x;
            lowPoints[i][1] = temperatureToY(lowTemperatures.get(i));
        }
        highControlPoints = computeControlPoints(highPoints);
        lowControlPoints = computeControlPoints(lowPoints);
        // The width depends on the day count, so a new measure pass is needed.
        requestLayout();
    }

    /** Draws again; with true the first segment of each curve is drawn too, in the paler colours. */
    public void setRepaint(boolean repaint) {
        useAltColors = repaint;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's constraints and uses the size from init and setData; the width is
        // zero before setData.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

}
