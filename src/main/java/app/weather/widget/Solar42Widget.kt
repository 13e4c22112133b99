/*
 * Renders a solar-calendar widget with the day's yi and ji lists, a weekday label and a detailed
 * ganzhi line, all taken from one Lunar built for the current moment. updateContent computes the
 * strings, sets them on the remote views, then calls refreshWidget. bindClickListeners routes taps
 * on the root, the yi and ji texts, the selector image, and the refresh and clock views through
 * one shared intent. Unlike Lunar42Widget, it fills tv_weekday and sets no lunar month-and-day
 * text.
 */
package app.weather.widget

import android.content.ComponentName
import android.content.Context
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.provider.WnlSolar42Provider
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar

class Solar42Widget(context: Context) : AppWidgetRenderer(context) {
    override fun getLayoutId(): Int {
        return R.layout.widget_wnl_solar_42
    }

    override fun getProviderComponent(context: Context): ComponentName {
        return ComponentName(context, WnlSolar42Provider::class.java)
    }

    override fun bindClickListeners() {
        remoteViews?.apply {
            createClickIntent(context, "from_widget")?.let {
                setOnClickPendingIntent(R.id.root_view, it)
                setOnClickPendingIntent(R.id.tv_yi, it)
                setOnClickPendingIntent(R.id.tv_ji, it)
                setOnClickPendingIntent(R.id.img_select_yi_ji, it)
                setOnClickPendingIntent(R.id.img_refresh, it)
                setOnClickPendingIntent(R.id.tv_clock_date, it)
            }
        }
    }

    fun updateContent() {
        // Lunar date of the current moment
        val dateTime = Calendar.getInstance()
        val cu = dateTime?.let {
            // +1 turns Calendar's zero-based MONTH into the 1-based month fromYmdHms takes.
            Lunar(Solar.fromYmdHms(it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH], it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE], it[Calendar.SECOND]))
        } ?: Calendar.getInstance().let {
            Solar.fromYmdHms(it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH], it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE], it[Calendar.SECOND]).lunar
        }
        val yiList = cu.dayYi
        var yiContent = ""
        // Space-separated join with no trailing space: ["A", "B"] gives "A B". A null entry adds
        // only its separator, and a null list leaves the string empty.
        yiList?.forEachIndexed { index, s ->
            s?.let {
                yiContent += it
            }
            if (index != ((yiList.size ?: 0) - 1)) {
                yiContent += " "
            }
        }
        val jiList = cu.dayJi
        var jiContent = ""
        // Joined the same way as the yi list.
        jiList?.forEachIndexed { index, s ->
            s?.let {
                jiContent += it
            }
            if (index != ((jiList.size ?: 0) - 1)) {
                jiContent += " "
            }
        }
        remoteViews?.setTextViewText(R.id.tv_yi, yiContent)
        remoteViews?.setTextViewText(R.id.tv_ji, jiContent)
        // tv_weekday shows only the weekday; tv_lunar_detail below repeats it, followed by the
        // ganzhi year, zodiac, month and day.
        remoteViews?.setTextViewText(R.id.tv_weekday, "星期${cu.weekInChinese}")
        val lunarBuilder = StringBuilder()
        lunarBuilder.append("星期")
                .append(cu.weekInChinese)
                .append(" ")
                .append(cu.yearInGanZhi)
                .append("年")
                .append("【")
                .append("属")
                .append(cu.yearShengXiao)
                .append("】")
                .append(cu.monthInGanZhi)
                .append("月 ")
                .append(cu.dayInGanZhi)
                .append("日")
        remoteViews?.setTextViewText(R.id.tv_lunar_detail, lunarBuilder.toString())
        // Called after every setter, so the refresh includes all the new text.
        refreshWidget()
    }
}
