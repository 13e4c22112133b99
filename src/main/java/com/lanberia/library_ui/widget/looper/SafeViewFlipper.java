package com.lanberia.library_ui.widget.looper;

import android.content.Context;
import android.widget.ViewFlipper;

/**
 * ViewFlipper that survives the receiver bug of some systems: when the window goes away before
 * the flipper's receiver was registered, onDetachedFromWindow throws, and here it only stops
 * flipping instead.
 */
public class SafeViewFlipper extends ViewFlipper {

    public SafeViewFlipper(Context context) {
        super(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            stopFlipping();
        }
    }
}
