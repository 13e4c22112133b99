/*
 * Draws an air-quality gauge. It has a 240° track open at the bottom with a progress arc over it,
 * two decorative arcs behind, seven scale labels with level names around it, and a dot at the
 * current position. onMeasure sizes the arc rectangles and the outer arc's gap, onSizeChanged
 * places the labels, and onDraw paints the arcs and then the labels and dot. setAqi maps an AQI
 * value to a 0–100 progress and animates progress up to it from 0.
 */
package com.lanberia.weather.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import app.main.weather.color.ColorUtils;

/**
 * 空气质量
 *
 */
public class AqiView extends View {

    //当前进度
    public int progress = 20;

    public Paint progressPaint;
    public Paint trackPaint;
    public Paint outerPaint;
    public Paint dotPaint;
    public Paint textPaint;
    public RectF innerRect;
    public RectF outerRect;
    public RectF midRect;
    /**
     * Half-width in degrees of the opening at the bottom of the outer arc; onMeasure sets it.
     */
    public int gapAngle;
    public final String[] scaleLabels = new String[]{"0", "50", "100", "150", "200", "300", "500"};
    public final String[] levelNames = new String[]{"健康", "优", "良", "轻度", "中度", "重度", "严重"};
    /**
     * Label anchors filled in onSizeChanged, indexed in step with scaleLabels and levelNames.
     */
    public float[] labelXs = new float[scaleLabels.length];
    public float[] labelYs = new float[scaleLabels.length];

    /**
     * The current progress animation; setAqi cancels it before starting a new one, so only one
     * animation drives progress.
     */
    public ValueAnimator animator;

    public AqiView(Context context) {
        this(context, null);
    }

    public AqiView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AqiView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    /**
     * Rounds to the nearest pixel: 14dp at density 2.75 gives 38.5 + 0.5 = 39.
     */
    public int dpToPx(final float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void drawIndicator(Canvas canvas) {
        canvas.save();
        // Matches innerRect's radius when width is the smaller padded dimension: half of the
        // padded width minus the track stroke.
        int radius = (int) ((getWidth() - getProgressPaddingLeft() - getProgressPaddingRight() - trackPaint.getStrokeWidth()) / 2f);
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // After the 150° rotation, angle 0 is the track start, and progress maps to progress ×
        // 2.4°: progress 50 gives 120°, which is 270° overall, the top centre of the gauge.
        canvas.rotate(150);
        double angelInRad = Math.toRadians(progress * 2.4f);
        float centerX = (float) (Math.cos(angelInRad) * radius);
        float centerY = (float) (Math.sin(angelInRad) * radius);
        canvas.drawCircle(centerX, centerY, dpToPx(3), dotPaint);
        canvas.restore();
    }

    public final void drawLabels(Canvas canvas) {
        for (int i = 0; i < labelXs.length; i++) {
            canvas.drawText(scaleLabels[i], labelXs[i], labelYs[i], textPaint);
            canvas.drawText(levelNames[i], labelXs[i], labelYs[i] + dpToPx(14f), textPaint);
        }
    }

    public final void initPaints(Context context) {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(dpToPx(14f));
        progressPaint.setColor(ColorUtils.getAqiColor(15));

        trackPaint = new Paint();
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setAntiAlias(true);
        trackPaint.setDither(true);
        trackPaint.setStrokeWidth(dpToPx(18f));
        trackPaint.setColor(Color.parseColor("#80FFFFFF"));

        outerPaint = new Paint();
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setAntiAlias(true);
        outerPaint.setDither(true);
        outerPaint.setColor(Color.parseColor("#80ffffff"));

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        dotPaint.setDither(true);
        dotPaint.setColor(Color.parseColor("#b3ffffff"));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dpToPx(12f));
        textPaint.setDither(true);
        textPaint.setColor(Color.parseColor("#ffffff"));

        innerRect = new RectF();
        outerRect = new RectF();
        midRect = new RectF();

    }

    public int getProgressPaddingBottom() {
        return dpToPx(40f);
    }

    public int getProgressPaddingLeft() {
        return dpToPx(40f);
    }

    public int getProgressPaddingRight() {
        return dpToPx(40f);
    }

    public int getProgressPaddingTop() {
        return dpToPx(40f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        //画外层条
        canvas.drawArc(outerRect, 90 + gapAngle, 360 - 2 * gapAngle, false, outerPaint);
        // Leaves an opening of 80° centred on the bottom, so its ends lie 40° either side of
        // straight down.
        canvas.drawArc(midRect, 130, 280, false, dotPaint);
        //画内层背景
        canvas.drawArc(innerRect, 150, 240, false, trackPaint);
        //画进度条
        canvas.drawArc(innerRect, 150, 240 * progress / 100, false, progressPaint);
        canvas.restore();
        drawLabels(canvas);
        drawIndicator(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int progressPaddingWidth = getMeasuredWidth() - getProgressPaddingLeft() - getProgressPaddingRight();
        final int progressPaddingHeight = getMeasuredHeight() - getProgressPaddingTop() - getProgressPaddingBottom();

        // Used as the side of the square innerRect: the smaller padded dimension minus the track
        // stroke, so the stroke stays inside the padded area.
        final int radius = (int) (Math.min(progressPaddingWidth, progressPaddingHeight) - trackPaint.getStrokeWidth());
        int paddingDx = 0;
        int paddingDy = 0;
        // Half the leftover space on each axis centres that square in the padded area.
        paddingDx += (progressPaddingWidth - radius) / 2;
        paddingDy += (progressPaddingHeight - radius) / 2;
        innerRect.left = getProgressPaddingLeft() + paddingDx;
        innerRect.top = getProgressPaddingTop() + paddingDy;
        innerRect.right = innerRect.left + radius;
        innerRect.bottom = innerRect.top + radius;

        outerRect.left = getProgressPaddingLeft() + trackPaint.getStrokeWidth() + dpToPx(15f);
        outerRect.top = getProgressPaddingTop() + trackPaint.getStrokeWidth() + dpToPx(15f);
        outerRect.right = getMeasuredWidth() - getProgressPaddingRight() - trackPaint.getStrokeWidth() - dpToPx(15f);
        outerRect.bottom = getMeasuredWidth() - getProgressPaddingBottom() - trackPaint.getStrokeWidth() - dpToPx(15f);

        midRect.left = getProgressPaddingLeft() + trackPaint.getStrokeWidth() + dpToPx(30f);
        midRect.top = getProgressPaddingTop() + trackPaint.getStrokeWidth() + dpToPx(30f);
        midRect.right = getMeasuredWidth() - getProgressPaddingRight() - trackPaint.getStrokeWidth() - dpToPx(30f);
        midRect.bottom = getMeasuredWidth() - getProgressPaddingBottom() - trackPaint.getStrokeWidth() - dpToPx(30f);

        int a = (int) ((midRect.right - midRect.left) / 2f);
        int b = (int) ((outerRect.right - outerRect.left) / 2f);
        // Chooses gapAngle so the outer arc's ends sit as far below centre as the mid arc's ends,
        // at a·cos40°. With a = 100 and b = 115, 76.6 / 115 ≈ 0.666 and acos ≈ 48.2°, so gapAngle
        // is 48.
        double sita = Math.acos(Math.cos(Math.toRadians(40)) * a / b);

        gapAngle = (int) Math.toDegrees(sita);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Labels sit on a radius of half the padded width plus 16dp, with pairs 0/6, 1/5 and 2/4
        // roughly mirrored about the vertical centre and label 3 at the top.
        int centerX = getWidth() / 2, centerY = getHeight() / 2;
        int markerLineLen = (getWidth() - getProgressPaddingLeft() - getProgressPaddingRight()) / 2 + dpToPx(16);


        // Label 0 sits 30° below the horizontal on the left, matching the track's start at 150°.
        labelXs[0] = centerX - (float) Math.cos(Math.toRadians(30)) * markerLineLen;
        labelXs[1] = centerX - markerLineLen - dpToPx(5);
        labelXs[2] = centerX - 3f * markerLineLen / 4f;
        labelXs[3] = centerX;
        labelXs[4] = centerX + 3f * markerLineLen / 4f;
        labelXs[5] = centerX + markerLineLen + dpToPx(5);
        labelXs[6] = centerX + (float) Math.cos(Math.toRadians(30)) * markerLineLen + dpToPx(5);

        labelYs[0] = centerY + (float) Math.sin(Math.toRadians(30)) * markerLineLen;
        labelYs[1] = centerY - (float) Math.sin(Math.toRadians(10)) * markerLineLen;
        labelYs[2] = centerY - 4f * markerLineLen / 5f;
        labelYs[3] = centerY - markerLineLen - dpToPx(15);
        labelYs[4] = centerY - 4f * markerLineLen / 5f;
        labelYs[5] = centerY - (float) Math.sin(Math.toRadians(10)) * markerLineLen;
        labelYs[6] = centerY + (float) Math.sin(Math.toRadians(30)) * markerLineLen;
    }

    /**
     * 设置aqi值
     *
     * @param aqiVal
     */
    public void setAqi(int aqiVal) {
        // Maps AQI piecewise to a percent of the 240° sweep. Under 200 it is aqi/3 (150 → 50).
        // From 200 to 299 it is (aqi−200)/6 added to 66.67 (250 → 75). From 300 to 500 it is
        // (aqi−300)/12 added to 83.33 (400 → 91). Above 500 it is 100.
        int todo;
        if (aqiVal < 200) {
            todo = (int) (aqiVal / 3f);
        } else if (aqiVal < 300) {
            todo = (int) ((aqiVal - 200) / 6f + 66.666664f);
        } else if (aqiVal > 500) {
            todo = 100;
        } else {
            todo = (int) ((aqiVal - 300) / 12f + 83.333336f);
        }
        //绘制条发光
        progressPaint.setColor(ColorUtils.getAqiColor(aqiVal));
        progressPaint.setShadowLayer(dpToPx(4f), 0, 0, ColorUtils.getAqiColor(aqiVal));
        if (animator != null) {
            animator.cancel();
        }
        // Each call animates from 0, so progress restarts at the track start rather than moving on
        // from the previous value.
        animator = ValueAnimator.ofInt(0, todo);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        // Uses 10 ms per percent, so 50 takes 500 ms. aqiVal must be non-negative, since
        // ValueAnimator.setDuration throws IllegalArgumentException for a negative duration.
        animator.setDuration(10 * todo);
        // Below 50 percent the fill is linear; from 50 up it bounces at the end.
        if (todo < 50) {
            animator.setInterpolator(new LinearInterpolator());
        } else {
            animator.setInterpolator(new BounceInterpolator());
        }
        animator.start();
    }
}
