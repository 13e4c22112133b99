/*
 * Draws a circular progress gauge made of three layers: a faint filled disk over the whole view, a
 * full background ring, and a progress arc sweeping up to 300 degrees from the lower left. Stroke
 * widths and colours come from layout attributes and setters. onMeasure derives the ring's square
 * from the padding and the widest stroke, and rebuilds the gradient shader when gradient colours
 * are set. Each setter changes a paint and calls invalidate to redraw.
 */
package com.lanberia.weather.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanberia.weather.R;

/**
 * 圆形进度条
 */
public class CircleProgress extends View {
    /**
     * Square the rings are drawn in, inset so the thickest stroke fits; set in onMeasure.
     */
    public RectF arcRect;
    /**
     * Whole view area, used for the translucent glow disk.
     */
    public RectF boundsRect;
    public Paint backPaint;
    public Paint progPaint;
    public Paint glowPaint;
    /**
     * Colours for a vertical gradient on the progress arc, or null to use the solid progColor.
     */
    public int[] gradientColors;
    public int progress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);

        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setAntiAlias(true);
        backPaint.setDither(true);
        backPaint.setStrokeWidth(typedArray.getDimension(R.styleable.CircularProgressView_backWidth, 5f));
        backPaint.setColor(typedArray.getColor(R.styleable.CircularProgressView_backColor, Color.LTGRAY));

        progPaint = new Paint();
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setAntiAlias(true);
        progPaint.setDither(true);
        progPaint.setStrokeWidth(typedArray.getDimension(R.styleable.CircularProgressView_progWidth, 10f));
        progPaint.setColor(typedArray.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE));

        glowPaint = new Paint();
        glowPaint.setStyle(Paint.Style.FILL);
        glowPaint.setAntiAlias(true);
        glowPaint.setDither(true);
        glowPaint.setColor(typedArray.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE));
        // Set after setColor, which replaces the alpha, so the glow stays at 20 of 255.
        glowPaint.setAlpha(20);

        int progStartColor = typedArray.getColor(R.styleable.CircularProgressView_progStartColor, -1);
        int progFirstColor = typedArray.getColor(R.styleable.CircularProgressView_progFirstColor, -1);
        // -1 marks a colour attribute as absent; the gradient is used only when both colours are
        // present.
        if (progStartColor == -1 || progFirstColor == -1) {
            gradientColors = null;
        } else {
            gradientColors = new int[]{progStartColor, progFirstColor};
        }

        progress = typedArray.getInteger(R.styleable.CircularProgressView_progress, 0);

        typedArray.recycle();

        arcRect = new RectF();
        boundsRect = new RectF();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // useCenter true turns the full sweep into a filled disk.
        canvas.drawArc(boundsRect, 0, 360, true, glowPaint);

        canvas.drawArc(arcRect, 0, 360, false, backPaint);
        // Angles run clockwise from 3 o'clock, so the arc starts at 120 degrees and ends at most
        // at 420, leaving a 60-degree gap at the bottom. The sweep uses integer maths: progress 50
        // gives 150 degrees and 33 gives 99.
        canvas.drawArc(arcRect, 120, (300 * progress / 100), false, progPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int parentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int parentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        // Strokes are centred on the arc, so shrinking the square by the widest stroke leaves half
        // a stroke of room on each side. Example: 200 by 200 with no padding and widths 5 and 10
        // gives a 190-pixel square starting at 5, 5.
        int dimension = (int) (Math.min(parentWidth, parentHeight) - Math.max(backPaint.getStrokeWidth(), progPaint.getStrokeWidth()));

        int x = getPaddingLeft() + (parentWidth - dimension) / 2;
        int y = getPaddingTop() + (parentHeight - dimension) / 2;

        arcRect.left = x;
        arcRect.top = y;
        arcRect.right = x + dimension;
        arcRect.bottom = y + dimension;

        boundsRect.left = 0;
        boundsRect.top = 0;
        boundsRect.right = getMeasuredWidth();
        boundsRect.bottom = getMeasuredHeight();

        if (gradientColors != null) {
            // The gradient runs from y 0 to a y equal to the measured width, which spans the
            // height of a square view; MIRROR repeats it reversed beyond that.
            progPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), gradientColors, null, Shader.TileMode.MIRROR));
        }
    }

    public void setBackColor(@ColorRes int backColor) {
        backPaint.setColor(ContextCompat.getColor(getContext(), backColor));
        invalidate();
    }

    public void setBackWidth(int backWidth) {
        // arcRect is recomputed only in onMeasure, so the inset for a new width applies after the
        // next measure pass.
        backPaint.setStrokeWidth(backWidth);
        invalidate();
    }

    public void setProgColor(@ColorRes int progColor) {
        if (progPaint != null) {
            progPaint.setColor(ContextCompat.getColor(getContext(), progColor));
            // Clearing both the shader and gradientColors lets the solid colour show and stops
            // onMeasure from restoring the gradient.
            progPaint.setShader(null);
            gradientColors = null;
        }

        if (glowPaint != null) {
            glowPaint.setColor(ContextCompat.getColor(getContext(), progColor));
            glowPaint.setAlpha(20);
        }
        
        if (backPaint != null) {
            // The background ring takes the same colour at alpha 100, replacing any backColor set
            // earlier.
            backPaint.setColor(ContextCompat.getColor(getContext(), progColor));
            backPaint.setAlpha(100);
        }
        invalidate();
    }

    public void setProgColor(@ColorRes int[] colors) {
        if (colors != null && colors.length >= 2) {
            gradientColors = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                gradientColors[i] = ContextCompat.getColor(getContext(), colors[i]);
            }

            // Before the first measure the width is 0, but onMeasure rebuilds this shader from
            // gradientColors. Arrays with fewer than two colours are ignored.
            progPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), gradientColors, null, Shader.TileMode.MIRROR));
            invalidate();
        }
    }

    public void setProgWidth(int progWidth) {
        progPaint.setStrokeWidth(progWidth);
        invalidate();
    }

    public void setProgress(int progress) {
        // Values above 100 are stored as 100, so the sweep stays at or below 300 degrees.
        this.progress = progress > 100 ? 100 : progress;
        invalidate();
    }
}
