package com.common.view.text.util;

import android.widget.TextView;

/** Lamp pay page: bold texts. */
public class LampPayViewHelper {
    public static void styleLabel(TextView textView) {
        app.view.widget.style.util.GodPageViewHelper.setTextBold(textView);
    }
}
