/*
 * On each start, this service reads the default-or-location area and, on API 26 and later, runs in
 * the foreground with a notification. Weather builds show cached weather or a placeholder, and
 * other builds show a lunar notification. It then pushes cached weather to the widgets, refreshes
 * the weather notification, and enqueues a network request for fresh data, which
 * WidgetWeatherCallback handles. Cached weather is stored as JSON in MMKV under a key built from
 * the area's full name, and getCachedWeather reads it for both the notification and the widgets.
 */
package com.lanberia.library_weather.appwidget.service

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.info.JsonUtils
import app.init.SdkBootstrapApplication
import app.setting.BooleanConstants
import app.weather.area.repo.AreaRepository
import app.network.api.ApiService
import app.weather.notification.LunarNotification
import app.weather.notification.PlaceholderNotification
import app.weather.notification.WeatherNotification
import app.weather.city.ui.WidgetWeatherCallback
import weather.widget.update.WidgetUpdater
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.tencent.mmkv.MMKV

class AppWidgetService : Service() {

    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The area is read once here and used for the foreground notification, the widget refresh
        // and the network request.
        val currentArea: AreaEntity? = AreaRepository.getDefaultOrLocationArea()
        // Below API 26 the service never calls startForeground and runs without a notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (BooleanConstants.is_weather_app) {
                var notification: Notification? = null
                if (currentArea != null) {
                    val cachedWeather = getCachedWeather(currentArea.areaFullName)
                    if (cachedWeather != null) {
                        notification = WeatherNotification().buildWeatherNotification(currentArea, cachedWeather, 1000)
                    }
                }
                //没有缓存天气时使用占位通知
                if (notification == null) {
                    // The placeholder makes sure a notification exists for startForeground even
                    // when there is no area or no cache yet.
                    notification = PlaceholderNotification().buildPlaceholderNotification(1000)
                }
                if (notification != null) {
                    startForeground(1000, notification)
                }
            } else {
                // Non-weather builds use their own id, 2000, for the lunar notification.
                val notification  = LunarNotification().buildLunarNotification(2000)
                if (notification != null) {
                    startForeground(2000, notification)
                }
            }
        }

        // With a null area, getCachedWeather returns null, so the widget and notification refresh
        // below is skipped.
        val weather = getCachedWeather(currentArea?.areaFullName)

        if (weather != null && currentArea != null) {
            WidgetUpdater.updateWidgets(currentArea, weather)
            //刷新默认地区的通知栏
            if (BooleanConstants.is_weather_app) {
                // The default area is read again, and the notification is posted only if that area
                // still equals the one read at the start.
                val currentDefaultArea = AreaRepository.getDefaultOrLocationArea()
                if (currentDefaultArea != null                    && currentArea == currentDefaultArea
                ) {
                    val notification = WeatherNotification().buildWeatherNotification(currentArea, weather, 1000)
                    try {
                        // If the application instance is null, the cast to NotificationManager
                        // throws; the catch below swallows that and the notify is skipped.
                        val manager = SdkBootstrapApplication.instance
                            ?.getSystemService(Service.NOTIFICATION_SERVICE) as NotificationManager

                        manager.notify(1000, notification)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        currentArea?.let {
            // Only the request is sent here; its response is handled by WidgetWeatherCallback, not
            // by this method.
            ApiService.ApiServiceHolder.getInstance()
                .getWidgetWeather(currentArea.convertHttpMap())
                .enqueue(WidgetWeatherCallback(currentArea))
        }
        return super.onStartCommand(intent, flags, startId)
    }

    //读取缓存的通知栏及widget天气数据
    private fun getCachedWeather(areaFullName: String?): DTOWidgetAndNotificationWeather? {
        if (areaFullName == null) {
            return null
        }
        // For an area named "Beijing" the key is "Beijing_cache_key_weather_notification_widget".
        val key = areaFullName + "_cache_key_weather_notification_widget"
        // Any failure reading MMKV is treated the same as a missing entry.
        val json = try {
            MMKV.defaultMMKV()?.decodeString(key, null)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A missing or empty string gives null; otherwise the JSON is parsed into the DTO.
        return if (!json.isNullOrEmpty()) {
            JsonUtils.fromJsonClass(json, DTOWidgetAndNotificationWeather::class.java)
        } else {
            null
        }
    }
}
