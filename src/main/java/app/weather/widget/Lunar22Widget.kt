/*
 * Renders a small widget with today's lunar month and day and a weekday image. updateContent
 * builds a Lunar from the current clock, sets the date text and picks one of seven weekday
 * drawables, then calls refreshWidget. bindClickListeners attaches one click intent to the root
 * and refresh views.
 */
package app.weather.widget

import android.content.ComponentName
import android.content.Context
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.provider.WnlLunar22Provider
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar

class Lunar22Widget(context: Context) : AppWidgetRenderer(context) {
    override fun getLayoutId(): Int {
        return R.layout.widget_wnl_lunar_22
    }

    override fun getProviderComponent(context: Context): ComponentName {
        return ComponentName(context, WnlLunar22Provider::class.java)
    }

    override fun bindClickListeners() {
        remoteViews?.apply {
            createClickIntent(context, "from_widget")?.let {
                setOnClickPendingIntent(R.id.root_view, it)
                setOnClickPendingIntent(R.id.img_refresh, it)
            }
        }
    }

    fun updateContent() {
        // Lunar date of the current moment
        val dateTime = Calendar.getInstance()
        val cu = dateTime?.let {
            // Calendar's MONTH is zero-based, hence +1 for Solar's 1-based month.
            Lunar(Solar.fromYmdHms(it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH], it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE], it[Calendar.SECOND]))
        } ?: Calendar.getInstance().let {
            Solar.fromYmdHms(it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH], it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE], it[Calendar.SECOND]).lunar
        }
        val lunarInfo = "${cu.monthInChinese}月${cu.dayInChinese}"
        remoteViews?.setTextViewText(R.id.tv_lunar_date, lunarInfo)
        // The drawables are numbered Monday = 1 through Sunday = 7, while Calendar counts SUNDAY
        // as 1, so Sunday maps to widget_ic_weekday_7; the else branch is reached only when no
        // weekday is available.
        remoteViews?.setImageViewResource(R.id.img_weekday, when (dateTime?.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> R.mipmap.widget_ic_weekday_7
            Calendar.MONDAY -> R.mipmap.widget_ic_weekday_1
            Calendar.TUESDAY -> R.mipmap.widget_ic_weekday_2
            Calendar.WEDNESDAY -> R.mipmap.widget_ic_weekday_3
            Calendar.THURSDAY -> R.mipmap.widget_ic_weekday_4
            Calendar.FRIDAY -> R.mipmap.widget_ic_weekday_5
            Calendar.SATURDAY -> R.mipmap.widget_ic_weekday_6
            else -> R.mipmap.widget_ic_weekday_1
        })
        // Runs after both views are set, so the refresh carries the new date and image.
        refreshWidget()
    }
}
