/*
 * Draws an air-quality gauge: a translucent backdrop, an inner arc, a 240-degree track with a
 * coloured progress arc, seven scale values with level names around it, and a dot at the progress
 * tip. onMeasure fixes the arc rectangles and the backdrop gap, and onSizeChanged places the
 * labels. onDraw reads both of these plus displayedValue. setAqi maps an index onto a 0–100
 * progress scale, recolours the progress arc and animates displayedValue from 0 to the target,
 * redrawing on every frame.
 */
package com.lanberia.library_weather.weather.widget.aqi;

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

import common.weather.WeatherIconMapper;

import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.toRadians;

public class AqiView extends View {

    /**
     * Paired by index with levelNames and with labelX/labelY. All of these must keep seven
     * entries, because onDraw walks the length of labelX.
     */
    public final String[] scaleValues = {"0", "50", "100", "150", "200", "300", "500"};
    public final String[] levelNames = {"健康", "优", "良", "轻度", "中度", "重度", "严重"};

    public Paint    arcPaint;
    public Paint    trackPaint;
    public Paint    bgFillPaint;
    public Paint    textPaint;
    public Paint    dotPaint;
    /**
     * Holds progress on a 0–100 scale rather than the raw index, and stays at 20 until setAqi's
     * animation first updates it.
     */
    public int      displayedValue = 20;
    public float[]  labelX         = new float[7];
    public float[]  labelY         = new float[7];
    public RectF    progressBounds, outerBounds, innerBounds;
    /**
     * The half-angle, in degrees, of the backdrop's bottom gap, set in onMeasure.
     */
    public int      arcGapAngle;
    /**
     * Kept so that a new setAqi call can cancel the running animation before starting another.
     */
    public ValueAnimator animator;


    public AqiView(Context context) {
        this(context, null);
    }

    public AqiView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AqiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public int dpToPx(float dp) {
        // Scales by the context's density and adds 0.5 so the cast rounds: 14dp at density 3 gives
        // 42.
        return (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    public final void initPaints() {
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(dpToPx(14));
        arcPaint.setColor(WeatherIconMapper.getAqiColor(15));

        trackPaint = new Paint();
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setAntiAlias(true);
        trackPaint.setDither(true);
        trackPaint.setStrokeWidth(dpToPx(18));
        trackPaint.setColor(Color.parseColor("#80FFFFFF"));

        bgFillPaint = new Paint();
        bgFillPaint.setStyle(Paint.Style.FILL);
        bgFillPaint.setAntiAlias(true);
        bgFillPaint.setDither(true);
        bgFillPaint.setColor(Color.parseColor("#80ffffff"));

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        dotPaint.setDither(true);
        dotPaint.setColor(Color.parseColor("#b3ffffff"));

        textPaint = new Paint();
        //设置无锯齿
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dpToPx(12));
        textPaint.setDither(true);
        textPaint.setColor(Color.parseColor("#ffffff"));

        progressBounds = new RectF();
        outerBounds = new RectF();
        innerBounds = new RectF();
    }

    /**
     * 进度区域左边距
     */
    public int getProgressPaddingLeft() {
        return dpToPx(40);
    }

    /**
     * 进度区域右边距
     */
    public int getProgressPaddingRight() {
        return dpToPx(40);
    }

    /**
     * 进度区域顶部边距
     */
    public int getProgressPaddingTop() {
        return dpToPx(40);
    }

    public int getProgressPaddingBottom() {
        return dpToPx(40);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // Angles run clockwise from 3 o'clock, so 90 points down. Starting at 90 + gap and
        // sweeping 360 - 2 * gap leaves a gap of 2 * gap centred at the bottom. With a fill paint
        // and no centre, the arc fills the circle up to the horizontal chord across that gap.
        canvas.drawArc(outerBounds, 90 + arcGapAngle, 360 - 2 * arcGapAngle, false, bgFillPaint);

        //轨道
        canvas.drawArc(innerBounds, 130, 280, false, dotPaint);

        // Track and progress both start at 150 degrees, lower left; the track sweeps 240 degrees
        // to end at 30 degrees, lower right.
        canvas.drawArc(progressBounds, 150, 240, false, trackPaint);
        // Progress 0–100 maps onto those 240 degrees in integer arithmetic: 33 gives 7920 / 100 =
        // 79 degrees.
        canvas.drawArc(progressBounds, 150, displayedValue * 240 / 100, false, arcPaint);

        canvas.restore();

        // Each scale value is drawn at its stored point with its level name 14dp below, both
        // centred horizontally by textPaint.
        for (int i = 0; i < labelX.length; i++) {
            canvas.drawText(scaleValues[i], labelX[i], labelY[i], textPaint);
            canvas.drawText(levelNames[i], labelX[i], labelY[i] + dpToPx(14), textPaint);
        }

        //dot
        canvas.save();
        // center|circle
        int    radius        = (int) ((getWidth() - getProgressPaddingLeft() - getProgressPaddingRight() - trackPaint.getStrokeWidth()) / 2f);

        //平移canvas
        canvas.translate(getWidth() / 2, getHeight() / 2);
        //弧线横向开始位置
        canvas.rotate(150);
        // After the origin moves to the view centre and rotates to the 150-degree start, the dot
        // is placed displayedValue * 2.4 degrees further round, the same angle the progress arc
        // sweeps. Its radius equals the progress arc's when the width is the limiting side.
        double circleX = radius * Math.cos(Math.toRadians(displayedValue * 2.4f));
        double circleY = radius * Math.sin(Math.toRadians(displayedValue * 2.4f));

        canvas.drawCircle((float) circleX, (float) circleY, dpToPx(3), dotPaint);

        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The progress square is the smaller padded side less one track stroke, so the stroke,
        // centred on the arc, stays inside the padding, and the square is centred in the padded
        // area. For example, width 1000, height 1200, paddings 120 and stroke 54 give side 706,
        // left 120 + 27 = 147 and top 120 + 127 = 247.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //取宽度和高度的最小值
        int    minSize     = Math.min(getMeasuredWidth() - getProgressPaddingLeft() - getProgressPaddingRight(),
                getMeasuredHeight() - getProgressPaddingTop() - getProgressPaddingBottom());
        //设置圆的大小
        int progressSize   = (int) (minSize - trackPaint.getStrokeWidth());
        //设置左边距
        int progressLeft   = (getMeasuredWidth() - getProgressPaddingLeft() - getProgressPaddingRight() - progressSize) / 2 + getProgressPaddingLeft();
        //设置顶边距
        int progressTop    = (getMeasuredHeight() - getProgressPaddingTop() - getProgressPaddingBottom() - progressSize) / 2 + getProgressPaddingTop();
        //设置右边距
        int progressRight  = progressLeft + progressSize;
        //设置底部边距
        int progressBottom = +progressTop + progressSize;

        //画出的圆二维上的参数
        progressBounds.left = progressLeft;
        progressBounds.top = progressTop;
        progressBounds.right = progressRight;
        progressBounds.bottom = progressBottom;

        //扇形背景
        outerBounds.left = getProgressPaddingLeft() + trackPaint.getStrokeWidth() + dpToPx(15);
        // The backdrop and inner rectangles are inset from the padding by one track stroke plus
        // 15dp and 30dp respectively. Their right and bottom edges both come from the measured
        // width, so each is a square sized by the width.
        outerBounds.top = getProgressPaddingTop() + trackPaint.getStrokeWidth() + dpToPx(15);
        outerBounds.right = getMeasuredWidth() - getProgressPaddingRight() - trackPaint.getStrokeWidth() - dpToPx(15);
        outerBounds.bottom = getMeasuredWidth() - getProgressPaddingBottom() - trackPaint.getStrokeWidth() - dpToPx(15);

        //圆点轨迹
        innerBounds.left = getProgressPaddingLeft() + trackPaint.getStrokeWidth() + dpToPx(30);
        innerBounds.top = getProgressPaddingTop() + trackPaint.getStrokeWidth() + dpToPx(30);
        innerBounds.right = getMeasuredWidth() - getProgressPaddingRight() - trackPaint.getStrokeWidth() - dpToPx(30);
        innerBounds.bottom = getMeasuredWidth() - getProgressPaddingBottom() - trackPaint.getStrokeWidth() - dpToPx(30);

        int    innerArcR = (int) ((innerBounds.right - innerBounds.left) / 2f);
        // The inner arc's gap has a half-angle of 40 degrees from straight down (130 to 410). The
        // backdrop's half-gap is chosen so that arcR * cos(gap) equals innerArcR * cos(40), which
        // puts both gap edges at the same height below the centre. For example, innerArcR 300 and
        // arcR 345 give acos(0.666), truncated to 48 degrees.
        int    arcR      = (int) ((outerBounds.right - outerBounds.left) / 2f);

        // 扇形背景缺口的半角
        arcGapAngle = (int) Math.toDegrees(Math.acos((Math.cos(Math.toRadians(40)) * innerArcR) / arcR));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int cx = getWidth() / 2, cy = getHeight() / 2;
        // The label ring's radius is half the padded width plus 16dp, just outside the track.
        int r  = (getWidth() - getProgressPaddingLeft() - getProgressPaddingRight()) / 2 + dpToPx(16);

        // Labels 0 and 6 sit at 150 and 30 degrees, matching the arc's ends. The rest are placed
        // by hand around the top, with label 3 straight above the centre and a few extra dp to
        // clear the arc.
        labelX[0] = cx - (float) cos(toRadians(30)) * r;
        labelX[1] = cx - r - dpToPx(5);
        labelX[2] = cx - 3 * r / 4f;
        labelX[3] = cx;
        labelX[4] = cx + 3 * r / 4f;
        labelX[5] = cx + r + dpToPx(5);
        labelX[6] = cx + (float) cos(toRadians(30)) * r + dpToPx(5);

        labelY[0] = cy + (float) sin(toRadians(30)) * r;
        labelY[1] = cy - (float) sin(toRadians(10)) * r;
        labelY[2] = cy - 4 * r / 5f;
        labelY[3] = cy - r - dpToPx(15);
        labelY[4] = cy - 4 * r / 5f;
        labelY[5] = cy - (float) sin(toRadians(10)) * r;
        labelY[6] = cy + (float) sin(toRadians(30)) * r;
    }

    public void setAqi(int aqi) {
        int endValue;
        // A piecewise-linear map puts each scale value on its label. From 0 to 200 progress rises
        // a third per unit, so 150 maps to 50 at the top. From 200 to 300 it rises 1/6 per unit to
        // 83.3, from 300 to 500 it rises 1/12 per unit to 100, and anything above 500 clamps to
        // 100.
        if (aqi < 200) {
            endValue = (int) (aqi / 3f);
        } else if (aqi < 300) {
            endValue = (int) (200f / 3f + (aqi - 200f) / 6f);
        } else if (aqi > 500) {
            endValue = 100;
        } else {
            endValue = (int) (83.333336f + (aqi - 300f) / 12f);
        }
        arcPaint.setColor(WeatherIconMapper.getAqiColor(aqi));

        // The shadow uses the same colour as the arc, giving it a glow.
        arcPaint.setShadowLayer(dpToPx(4), 0, 0, WeatherIconMapper.getAqiColor(aqi));
        // Cancelling first stops an earlier animation from writing displayedValue alongside the
        // new one.
        if (null != animator) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(0, endValue);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the value and posts a redraw, a call that also works off the
                // UI thread.
                displayedValue = (Integer) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        // The duration is 10 ms per progress unit, with runs below 50 moving linearly and longer
        // ones bouncing. For example, index 90 gives 30, a 300 ms linear run, while 150 gives 50,
        // 500 ms with a bounce.
        animator.setDuration(endValue * 10);
        if (endValue < 50) {
            animator.setInterpolator(new LinearInterpolator());
        } else {
            animator.setInterpolator(new BounceInterpolator());
        }
        animator.start();
    }

}
