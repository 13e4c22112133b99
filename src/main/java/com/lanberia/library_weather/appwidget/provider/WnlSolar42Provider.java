/*
 * Drives the solar calendar home-screen widget the same way as the lunar one: callbacks log under
 * TAG, onEnabled posts an analytics event, and refreshes go through updateWidget (Solar42Widget
 * on layout widget_wnl_solar_42). Both onUpdate and an explicit ACTION_APPWIDGET_UPDATE
 * broadcast trigger a refresh, and nothing is cached between calls.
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
import app.weather.widget.Solar42Widget;

/**
 * <p>公历小组件</p>
 *
 */
public class WnlSolar42Provider extends AppWidgetProvider {

    private static final String TAG = "WnlSolar42Provider";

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
        // The event "widget_enable_solar_42" fires once, when the first instance appears, because
        // Android calls onEnabled only at that point.
        StatsEvent event = new StatsEvent();
        event.name = "widget_enable_solar_42";
        EventReporter.enqueue(event);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling super first lets AppWidgetProvider dispatch update, delete, enable and disable
        // broadcasts to the matching callbacks.
        super.onReceive(context, intent);
        Logger.print(TAG, "onReceive");
        if (intent != null) {
            String action = intent.getAction();
            // An update broadcast also refreshes here through the application context and shows a
            // refresh-succeeded toast; other actions pass through untouched.
            if (TextUtils.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, action)) {
                new Solar42Widget(context).updateContent();
                ToastUtils.showShort("小组件刷新成功");
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The renderer gets a context but not appWidgetIds, and redraws
        // every instance of this provider.
        new Solar42Widget(context).updateContent();
        Logger.print(TAG, "onUpdate-");
    }
}
