/*
 * Builds weather notifications on the channel with id com.example.notice.weather, and creates that
 * channel on Android 8.0 and above each time a builder is constructed.
 */
package com.lanberia.library_weather.nofitication

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

class WeatherNotificationBuilderCompact(context: Context) : NotificationCompat.Builder(context,
    "com.example.notice.weather") {

    /**
     * The id here must equal the builder's channel id, since on 8.0 and above a notification
     * posted to a channel that does not exist is not shown.
     */
    init {
        // 8.0版本以上要针对通知渠道做处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel has default importance, a badge and lights, no vibration and no
                // sound, since setSound(null, null) clears the default tone. Recreating an
                // existing channel does not reset settings the user changed, and any failure is
                // only printed, so the builder stays usable.
                try {
                    val channel = NotificationChannel("com.example.notice.weather",
                        "天气通知",
                        NotificationManager.IMPORTANCE_DEFAULT)
                    channel.setShowBadge(true)
                    channel.enableLights(true)
                    channel.enableVibration(false)
                    channel.setSound(null, null)
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(channel)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
