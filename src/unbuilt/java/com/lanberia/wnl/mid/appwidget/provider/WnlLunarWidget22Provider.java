/*
 * Drives the lunar calendar home-screen widget: every lifecycle callback logs under TAG, onEnabled
 * posts an analytics event, and both onUpdate and an explicit ACTION_APPWIDGET_UPDATE broadcast
 * build a LunarWidget22Updater with layout widget_wnl_lunar_22 and call update. The provider keeps
 * no state between callbacks; each refresh makes a fresh updater.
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
import lib.calendar.main.widget.remote.updater.LunarWidget22Updater;

/**
 * <p>农历小组件</p>
 *
 */
public class WnlLunarWidget22Provider extends AppWidgetProvider {

    private static final String TAG = "WnlLunarWidget22Provider";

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
        // Android calls onEnabled only when the first instance of this widget is placed, so
        // "widget_enable_lunar_22" counts first placements, not every instance added.
        AnalyticsEvent event = new AnalyticsEvent();
        event.setName("widget_enable_lunar_22");
        EventPoster.post(event);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive routes the standard widget broadcasts to onUpdate, onDeleted and the
        // other callbacks before the extra handling below runs.
        super.onReceive(context, intent);
        Logger.d(TAG, "onReceive");
        if (intent != null) {
            String action = intent.getAction();
            // For an update broadcast the updater also runs here with the application context, and
            // a toast tells the user the widget was refreshed; any other action only logs.
            if (TextUtils.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, action)) {
                LunarWidget22Updater widgetUpdater = new LunarWidget22Updater(AppContext.getContext(), R.layout.widget_wnl_lunar_22);
                widgetUpdater.update(AppContext.getContext());
                ToastUtils.show("小组件刷新成功");
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // appWidgetIds is not handed to the updater, so which widget instances get refreshed is
        // decided inside LunarWidget22Updater.
        LunarWidget22Updater widgetUpdater = new LunarWidget22Updater(AppContext.getContext(), R.layout.widget_wnl_lunar_22);
        widgetUpdater.update(context);
        Logger.d(TAG, "onUpdate");
    }
}
