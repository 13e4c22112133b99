/*
 * Horizontal LinearLayout holding an hour position that its getter returns.
 */
package com.fennovel.kmwnl.weight;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 时辰显示
 */
public class AlmanacHourView extends LinearLayout {
    /**
     * Starts at 0; only direct writes to this public field change it.
     */
    public int mCurrentHourPosition;

    public AlmanacHourView(Context context) {
        super(context);
        initOrientation();
    }

    public final void initOrientation() {
        setOrientation(HORIZONTAL);
    }

    public int getCurrentHourPosition() {
        return mCurrentHourPosition;
    }
}
