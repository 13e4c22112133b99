package com.lanberia.weather.mid.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanberia.weather.R;
import com.lanberia.weather.module.weather.bean.WeatherBean;

import core.common.base.AppContext;
import core.common.base.log.Logger;
import core.common.base.stat.AnalyticsEvent;
import core.common.base.stat.EventPoster;
import core.common.base.storage.SpUtils;
import core.common.base.util.JsonUtils;
import core.tools.common.util.ListUtils;
import core.weather.app.widget.appwidget.render.Widget41Renderer;
import core.weather.app.widget.appwidget.render.WidgetRenderer;
import core.weather.app.module.city.manager.CityManager;
import core.weather.app.module.city.manager.bean.CityInfo;

import java.util.List;

public class WeatherWidget41Provider extends AppWidgetProvider {

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Logger.log("WeatherWidget", "onAppWidgetOptionsChanged");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Logger.log("WeatherWidget", "onDeleted");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Logger.log("WeatherWidget", "onEnabled");
        // 打点
        AnalyticsEvent event = new AnalyticsEvent();
        event.setEventId("widget_41_enable");
        EventPoster.post(event);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Logger.log("WeatherWidget", "onReceive" + intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Logger.log("WeatherWidget", "onUpdate");

        // Renders straight away from cache so the widget shows something before the network
        // refresh completes.
        WidgetRenderer renderer = new Widget41Renderer(AppContext.getContext(), R.layout.widget_weather_41);
        // 缓存
        CityInfo selectedCity = CityManager.getInstance().getSelectedCity();
        if (selectedCity == null) {
            List<CityInfo> cityList = CityManager.getInstance().getCityList();
            if (!ListUtils.isEmpty(cityList)) {
                selectedCity = cityList.get(0);
            }
        }
        WeatherBean dailyWeatherData = null;
        if (selectedCity != null) {
            // The key must match the one AppWidgetService writes after a successful load.
            String sKeyDailyWeatherData = SpUtils.getString("sp_key_weather_data" + selectedCity.getKey(), "");
            if (!TextUtils.isEmpty(sKeyDailyWeatherData)) {
                dailyWeatherData = JsonUtils.fromJson(sKeyDailyWeatherData, WeatherBean.class);
            }
        }
        renderer.render(context, selectedCity, dailyWeatherData);

        // 异步获取天气
        Intent intentService = new Intent(context, AppWidgetService.class);
        intentService.putExtra("intent_type_key", "intent_type_app_widget");
        intentService.setAction("action_app_widget_update");
        // From O onward a background start must be a foreground-service start, which the service
        // answers with startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intentService);
        } else {
            context.startService(intentService);
        }
    }
}
