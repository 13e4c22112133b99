/*
 * Drives the solar calendar home-screen widget the same way as the lunar one: callbacks log under
 * TAG, onEnabled posts an analytics event, and refreshes go through a new SolarWidget42Updater
 * bound to layout widget_wnl_solar_42. Both onUpdate and an explicit ACTION_APPWIDGET_UPDATE
 * broadcast trigger a refresh, and nothing is cached between calls.
 */
package com.lanberia.wnl.mid.appwidget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanberia.wnl.R;

import lib.base.common.AppContext;
import lib.base.common.log.Logger;
import lib.base.common.stat.AnalyticsEvent;
import lib.base.common.stat.EventPoster;
import lib.base.common.util.ToastUtils;
import lib.calendar.main.widget.remote.updater.SolarWidget42Updater;

/**
 * <p>公历小组件</p>
 *
 */
public class WnlSolarWidget42Provider extends AppWidgetProvider {

    private static final String TAG = "WnlSolarWidget42Provider";

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Logger.d(TAG, "onAppWidgetOptionsChanged");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Logger.d(TAG, "onDeleted");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Logger.d(TAG, "onDisabled");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Logger.d(TAG, "onEnabled");
        // The event "widget_enable_solar_42" fires once, when the first instance appears, because
        // Android calls onEnabled only at that point.
        AnalyticsEvent event = new AnalyticsEvent();
        event.setName("widget_enable_solar_42");
        EventPoster.post(event);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling super first lets AppWidgetProvider dispatch update, delete, enable and disable
        // broadcasts to the matching callbacks.
        super.onReceive(context, intent);
        Logger.d(TAG, "onReceive");
        if (intent != null) {
            String action = intent.getAction();
            // An update broadcast also refreshes here through the application context and shows a
            // refresh-succeeded toast; other actions pass through untouched.
            if (TextUtils.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, action)) {
                SolarWidget42Updater widgetUpdater = new SolarWidget42Updater(AppContext.getContext(), R.layout.widget_wnl_solar_42);
                widgetUpdater.update(AppContext.getContext());
                ToastUtils.show("小组件刷新成功");
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The updater gets the layout and a context but not appWidgetIds, so it alone decides
        // which instances to redraw.
        SolarWidget42Updater widgetUpdater = new SolarWidget42Updater(AppContext.getContext(), R.layout.widget_wnl_solar_42);
        widgetUpdater.update(context);
        Logger.d(TAG, "onUpdate-");
    }
}
