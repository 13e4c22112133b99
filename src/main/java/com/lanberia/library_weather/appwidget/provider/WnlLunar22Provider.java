/*
 * Drives the lunar calendar home-screen widget: every lifecycle callback logs under TAG, onEnabled
 * posts an analytics event, and both onUpdate and an explicit ACTION_APPWIDGET_UPDATE broadcast
 * render through updateWidget (Lunar22Widget on layout widget_wnl_lunar_22). The provider keeps
 * no state between callbacks; each refresh makes a fresh updater.
 */
package com.lanberia.library_weather.appwidget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.stats.EventReporter;
import app.stats.StatsEvent;
import com.blankj.utilcode.util.ToastUtils;
import core.common.base.log.Logger;
import app.weather.widget.Lunar22Widget;

/**
 * <p>农历小组件</p>
 *
 */
public class WnlLunar22Provider extends AppWidgetProvider {

    private static final String TAG = "WnlLunar22Provider";

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Logger.print(TAG, "onAppWidgetOptionsChanged");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Logger.print(TAG, "onDeleted");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Logger.print(TAG, "onDisabled");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Logger.print(TAG, "onEnabled");
        // Android calls onEnabled only when the first instance of this widget is placed, so
        // "widget_enable_lunar_22" counts first placements, not every instance added.
        StatsEvent event = new StatsEvent();
        event.name = enableEventName();
        EventReporter.enqueue(event);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive routes the standard widget broadcasts to onUpdate, onDeleted and the
        // other callbacks before the extra handling below runs.
        super.onReceive(context, intent);
        Logger.print(TAG, "onReceive");
        if (intent != null) {
            String action = intent.getAction();
            // For an update broadcast the updater also runs here with the application context, and
            // a toast tells the user the widget was refreshed; any other action only logs.
            if (TextUtils.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, action)) {
                updateWidget(context);
                ToastUtils.showShort("小组件刷新成功");
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // appWidgetIds is not handed to the updater, so which widget instances get refreshed is
        // decided inside the renderer.
        updateWidget(context);
        Logger.print(TAG, "onUpdate");
    }

    public String enableEventName() {
        return "widget_enable_lunar_22";
    }

    /**
     * Redraws every instance of this provider with today's date.
     */
    public void updateWidget(Context context) {
        new Lunar22Widget(context).updateContent();
    }
}
