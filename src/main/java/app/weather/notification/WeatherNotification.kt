/*
 * Builds the weather notification. It fills a RemoteViews with the area name, current icon,
 * temperature, condition text, an AQI level icon, today's low–high range and a voice-broadcast
 * button, then wraps it in WeatherNotificationBuilderCompact. A null area or weather part leaves
 * its views at their layout defaults. VoiceState.playing picks which voice button state shows, and
 * both get the PendingIntent from buildVoicePendingIntent. Null is returned when
 * SdkBootstrapApplication.instance is null.
 */
package app.weather.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import common.weather.WeatherIconMapper
import app.init.SdkBootstrapApplication
import app.setting.AppHolder
import app.reminder.DefaultReminder
import app.voice.VoiceState
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.nofitication.WeatherNotificationBuilderCompact
import com.lanberia.library_weather.nofitication.WeatherTTSpeechService
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity

class WeatherNotification {
    /**
     * 创建天气通知栏
     */
    fun buildWeatherNotification(
        areaEntity: AreaEntity?,
        weather: DTOWidgetAndNotificationWeather?,
        notificationId: Int
    ): Notification? {
        // Read once at the start, so every visibility choice below uses the same snapshot of the
        // playback state.
        val temVoicePlaying = VoiceState.playing
        var packageName: String? = null
        try {
            packageName = SdkBootstrapApplication.instance?.run {
                packageManager?.getPackageInfo(this.packageName, 0)?.packageName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val contentViews = RemoteViews(packageName, R.layout.notification_weather)
        areaEntity?.let {
            // Label priority is direction, then city, then areaName; the first that is neither
            // null nor empty wins. If all are empty, tv_city keeps its layout text.
            if (!it.direction.isNullOrEmpty()) {
                contentViews.setTextViewText(R.id.tv_city, it.direction)
            } else if (!it.city.isNullOrEmpty()) {
                contentViews.setTextViewText(R.id.tv_city, it.city)
            } else if (!it.areaName.isNullOrEmpty()) {
                contentViews.setTextViewText(R.id.tv_city, it.areaName)
            } else {
                // 啥也不干，默认
            }
        }

        weather?.weatherRealTime?.let { realTime ->
            contentViews.setImageViewResource(
                R.id.img_weather_icon,
                WeatherIconMapper.getWeatherIconRes(realTime.weatherCode)
            )
            contentViews.setTextViewText(R.id.tv_temp_now, "${realTime.temperature.toInt()}°")
            realTime.weatherText?.let { blade ->
                contentViews.setTextViewText(R.id.tv_weather, blade)
            }
            var aqiImg = R.mipmap.ic_notification_aqi_1
            val aqi = realTime.aqi
            // The level-1 starting value stays for a negative AQI. Upper bounds are inclusive and
            // checked in ascending order: 0–50 is level 1, 51–100 level 2, up to 301–500 level 6,
            // and above 500 level 7. For an AQI of 120, the 100 check fails and the 150 check
            // picks level 3.
            if (aqi < 0) {
                // 啥也不干，默认
            } else if (aqi <= 50) {
                aqiImg = R.mipmap.ic_notification_aqi_1
            } else if (aqi <= 100) {
                aqiImg = R.mipmap.ic_notification_aqi_2
            } else if (aqi <= 150) {
                aqiImg = R.mipmap.ic_notification_aqi_3
            } else if (aqi <= 200) {
                aqiImg = R.mipmap.ic_notification_aqi_4
            } else if (aqi <= 300) {
                aqiImg = R.mipmap.ic_notification_aqi_5
            } else if (aqi <= 500) {
                aqiImg = R.mipmap.ic_notification_aqi_6
            } else {
                aqiImg = R.mipmap.ic_notification_aqi_7
            }
            contentViews.setImageViewResource(R.id.img_aqi, aqiImg)
        }

        // Exactly one voice container is visible: the animated one while speech plays, the static
        // button otherwise.
        if (temVoicePlaying) {
            contentViews.setViewVisibility(R.id.linear_voice_anim, View.VISIBLE)
            contentViews.setViewVisibility(R.id.linear_voice, View.GONE)
        } else {
            contentViews.setViewVisibility(R.id.linear_voice_anim, View.GONE)
            contentViews.setViewVisibility(R.id.linear_voice, View.VISIBLE)
        }
        weather?.weatherToday?.let { weatherDay ->
            val tempLow = weatherDay.tempLow.toInt()
            val tempHigh = weatherDay.tempHigh.toInt()
            contentViews.setTextViewText(R.id.tv_temp_day, "${tempLow}~${tempHigh}°")
        }

        val builder = SdkBootstrapApplication.instance?.run {
            // Both containers get the same PendingIntent, so a tap in either state reaches the
            // speech service identically.
            contentViews.setOnClickPendingIntent(
                R.id.linear_voice_anim,
                buildVoicePendingIntent(this)
            )
            contentViews.setOnClickPendingIntent(
                R.id.linear_voice,
                buildVoicePendingIntent(this)
            )
            WeatherNotificationBuilderCompact(this).apply {
                setContent(contentViews)
                // Neither auto-cancelled nor ongoing, so a tap leaves it shown but the user can
                // swipe it away.
                setAutoCancel(false)
                setShowWhen(true)
                setWhen(System.currentTimeMillis())
                setSmallIcon(com.dongchu.purerl.R.mipmap.ic_launcher)
                setColor(ContextCompat.getColor(this@run, R.color.base_app_blue))
                setOngoing(false)
                // Lets the system draw its standard header around the custom content view.
                setStyle(NotificationCompat.DecoratedCustomViewStyle());
                val serviceBridge = AppHolder.service ?: DefaultReminder()
                setContentIntent(serviceBridge.buildIntent(this@run, "from_notification"))
            }
        }
        return builder?.build()
    }

    /**
     * 语音播报按钮的点击 PendingIntent
     */
    fun buildVoicePendingIntent(context: Context): PendingIntent {
        val voiceIntent = Intent(context, WeatherTTSpeechService::class.java)
        voiceIntent.setAction("action_notification")
        // From API 26 a background app may not start a service with startService, so a
        // foreground-service PendingIntent is used. A service started that way must call
        // startForeground soon after, or the system stops it.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The fixed request code 10000 with an equal Intent gives every call the same
            // PendingIntent identity. FLAG_IMMUTABLE keeps senders from altering the Intent.
            PendingIntent.getForegroundService(
                context, 10000, voiceIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getService(
                context, 10000, voiceIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

}
