/*
 * Renders a larger lunar widget: the day's yi and ji lists, the lunar month and day, and a detail
 * line made of the weekday, ganzhi year, zodiac, ganzhi month and ganzhi day. updateContent
 * derives every string from one Lunar built for the current moment, sets the strings on the remote
 * views, then calls refreshWidget. bindClickListeners gives the same click intent to seven views,
 * so a tap on any of them fires the same action.
 */
package app.weather.widget

import android.content.ComponentName
import android.content.Context
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.provider.WnlLunar42Provider
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar

class Lunar42Widget(context: Context) : AppWidgetRenderer(context) {
    override fun getLayoutId(): Int {
        return R.layout.widget_wnl_lunar_42
    }

    override fun getProviderComponent(context: Context): ComponentName {
        return ComponentName(context, WnlLunar42Provider::class.java)
    }

    override fun bindClickListeners() {
        remoteViews?.apply {
            createClickIntent(context, "from_widget")?.let {
                setOnClickPendingIntent(R.id.root_view, it)
                setOnClickPendingIntent(R.id.tv_yi, it)
                setOnClickPendingIntent(R.id.tv_ji, it)
                setOnClickPendingIntent(R.id.tv_lunar_date, it)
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
            // +1 converts Calendar's zero-based MONTH to the 1-based month fromYmdHms takes.
            Lunar(Solar.fromYmdHms(it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH], it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE], it[Calendar.SECOND]))
        } ?: Calendar.getInstance().let {
            Solar.fromYmdHms(it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH], it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE], it[Calendar.SECOND]).lunar
        }
        val yiList = cu.dayYi
        var yiContent = ""
        // Joins the entries with single spaces and no trailing space, so ["A", "B", "C"] becomes
        // "A B C"; a null entry adds no text but still gets its separator, and a null or empty
        // list leaves the string empty.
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
        // Joined by the same rule as the yi list.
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
        remoteViews?.setTextViewText(R.id.tv_lunar_date, "${cu.monthInChinese}月${cu.dayInChinese}")
        val lunarBuilder = StringBuilder()
        // The layout is 星期<weekday> <year ganzhi>年【属<zodiac>】<month ganzhi>月 <day ganzhi>日.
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
        // Runs last, so the update carries every text set above.
        refreshWidget()
    }
}
