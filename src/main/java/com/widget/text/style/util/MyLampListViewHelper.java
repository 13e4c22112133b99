/*
 * Gives the lamp list a static call that passes a TextView to GodPageViewHelper.setTextBold.
 */
package com.widget.text.style.util;

import android.widget.TextView;

/** My lamps list: bold texts. */
public class MyLampListViewHelper {
    public static void applyStyle(TextView textView) {
        app.view.widget.style.util.GodPageViewHelper.setTextBold(textView);
    }
}
