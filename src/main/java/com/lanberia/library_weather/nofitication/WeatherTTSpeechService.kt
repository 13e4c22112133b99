/*
 * Started service that reads the cached widget-and-notification weather for the default or located
 * area, speaks its voice text, and then refreshes the foreground notification and the home-screen
 * widgets. When there is no area or no cache, it goes foreground with a placeholder notification
 * instead. Either way it then reports a click event chosen by the intent action. Both paths post
 * under notification id 1000.
 */
package com.lanberia.library_weather.nofitication

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.info.JsonUtils
import app.stats.EventReporter
import app.stats.StatsEvent
import app.weather.area.repo.AreaRepository
import app.weather.notification.PlaceholderNotification
import app.weather.notification.WeatherNotification
import app.voice.VoiceBroadcaster
import weather.widget.update.WidgetUpdater
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.tencent.mmkv.MMKV

class WeatherTTSpeechService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val location = AreaRepository.getDefaultOrLocationArea()
        val weatherNotification = location?.areaFullName?.let { name ->
            val cacheJson = try {
                // The key is the area's full name plus a fixed suffix; for an area named Foo it is
                // Foo_cache_key_weather_notification_widget. An MMKV failure is printed and
                // treated as no cache.
                MMKV.defaultMMKV().decodeString(name + "_cache_key_weather_notification_widget", null)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Null or empty JSON gives no weather, which leads to the placeholder branch below.
            if (!cacheJson.isNullOrEmpty()) {
                JsonUtils.fromJsonClass(cacheJson, DTOWidgetAndNotificationWeather::class.java)
            } else {
                null
            }
        }
        if (location != null && weatherNotification != null) {
            // onFinished runs when speech ends or fails, so the notification and widgets refresh
            // either way.
            VoiceBroadcaster(object : VoiceBroadcaster.PlaybackCallback {
                override fun onStart() {}

                override fun onFinished() {
                    showWeatherNotification(this@WeatherTTSpeechService, location, weatherNotification)
                    WidgetUpdater.updateWidgets(location, weatherNotification)
                }
            }).speak(this, weatherNotification.voice)
        } else {
            // If the placeholder builder returns null, this path never calls startForeground.
            PlaceholderNotification().buildPlaceholderNotification(1000)
                ?.let { notification ->
                    startForeground(1000, notification)
                }
        }
        // This runs after either branch above; any other action, or a null intent, reports
        // nothing.
        when (intent?.action) {
            "action_notification" -> {
                EventReporter.enqueue(StatsEvent().apply {
                    name = "app_notification_voice_click"
                })
            }
            "action_widget" -> {
                EventReporter.enqueue(StatsEvent().apply {
                    name = "app_widget_voice_click"
                })
            }
        }
        // The default Service result is START_STICKY, so the system may restart the service with a
        // null intent, which the null-safe intent?.action handles.
        return super.onStartCommand(intent, flags, startId)
    }


    companion object {
        /**
         * Promotes the service to the foreground with the weather notification under id 1000,
         * replacing whatever notification that id showed; a null build result leaves the
         * foreground state unchanged.
         */
        fun showWeatherNotification(
            service: WeatherTTSpeechService,
            location: AreaEntity,
            weather: DTOWidgetAndNotificationWeather,
        ) {
            WeatherNotification()
                .buildWeatherNotification(location, weather, 1000)
                ?.also { notification ->
                    service.startForeground(1000, notification)
                }
        }
    }
}
