package com.app.widget.text.style;

import android.widget.TextView;

/** Lamp detail page: bold texts. */
public class WeatherIconMapper {
    public static void styleTextView(TextView textView) {
        app.view.widget.style.util.WeatherIconMapper.setTextBold(textView);
    }
}
