/*
 * Renders a blurred, downsampled copy of another view, darkened by an overlay colour. On each
 * draw, updateBuffers sizes a small bitmap at 1/downsampleFactor of the target. onDraw then paints
 * the target into that bitmap through a shrinking canvas, and blurBitmap runs the RenderScript
 * blur into outputBitmap, optionally keeping only a bottom strip. onDraw finally scales the result
 * back up at the target's offset. RenderScript objects are destroyed on detach and recreated on
 * attach, and needsRebuild forces fresh allocations for the new context.
 */
package com.lanberia.weather.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lanberia.weather.R;

/**
 * 模糊处理的视图
 */
public class BlurringView extends View {

    /**
     * Height in dp of the bottom strip kept after blurring, or -1 to keep the whole bitmap; onDraw
     * converts it to pixels.
     */
    public int cropHeight;
    public int overlayColor;
    public Bitmap outputBitmap;
    public Bitmap inputBitmap;
    /**
     * Set through setBlurTarget; while it is null, onDraw draws neither the blur nor the overlay.
     */
    public View blurredView;
    public RenderScript renderScript;
    public Allocation outputAllocation;
    public ScriptIntrinsicBlur blurScript;
    public Allocation inputAllocation;
    public Canvas inputCanvas;
    public int downsampleFactor;
    public int viewWidth;
    public int viewHeight;
    public boolean needsRebuild;
    /**
     * Kept so onAttachedToWindow can reapply the radius to a newly created blur script.
     */
    private int blurRadius;

    public BlurringView(Context context) {
        this(context, null);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int DEFAULT_OVERLAY_COLOR = Color.parseColor("#50000000");
        // Must run before setBlurRadius below, which calls into blurScript.
        initRenderScript(context);
        TypedArray attributes = context.obtainStyledAttributes(
                attrs, R.styleable.PxBlurringView);
        // Defaults are radius 11 and downsample 6. ScriptIntrinsicBlur accepts radii above 0 and
        // up to 25, and setRadius throws outside that range.
        setBlurRadius(attributes.getInt(
                R.styleable.PxBlurringView_blurRadius, 11));
        setDownsampleFactor(attributes.getInt(
                R.styleable.PxBlurringView_downsampleFactor, 6));
        setOverlayColor(attributes.getColor(
                R.styleable.PxBlurringView_overlayColor, DEFAULT_OVERLAY_COLOR));
        attributes.recycle();
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    /**
     * @param bmpY        要显示的Y距离原始图片的高度
     */
    public void blurBitmap(int bmpY) {
        try {
            // Both allocations share one type, so inputBitmap and outputBitmap must be the same
            // size, which updateBuffers arranges. A crop replaces outputBitmap with a shorter
            // bitmap, so its height then differs from inputBitmap's and updateBuffers rebuilds on
            // the next draw.
            inputAllocation.copyFrom(inputBitmap);
            blurScript.setInput(inputAllocation);
            blurScript.forEach(outputAllocation);
            outputAllocation.copyTo(outputBitmap);
            if (bmpY != -1) {
                outputBitmap = cropBitmap(outputBitmap, bmpY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 截取图片
     */
    public final Bitmap cropBitmap(Bitmap bitmap, int offsetY) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(); // 得到图片的宽
        // Keeps the bottom offsetY rows, measured in this bitmap's pixels: with height 40 and
        // offsetY 10, rows 30 to 39 are copied. offsetY must be between 1 and the height, or
        // createBitmap throws.
        int y = bitmap.getHeight() - offsetY;
        Bitmap bmOut = Bitmap.createBitmap(bitmap, 0, y, w, offsetY,
                null, false);
        // createBitmap may return the source itself, so the source is recycled only when a
        // different bitmap came back.
        if (bitmap != null && !bitmap.equals(bmOut) && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bmOut;
    }

    public final void initRenderScript(Context context) {
        renderScript = RenderScript.create(context);
        // U8_4 matches the four 8-bit channels of the ARGB_8888 bitmaps made in updateBuffers.
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    }

    // Does the rebuilding of buffers.
    public boolean updateBuffers() {
        int width = blurredView.getWidth();
        int height = blurredView.getHeight();

        // Rebuilds when no buffers exist yet, a setter or reattach asked for it, the target
        // changed size, or a crop left outputBitmap shorter than inputBitmap.
        if (inputCanvas == null || needsRebuild || viewWidth != width || viewHeight != height
                || outputBitmap.getHeight() != inputBitmap.getHeight()) {
            needsRebuild = false;

            viewWidth = width;
            viewHeight = height;
            int scaledWidth = width / downsampleFactor;
            int scaledHeight = height / downsampleFactor;

            // Round both sizes up to the next multiple of 4.
            scaledWidth = scaledWidth - scaledWidth % 4 + 4;
            // Example: a 1080-pixel width with factor 6 gives 180; 180 % 4 is 0, so the result is
            // 184. A width of 182 would also become 184.
            scaledHeight = scaledHeight - scaledHeight % 4 + 4;
            // Bitmaps are reallocated only on a size change, but the canvas and allocations below
            // are recreated on every rebuild so they bind to the current bitmaps and RenderScript
            // context.
            if (outputBitmap == null || outputBitmap.getWidth() != scaledWidth || outputBitmap.getHeight() != scaledHeight) {
                inputBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

                if (inputBitmap == null) {
                    return false;
                }
                outputBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                if (outputBitmap == null) {
                    return false;
                }
            }
            inputCanvas = new Canvas(inputBitmap);
            // Drawing the full-size target through this canvas shrinks it into the small bitmap.
            inputCanvas.scale(1f / downsampleFactor, 1f / downsampleFactor);

            inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
        }
        return true;
    }

    public void setBlurTarget(View blurTarget, int offsetY) {
        blurredView = blurTarget;
        cropHeight = offsetY;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Setting it to null tells onAttachedToWindow to recreate it.
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On first attach the constructor's instance still exists, so only a reattach after detach
        // enters here; needsRebuild makes updateBuffers allocate against the new context.
        if (renderScript == null) {
            initRenderScript(getContext());
            blurScript.setRadius(blurRadius);
            needsRebuild = true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (blurredView != null) {
            if (updateBuffers()) {
                // Pre-fills the bitmap, including the extra rows and columns added by rounding up,
                // with the target's solid background colour; any other background leaves it
                // transparent.
                if (blurredView.getBackground() == null) {
                    inputBitmap.eraseColor(Color.TRANSPARENT);
                } else if (blurredView.getBackground() instanceof ColorDrawable) {
                    inputBitmap.eraseColor(((ColorDrawable) blurredView.getBackground()).getColor());
                } else {
                    inputBitmap.eraseColor(Color.TRANSPARENT);
                }
                blurredView.draw(inputCanvas);
                if (cropHeight != -1) {
                    // cropHeight is in dp, so it is converted to pixels; -1 is passed unchanged so
                    // blurBitmap skips cropping.
                    blurBitmap(dpToPx(getContext(),cropHeight));
                } else {
                    blurBitmap(cropHeight);
                }
                canvas.save();
                // Places the blur where the target sits relative to this view, then scales the
                // small bitmap up by the factor it was shrunk by.
                canvas.translate(blurredView.getX() - getX(), blurredView.getY() - getY());
                canvas.scale(downsampleFactor, downsampleFactor);
                canvas.drawBitmap(outputBitmap, 0, 0, null);
                canvas.restore();
            }
            // Drawn whenever a target is set, even if updateBuffers returned false.
            canvas.drawColor(overlayColor);
        }
    }

    public void setBlurRadius(int radius) {
        blurScript.setRadius(radius);
        blurRadius = radius;
    }

    public void setDownsampleFactor(int factor) {
        if (factor <= 0) {
            throw new IllegalArgumentException("Downsample factor must be greater than 0.");
        }

        // Only a real change marks the buffers for rebuilding; factors below 1 are rejected, so
        // the size division in updateBuffers never divides by zero.
        if (downsampleFactor != factor) {
            downsampleFactor = factor;
            needsRebuild = true; // Adjust buffers on next draw
        }
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
    }
}
