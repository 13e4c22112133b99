/*
 * Handles the lifecycle callbacks for WeatherWidget41 home-screen widgets. On update it draws
 * every widget instance at once from the cached weather of the default or located area, then
 * starts AppWidgetService to fetch fresh data. Enabling the first instance reports a stats event;
 * the other callbacks only log.
 */
package com.lanberia.library_weather.appwidget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.info.JsonUtils;
import app.stats.EventReporter;
import app.stats.StatsEvent;
import app.weather.area.repo.AreaRepository;
import app.weather.widget.WeatherWidget41Renderer;
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather;
import com.lanberia.library_weather.appwidget.service.AppWidgetService;
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity;
import com.tencent.mmkv.MMKV;

import core.common.base.log.Logger;


public class WeatherWidget41Provider extends AppWidgetProvider {

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Logger.print("WeatherWidget", "onAppWidgetOptionsChanged");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Logger.print("WeatherWidget", "onDeleted");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Logger.print("WeatherWidget", "onEnabled");
        // 打点
        StatsEvent event = new StatsEvent();
        // This event name is what tells stats apart from the other widget provider's enable event.
        event.name = "widget_41_enable";
        EventReporter.enqueue(event);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Logger.print("WeatherWidget", "onReceive" + intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Logger.print("WeatherWidget", "onUpdate");

        // Renders straight away from cache so the widget shows something before the network
        // refresh completes.
        // 缓存
        AreaEntity selectedArea = AreaRepository.INSTANCE.getDefaultOrLocationArea();
        // Stays null when no area is chosen or nothing is cached, and the renderer is then given
        // null data.
        DTOWidgetAndNotificationWeather dailyWeatherData = null;
        if (selectedArea != null) {
            // The key must match the one WidgetWeatherCallback writes after a successful load.
            String sKeyDailyWeatherData = MMKV.defaultMMKV().decodeString(selectedArea.getAreaFullName() + "_cache_key_weather_notification_widget", "");
            // A missing key returns the "" default, so the isEmpty check skips JSON parsing when
            // nothing is cached.
            if (!TextUtils.isEmpty(sKeyDailyWeatherData)) {
                dailyWeatherData = JsonUtils.fromJsonClass(sKeyDailyWeatherData, DTOWidgetAndNotificationWeather.class);
            }
        }
        for (int appWidgetId : appWidgetIds) {
            // Each widget id is drawn by its own renderer with the same area and data.
            new WeatherWidget41Renderer(context).bindWeather(appWidgetId, selectedArea, dailyWeatherData);
        }

        // 异步获取天气
        Intent intentService = new Intent(context, AppWidgetService.class);
        // The type extra and action tell the started service this start is a widget update
        // request.
        intentService.putExtra("intent_type_key", "intent_type_app_widget");
        intentService.setAction("action_app_widget_update");
        // From Android O, background apps cannot start plain services, so startForegroundService
        // is used, and the service must then call startForeground within a short time or the
        // system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intentService);
        } else {
            context.startService(intentService);
        }
    }
}
