/*
 * Service started for widget updates and refresh clicks. On Android O and later it first goes to
 * the foreground with a notification built from the current city's cached weather, or with a
 * default notification when no cache exists. It then reads the intent type and action to refresh
 * that city's weather: the request runs on an io thread, and the result is cached, saved for
 * widgets and pushed to them on the main thread. When the default notification was used, the
 * foreground state is dropped 10 seconds later.
 */
package com.lanberia.weather.mid.appwidget;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanberia.weather.module.weather.bean.WeatherBean;

import core.common.base.log.Logger;
import core.common.base.storage.SpUtils;
import core.common.base.util.JsonUtils;
import core.common.base.util.ToastUtils;
import core.weather.app.net.ApiManager;
import core.weather.app.widget.appwidget.WidgetDataStore;
import core.weather.app.widget.notification.DefaultNotificationBuilder;
import core.weather.app.widget.notification.WeatherNotificationBuilder;
import core.weather.app.widget.notification.WidgetRefresher;
import core.weather.app.module.city.manager.CityManager;
import core.weather.app.module.city.manager.bean.CityInfo;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class AppWidgetService extends Service {

    /**
     * Created lazily in onStartCommand; all its pending callbacks are cleared on every start.
     */
    public Handler handler;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A null city is ignored. Only responses with non-null data are stored, and failures are only
     * logged, so a manual refresh that fails shows no toast.
     */
    public final void loadWeather(CityInfo cityInfo, boolean isManual) {
        if (cityInfo == null) {
            return;
        }
        Map request = cityInfo.getRequestParams();
        ApiManager.getInstance().getService().getWeather(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        baseResponse -> {
                            if (baseResponse.data != null) {
                                WeatherBean bean = (WeatherBean) baseResponse.data;
                                String weatherData = JsonUtils.toJson(bean);
                                // The same key onStartCommand reads to build the foreground
                                // notification from cache.
                                String sKeyWeatherData = "sp_key_weather_data" + cityInfo.getKey();
                                SpUtils.putString(sKeyWeatherData, weatherData);
                                WidgetDataStore.save(cityInfo, bean);
                                if (isManual) {
                                    ToastUtils.show("刷新天气成功");
                                }
                                // Widgets refresh only after the new data has been cached and
                                // saved.
                                WidgetRefresher.refresh(cityInfo, bean);
                            }
                        },
                        throwable -> {
                            Logger.log("WeatherPage", "error:" + throwable.getMessage());
                        }
                );
    }

    /**
     * Nothing is loaded when no current city is set.
     */
    public final void refreshWeather(boolean isManual) {
        CityInfo cityInfo = CityManager.getInstance().getCurrentCity();
        if (cityInfo != null) {
            loadWeather(cityInfo, isManual);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("AppWidgetService", "onStartCommand");
        Notification notification = null;
        // Stays 272 unless cached weather is turned into a notification, in which case it becomes
        // 30002; the delayed stop below depends on this.
        int nId = 272;
        // A service started with startForegroundService must call startForeground promptly, so
        // this runs before any refresh work.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CityInfo cityInfo = CityManager.getInstance().getCurrentCity();
            if (cityInfo != null) {
                String sKeyDailyWeatherData = SpUtils.getString("sp_key_weather_data" + cityInfo.getKey(), "");
                if (!TextUtils.isEmpty(sKeyDailyWeatherData)) {
                    WeatherBean dailyWeatherData = JsonUtils.fromJson(sKeyDailyWeatherData, WeatherBean.class);
                    notification = new WeatherNotificationBuilder().build(cityInfo, dailyWeatherData, 30002);
                    nId = 30002;
                }
            }
            if (notification == null) {
                // Fallback when there is no current city or no cached weather string.
                notification = new DefaultNotificationBuilder().build(null, null, 272);
                nId = 272;
            }
            startForeground(nId, notification);
        }
        if (intent != null) {
            String inType = intent.getStringExtra("intent_type_key");
            // A refresh click passes isManual true, which shows a toast on success; a widget
            // update passes false.
            if (TextUtils.equals("intent_type_click", inType)) {
                if (TextUtils.equals("action_click_weather_refresh", intent.getAction())) {
                    refreshWeather(true);
                }
            } else if (TextUtils.equals("intent_type_app_widget", inType)) {
                if (TextUtils.equals("action_app_widget_update", intent.getAction())) {
                    refreshWeather(false);
                }
            }

            if (handler == null) {
                // Without an explicit Looper the Handler uses the calling thread's looper, the
                // main thread for onStartCommand.
                handler = new Handler();
            }
            // Clears a stop scheduled by an earlier start, so each start begins a new 10-second
            // window.
            handler.removeCallbacksAndMessages(null);
            // Only the default notification is removed after 10 seconds; a weather notification
            // keeps the service in the foreground.
            if (nId == 272) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Passing true also removes the notification.
                        stopForeground(true);
                    }
                }, 10 * 1000);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
