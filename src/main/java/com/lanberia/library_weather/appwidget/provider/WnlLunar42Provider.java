package com.lanberia.library_weather.appwidget.provider;

import android.content.Context;

import app.weather.widget.Lunar42Widget;

/**
 * 4x2 almanac widget: the 2x2 lunar provider's callbacks with the 4x2 renderer.
 */
public class WnlLunar42Provider extends WnlLunar22Provider {

    @Override
    public String enableEventName() {
        return "widget_enable_lunar_42";
    }

    @Override
    public void updateWidget(Context context) {
        new Lunar42Widget(context).updateContent();
    }
}
