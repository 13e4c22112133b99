/*
 * Makes a given text view bold by delegating to a shared page helper.
 */
package com.app.widget.text.style;

import android.widget.TextView;

/** Lamp detail page: bold texts. */
public class LampDetailViewHelper {
    public static void styleTextView(TextView textView) {
        app.view.widget.style.util.GodPageViewHelper.setTextBold(textView);
    }
}
