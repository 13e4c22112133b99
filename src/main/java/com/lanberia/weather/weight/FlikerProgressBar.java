/*
 * Draws a rounded, bordered progress bar whose filled part carries a moving highlight, with
 * centred status text that turns white where the fill passes under it. Attributes are read in the
 * constructor. The first measure pass with room inside the border builds the paints and the
 * offscreen buffer, and starts a background thread that moves flickerX and asks for redraws. Each
 * onDraw paints the fill and highlight into the buffer, then draws it through a bitmap shader cut
 * to the rounded bounds. setProgress, finish and setStop change progress, stopped and the colour,
 * while the thread reads progress and stopped to move and end the sweep.
 */
package com.lanberia.weather.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lanberia.weather.R;

public class FlikerProgressBar extends View implements Runnable {

    /**
     * SRC_ATOP keeps only the part of the highlight bitmap that lands on pixels already painted in
     * the buffer, so the sweep shows inside the filled area alone.
     */
    public PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    /**
     * Height in dp used when the parent gives an AT_MOST height; dpToPx turns it into pixels.
     */
    public int defaultHeight = 35;
    public float maxProgress = 100f;
    public Thread thread;
    public Bitmap flickerBitmap;
    public BitmapShader shader;
    public Bitmap bufferBitmap;
    public Canvas bufferCanvas;
    public Paint borderPaint;
    public Paint fillPaint;
    public RectF bounds;
    public int borderWidth;
    /**
     * Left edge of the highlight bitmap in buffer pixels; written by the sweep thread and read by
     * drawFlicker.
     */
    public float flickerX;
    public int progressTextSize;
    public Paint textPaint;
    public Rect textBounds;
    public float progress;
    public String progressText;
    /**
     * finished only selects the completion text; stopped halts the sweep, makes setProgress ignore
     * calls and selects stopColor.
     */
    public boolean finished;
    public boolean stopped;
    public int loadingColor;
    public int stopColor;
    public int currentColor;
    public int radius;


    public FlikerProgressBar(Context context) {
        this(context, null, 0);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FlikerProgressBar);
        try {
            // getDimension returns its default as raw pixels, so an unset text size is 12 px, and
            // radius and border width default to 0 and 1 px the same way.
            progressTextSize = (int) ta.getDimension(R.styleable.FlikerProgressBar_progressTextSize, 12);

            loadingColor = ta.getColor(R.styleable.FlikerProgressBar_loadingColor, Color.parseColor("#40c4ff"));
            stopColor = ta.getColor(R.styleable.FlikerProgressBar_stopColor, Color.parseColor("#ff9800"));

            radius = (int) ta.getDimension(R.styleable.FlikerProgressBar_radius, 0);
            borderWidth = (int) ta.getDimension(R.styleable.FlikerProgressBar_borderWidth, 1);
        } finally {
            ta.recycle();
        }
    }

    public final void initPaints() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);  // 设置边框宽度

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(progressTextSize);

        textBounds = new Rect();
        // The rect is inset by borderWidth on every side, so the stroke, which is centred on the
        // rect's edge, stays inside the view.
        bounds = new RectF(
                borderWidth,
                borderWidth,
                getMeasuredWidth() - borderWidth,
                getMeasuredHeight() - borderWidth
        );
        // A bar stopped before its first measure starts out in stopColor.
        currentColor = stopped ? stopColor : loadingColor;

        flickerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.flicker);
        // Starting one bitmap width to the left makes the highlight slide in from outside the
        // fill.
        flickerX = -flickerBitmap.getWidth();

        initBuffer();
    }

    public final void initBuffer() {
        // The buffer is sized from the measurement; onMeasure calls this again when the size
        // changes, and the thread is started only when none has been yet.
        bufferBitmap = Bitmap.createBitmap(
                getMeasuredWidth() - borderWidth,
                getMeasuredHeight() - borderWidth,
                Bitmap.Config.ARGB_8888
        );
        bufferCanvas = new Canvas(bufferBitmap);

        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A bar attached again while loading resumes the sweep that its detach ended; on the first
        // attach there is no thread yet, as the first measure starts it.
        if (thread != null && !stopped) {
            thread = new Thread(this);
            thread.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // A removed bar or a closed screen ends the sweep, so the thread no longer holds the view.
        if (thread != null) thread.interrupt();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int height;
        switch (heightSpecMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                height = heightSpecSize;
                break;
            case MeasureSpec.AT_MOST:
                height = dpToPx(defaultHeight);
                break;
            default:
                height = 0;
                break;
        }

        setMeasuredDimension(widthSpecSize, height);

        // A pass that leaves no room for the buffer (e.g. a zero size) sets nothing up and waits
        // for the next one.
        if (getMeasuredWidth() <= borderWidth || getMeasuredHeight() <= borderWidth) {
            return;
        }
        // The null check makes the paints, bitmap and thread set up once, even though onMeasure
        // can run many times; a pass with another size rebuilds the border rect and the buffer.
        if (bufferBitmap == null) {
            initPaints();
        } else if (bufferBitmap.getWidth() != getMeasuredWidth() - borderWidth
                || bufferBitmap.getHeight() != getMeasuredHeight() - borderWidth) {
            bounds.set(borderWidth, borderWidth,
                    getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth);
            initBuffer();
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until a measure pass with room for the buffer there are no paints or buffer to draw with.
        if (bufferBitmap == null) {
            return;
        }

        drawBorder(canvas);
        drawFlicker(canvas);
        drawText(canvas);
        drawClippedText(canvas);
    }

    public final void drawBorder(Canvas canvas) {
        borderPaint.setColor(currentColor);
        canvas.drawRoundRect(bounds, radius, radius, borderPaint);
    }

    public final void drawFlicker(Canvas canvas) {
        fillPaint.setColor(currentColor);

        // Scales progress to the view width, e.g. progress 40 of 100 on a 500 px view gives 200
        // px.
        float progressWidth = progress / maxProgress * getMeasuredWidth();

        bufferCanvas.save();
        // The clip limits drawColor to the filled part of the buffer.
        bufferCanvas.clipRect(0, 0, progressWidth, getMeasuredHeight());

        bufferCanvas.drawColor(currentColor);
        bufferCanvas.restore();

        // A stopped or finished bar shows the plain fill with no highlight.
        if (!stopped) {
            fillPaint.setXfermode(xfermode);
            bufferCanvas.drawBitmap(flickerBitmap, flickerX, 0, fillPaint);
            fillPaint.setXfermode(null);
        }

        // A new shader each frame wraps the updated buffer, and drawing the rounded rect with it
        // cuts the buffer's contents to the rounded bounds.
        shader = new BitmapShader(bufferBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        fillPaint.setShader(shader);
        canvas.drawRoundRect(bounds, radius, radius, fillPaint);
    }

    public final void drawText(Canvas canvas) {
        textPaint.setColor(currentColor);

        progressText = getProgressText();
        // textBounds is filled here and reused by drawClippedText, so onDraw must call drawText
        // first.
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        // Both operands are ints, so the offset is truncated before it becomes a float: a 500 px
        // view with 121 px of text puts the text at x 189.
        float textX = (getMeasuredWidth() - textWidth) / 2;
        // Adding the text height to the view height and halving gives a baseline that roughly
        // centres the measured glyph box.
        float textY = (getMeasuredHeight() + textHeight) / 2;
        canvas.drawText(progressText, textX, textY, textPaint);
    }

    public final void drawClippedText(Canvas canvas) {
        // A white copy of the same text is drawn over the coloured one, only where the fill has
        // reached.
        textPaint.setColor(Color.WHITE);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        float textX = (getMeasuredWidth() - textWidth) / 2;
        float textY = (getMeasuredHeight() + textHeight) / 2;

        float progressWidth = progress / maxProgress * getMeasuredWidth();

        // Nothing is drawn until the fill reaches the text's left edge; the clip's right edge
        // follows the fill and stops at the text width plus a tenth, e.g. text at x 189 and 121 px
        // wide caps it near 322.
        if (progressWidth > textX) {
            canvas.save();
            //根据进度动态计算剪切区域
            canvas.clipRect(
                    textX,
                    0f,
                    Math.min(progressWidth, textX + textWidth * 1.1f),
                    getMeasuredHeight()
            );
            canvas.drawText(progressText, textX, textY, textPaint);

            canvas.restore();
        }
    }

    private String getProgressText() {
        // finished is tested before stopped, and finish sets both, so a completed bar keeps the
        // completion text; progress is a float and prints with its decimal, e.g. 40.0.
        return finished
                ? "下载完成"
                : stopped
                ? "继续"
                : "下载中" + progress + "%";
    }

    @Override
    public void run() {
        int flickerWidth = flickerBitmap.getWidth();

        try {
            while (!stopped && !thread.isInterrupted()) {
                // Each 20 ms step moves the highlight 5 dp; at density 3 that is 15 px, about 750
                // px a second.
                flickerX += dpToPx(5); //闪光速度

                float progressWidth = progress / maxProgress * getMeasuredWidth();

                // Once the highlight's left edge passes the fill edge it jumps back to start again
                // from the left, so the sweep stays over the filled area.
                if (flickerX >= progressWidth) { //重置闪光位置为初始位置
                    flickerX = -flickerWidth;
                }

                // postInvalidate is used because this loop runs off the UI thread.
                postInvalidate(); // 触发重绘

                // An interrupt during the sleep throws InterruptedException, which is caught below
                // and ends the thread.
                Thread.sleep(20);  //闪光效果间隔
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final int dpToPx(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        if (!stopped) {
            // Values below maxProgress are stored as given; maxProgress or more is clamped to it
            // and finishes the bar.
            if (progress < maxProgress) {
                this.progress = progress;
            } else {
                this.progress = maxProgress;
                finish();
            }

            // invalidate, not postInvalidate, so this must be called on the UI thread.
            invalidate();
        }
    }

    public void finish() {
        finished = true;
        setStop(true);
    }

    public void setStop(boolean stopped) {
        this.stopped = stopped;

        // Stopping switches to stopColor and interrupts the sweep; resuming switches back and
        // starts a fresh thread, since the old loop ends once it sees stopped.
        if (stopped) {
            currentColor = stopColor;
            if (thread != null) thread.interrupt();
        } else {
            currentColor = loadingColor;
            thread = new Thread(this);
            thread.start();
        }

        invalidate();
    }
}
