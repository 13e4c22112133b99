/*
 * Builds a custom-layout notification for the current moment. It shows the lunar month and day,
 * the year's GanZhi name with its ShengXiao, and the day's 宜 and 忌 lists. The current Calendar
 * time becomes a Solar value and then a Lunar value, whose fields fill a RemoteViews. That view
 * goes into a WnlNotificationBuilderCompact made from SdkBootstrapApplication.instance, and the
 * method returns null when that instance is null.
 */
package app.weather.notification

import android.app.Notification
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.init.SdkBootstrapApplication
import app.setting.AppHolder
import app.reminder.DefaultReminder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.nofitication.WnlNotificationBuilderCompact
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar

class LunarNotification {

    /**
     *  创建万年历&黄历通知栏
     */
    fun buildLunarNotification(notificationId: Int): Notification? {
        // Stays null if the application instance is missing or the package lookup throws. The
        // catch only prints the stack trace, and the null name is still passed to RemoteViews.
        var packageName: String? = null
        try {
            packageName = SdkBootstrapApplication.instance?.run {
                packageManager?.getPackageInfo(this.packageName, 0)?.packageName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val contentViews = RemoteViews(packageName, R.layout.notification_lunar)

        val calendar = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so the +1 gives Solar a month from 1 to 12; the hour comes
        // from the 24-hour field.
        var lunarDate = calendar?.run {
            val solarDate = Solar.fromYmdHms(
                get(Calendar.YEAR),
                get(Calendar.MONTH) + 1, get(Calendar.DATE),
                get(Calendar.HOUR_OF_DAY),
                get(Calendar.MINUTE), get(Calendar.SECOND)
            )
            Lunar(solarDate)
        }
        // Fallback: recompute from a fresh Calendar and convert through Solar.getLunar if the
        // first conversion gave null.
        if (lunarDate == null) {
            val calendar = Calendar.getInstance()
            val solarDate = Solar.fromYmdHms(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND)
            )
            lunarDate = solarDate.lunar
        }

        // Month text, then 月, then day text.
        contentViews.setTextViewText(R.id.tv_lunar, "${lunarDate.monthInChinese}月${lunarDate.dayInChinese}")
        val gz = lunarDate.yearInGanZhi
        val sx = lunarDate.yearShengXiao
        contentViews.setTextViewText(R.id.tv_lunar_date, "${gz}年【属${sx}】")
        val yis = lunarDate.dayYi
        val yiCount = yis.size
        var yi = ""
        // Joins the 宜 entries with single spaces and no trailing space: for ["a","b","c"] the
        // separator is skipped only at index 2 (size 3 minus 1), giving "a b c". A null entry adds
        // no text, but its separator is still added. An empty list leaves "".
        for ((index, blade) in yis.withIndex()) {
            if (blade != null) {
                yi += blade
            }
            if (index != yiCount - 1) {
                yi += " "
            }
        }
        // Same joining rule as the 宜 loop, applied to the 忌 list.
        val jis = lunarDate.dayJi
        var ji = ""
        val jiCount = jis.size
        for ((index, blade) in jis.withIndex()) {
            if (blade != null) {
                ji += blade
            }
            if (index != jiCount - 1) {
                ji += " "
            }
        }
        contentViews.setTextViewText(R.id.tv_yi, yi)
        contentViews.setTextViewText(R.id.tv_ji, ji)

        val builder = SdkBootstrapApplication.instance?.run {
            WnlNotificationBuilderCompact(this).apply {
                setContent(contentViews)
                setAutoCancel(false)
                setShowWhen(true)
                setWhen(System.currentTimeMillis())
                setSmallIcon(com.dongchu.purerl.R.mipmap.ic_launcher)
                setColor(ContextCompat.getColor(this@run, R.color.base_app_blue))
                setOngoing(false)
                setStyle(NotificationCompat.DecoratedCustomViewStyle())
                // When AppHolder.service is unset, DefaultReminder builds the tap intent; in both
                // cases it is tagged "from_notification".
                val serviceBridge = AppHolder.service ?: DefaultReminder()
                setContentIntent(serviceBridge.buildIntent(this@run, "from_notification"))
            }
        }
        return builder?.build()
    }
}
