/*
 * Builds a placeholder notification from the notification_place_holder layout with no data bound
 * to it. It goes through WeatherNotificationBuilderCompact made from
 * SdkBootstrapApplication.instance and returns null when that instance is null.
 */
package app.weather.notification

import android.app.Notification
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import app.init.SdkBootstrapApplication
import app.setting.AppHolder
import app.reminder.DefaultReminder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.nofitication.WeatherNotificationBuilderCompact

class PlaceholderNotification {

    /**
     * 创建默认空白页占位的通知栏
     */
    fun buildPlaceholderNotification(notificationId: Int): Notification? {
        // Left null if the instance is missing or the lookup throws; the exception is only
        // printed.
        var packageName: String? = null
        try {
            packageName = SdkBootstrapApplication.instance?.run {
                packageManager?.getPackageInfo(this.packageName, 0)?.packageName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val contentViews = RemoteViews(packageName, R.layout.notification_place_holder)
        val builder = SdkBootstrapApplication.instance?.run {
            WeatherNotificationBuilderCompact(this).apply {
                setContent(contentViews)
                // Auto-cancel is on here, so the system removes this placeholder once the user
                // taps it.
                setAutoCancel(true)
                setShowWhen(true)
                setWhen(System.currentTimeMillis())
                setSmallIcon(R.mipmap.w_d_cloudy)
                setColor(ContextCompat.getColor(this@run, R.color.app_blue_bg))
                // DefaultReminder supplies the tap intent whenever AppHolder.service is null.
                val serviceBridge = AppHolder.service ?: DefaultReminder()
                setContentIntent(serviceBridge.buildIntent(this@run, "from_notification"))
            }
        }
        return builder?.build()
    }

}
