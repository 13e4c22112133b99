package com.lanberia.library_weather.appwidget.provider;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import app.weather.widget.ChongSha41Widget;

/**
 * 4x1 chong/sha widget: the 2x2 lunar provider's callbacks; each placed instance is redrawn with
 * its own settings.
 */
public class WnlChongSha41Provider extends WnlLunar22Provider {

    @Override
    public String enableEventName() {
        return "widget_enable_chongsha_41";
    }

    @Override
    public void updateWidget(Context context) {
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WnlChongSha41Provider.class));
        for (int id : ids) {
            new ChongSha41Widget(context).refreshChongSha(id);
        }
    }
}
