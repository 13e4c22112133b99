/*
 * Plain FrameLayout filled with the base_night_mode_mask colour, used as an overlay. attachTo adds
 * it as the last child of a parent, so it draws above that parent's other children, and detachFrom
 * takes it out again.
 */
package com.dorromex.baselib.nightmode;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dorromex.baselib.R;

import com.blankj.utilcode.util.ColorUtils;

/**
 * 夜间模式遮罩层
 */
public class NightMaskView extends FrameLayout {


    public NightMaskView(@NonNull Context context) {
        super(context);
        applyMaskColor(context);
    }

    /**
     * The colour is read through ColorUtils, not through the given context, which is only
     * checked for null.
     */
    public final void applyMaskColor(Context context) {
        if(context == null)
            return;
        this.setBackgroundColor(ColorUtils.getColor(R.color.base_night_mode_mask));
    }


    public void detachFrom(ViewGroup parent) {
        if(parent == null)
            return;
        parent.removeView(this);

    }

    public void attachTo(ViewGroup parent) {
        if(parent == null)
            return;
        // Added without layout params, so the size comes from the parent's default params.
        parent.addView(this);

    }
}
