/*
 * Gives the god list page a static call that passes a TextView to GodPageViewHelper.setTextBold.
 */
package com.widget.text.style.helper;

import android.widget.TextView;

/** God list page: bold texts. */
public class GodListViewHelper {
    public static void applyTextStyle(TextView textView) {
        app.view.widget.style.util.GodPageViewHelper.setTextBold(textView);
    }
}
