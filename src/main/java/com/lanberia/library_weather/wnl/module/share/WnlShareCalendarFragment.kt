/*
 * Builds a shareable page for one day, showing its lunar date line, the activities listed as
 * suitable and unsuitable, and festival labels. onViewCreated takes the date held in
 * CalendarDateCache, calls syncTimeToNow on it, and binds it through bindCalendar. Picking a day
 * in the calendar view copies that day's year, month and day into selectedCalendar and binds
 * again. bindCalendar draws from two sources: a Lunar built locally from the date gives the
 * activity lists and the jie/qi names, and CalendarRepository gives the stored festival list and
 * the lunar detail model. The views are looked up in findViews, and every write goes through ?. so
 * that a view missing from the layout is simply skipped.
 */
package com.lanberia.library_weather.wnl.module.share

import com.blankj.utilcode.util.ObjectUtils
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.haibin.calendarview.CalendarView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.core.db.mdoel.DBFestivalModel
import app.almanac.lunar.HolidayLookup
import calendar.CalendarDateCache
import calendar.repository.CalendarRepository
import com.alibaba.android.arouter.launcher.ARouter
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar

class WnlShareCalendarFragment : BaseShareFragment() {

    private var scrollView: NestedScrollView? = null
    private var calendarView: CalendarView? = null
    private var lunarDateView: TextView? = null
    private var lunarDetailView: TextView? = null
    private var yiView: TextView? = null
    private var jiView: TextView? = null
    private var festivalLayout: RelativeLayout? = null
    private var festivalView: TextView? = null
    private var selectYiJiImage: ImageView? = null

    /**
     * This is one instance that is reused for every selection. Only year, month and day are
     * overwritten, so its hour, minute and second stay at the moment the fragment was created, and
     * those values feed Solar.fromYmdHms in bindCalendar.
     */
    private val selectedCalendar = Calendar.getInstance()


    companion object {
        @JvmStatic
        fun openYiJiDetail(view: View) {
            ARouter.getInstance().build("/wnl/yiJiDetail").navigation()
        }
    }

    override fun findViews(view: View?) {
        view?.let {
            scrollView = it.findViewById(R.id.scroll_view)
            calendarView = it.findViewById(R.id.calendar_view_share)
            lunarDateView = it.findViewById(R.id.tv_lunar_date)
            lunarDetailView = it.findViewById(R.id.tv_lunar_detail)

            yiView = it.findViewById(R.id.tv_yi)
            jiView = it.findViewById(R.id.tv_ji)

            festivalLayout = it.findViewById(R.id.rel_festival)
            festivalView = it.findViewById(R.id.tv_festival)

            selectYiJiImage = it.findViewById(R.id.img_select_yi_ji)
        }
    }

    override fun getLayoutId(): Int = R.layout.wnl_fragment_share_calendar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dateInfo = CalendarDateCache.getInstance().calendar
        // If the cache holds no calendar, or syncTimeToNow yields null, the method returns before
        // binding, and the views keep whatever the layout shows.
        val calendar = dateInfo?.syncTimeToNow() ?: return

        bindCalendar(calendar)
    }

    override fun setListeners() {
        calendarView?.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendarDate: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                // A null selection is ignored, which leaves the last bound day on screen.
                calendarDate ?: return

                selectedCalendar.set(Calendar.YEAR, calendarDate.year)
                // The picker's month counts from 1 while java.util.Calendar.MONTH counts from 0,
                // so a picked month of 3 is stored as 2. bindCalendar adds the 1 back before
                // building the Solar.
                selectedCalendar.set(Calendar.MONTH, calendarDate.month - 1)
                selectedCalendar.set(Calendar.DAY_OF_MONTH, calendarDate.day)
                bindCalendar(selectedCalendar)
            }

            override fun onCalendarOutOfRange(calendarDate: com.haibin.calendarview.Calendar?) {
            }
        })

        selectYiJiImage?.setOnClickListener {
            openYiJiDetail(it)
        }
    }

    override fun getScrollView(): NestedScrollView? {
        return scrollView
    }

    /**
     * The festival and lunar-detail blocks only run when the repository returns a model. If it
     * returns null, those views keep the text from the previous bind while the activity views are
     * still refreshed.
     */
    private fun bindCalendar(calendar: Calendar?) {
        val allCalendar =
            CalendarRepository.getInstance().getAllCalendar(calendar)

        // Without a given date the current time is used
        val finalLunarDate = calendar?.let {
            // Solar takes a 1-based month, hence the MONTH + 1. The hour, minute and second are
            // passed as well, because the Lunar is built from the full time of day.
            Lunar(
                Solar.fromYmdHms(
                    it.get(Calendar.YEAR),
                    it.get(Calendar.MONTH) + 1,
                    it.get(Calendar.DAY_OF_MONTH),
                    it.get(Calendar.HOUR_OF_DAY),
                    it.get(Calendar.MINUTE),
                    it.get(Calendar.SECOND)
                )
            )
        } ?: Calendar.getInstance().let { cal ->
            Lunar(
                Solar.fromYmdHms(
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH) + 1,
                    cal.get(Calendar.DAY_OF_MONTH),
                    cal.get(Calendar.HOUR_OF_DAY),
                    cal.get(Calendar.MINUTE),
                    cal.get(Calendar.SECOND)
                )
            )
        }

        yiView?.let {
            var yiStr = ""

            finalLunarDate.getDayYi()?.let {
                // Entries are joined with one space between them and none at the end, so ["A",
                // "B", "C"] becomes "A B C". A null entry adds no text, but the separator after it
                // is still added.
                for ((index, value) in it.withIndex()) {
                    if (value != null) {
                        yiStr += value
                    }
                    if (index != (it.size - 1)) {
                        yiStr += " "
                    }
                }
            }

            it.text = yiStr
        }

        jiView?.let {
            var jiStr = ""

            // This uses the same joining as the activity list above. An empty or null list leaves
            // the view with empty text.
            finalLunarDate.getDayJi()?.let {
                for ((index, value) in it.withIndex()) {
                    if (value != null) {
                        jiStr += value
                    }
                    if (index != (it.size - 1)) {
                        jiStr += " "
                    }
                }
            }

            it.text = jiStr
        }

        allCalendar?.let {
            val festivalList: List<DBFestivalModel?>? = it.festivalList

            // The holiday lookup receives the calendar argument itself, not the current-time
            // fallback that was used to build finalLunarDate.
            val holidayName = HolidayLookup.getHolidayName(calendar)
            val monthFestival = finalLunarDate.getCurrentJie()
            val lunarFestival = finalLunarDate.getCurrentQi()

            // The term names are read through ?., so a missing jie or qi contributes no label.
            val monthFestivalName = monthFestival?.name
            val lunarFestivalName = lunarFestival?.name

            val allFestivalLabel = StringBuilder()

            // Labels are added in a fixed order: holiday, the stored festival list, then the
            // current jie and qi. Each label ends with a space, so the finished text always
            // has a trailing space.
            if (!TextUtils.isEmpty(holidayName)) {
                allFestivalLabel.append(holidayName)
                allFestivalLabel.append(" ")
                // When the holiday name equals "秋分", the extra label "丰收节" follows it, and each
                // keeps its own trailing space.
                if (TextUtils.equals(holidayName, "秋分")) {
                    allFestivalLabel.append("丰收节")
                    allFestivalLabel.append(" ")
                }
            }

            if (!ObjectUtils.isEmpty(festivalList)) {
                festivalList?.forEach { dbFestivalModel ->
                    allFestivalLabel.append(dbFestivalModel?.name)
                    allFestivalLabel.append(" ")
                }
            }

            if (!TextUtils.isEmpty(monthFestivalName)) {
                allFestivalLabel.append(monthFestivalName)
                allFestivalLabel.append(" ")
            }

            if (!TextUtils.isEmpty(lunarFestivalName)) {
                allFestivalLabel.append(lunarFestivalName)
                allFestivalLabel.append(" ")
            }

            // Every label appended above brings its own space, so the builder is empty only when
            // no label was added at all, and in that case the whole festival row is hidden.
            if (TextUtils.isEmpty(allFestivalLabel.toString())) {
                festivalLayout?.visibility = View.GONE
            } else {
                festivalLayout?.visibility = View.VISIBLE
                festivalView?.text = allFestivalLabel.toString()
            }


            it.lunar?.let { dbLunarModel ->
                val lunarDate = dbLunarModel.lunarDate
                val weekIndex = dbLunarModel.weekIndex
                val weekDay = dbLunarModel.week
                val lunarYear = dbLunarModel.lunarYear
                val zodiac = dbLunarModel.zodiac
                val lunarMonth = dbLunarModel.lunarMonth
                val lunarDay = dbLunarModel.lunarDay

                lunarDateView?.text = lunarDate

                val lunarDetail = StringBuilder()

                // A weekIndex of 0 omits the week part. Otherwise, for example, 12 produces "第12周
                // ".
                if (weekIndex != 0) {
                    lunarDetail.append("第")
                    lunarDetail.append(weekIndex)
                    lunarDetail.append("周")
                    lunarDetail.append(" ")
                }

                if (!TextUtils.isEmpty(weekDay)) {
                    lunarDetail.append(weekDay)
                    lunarDetail.append(" ")
                }

                // No space separates the year from the zodiac bracket. With year Y, zodiac Z,
                // month M and day D the tail reads "Y年【属Z】M月 D日".
                if (lunarYear != null) {
                    lunarDetail.append(lunarYear)
                    lunarDetail.append("年")
                }

                if (zodiac != null) {
                    lunarDetail.append("【")
                    lunarDetail.append("属")
                    lunarDetail.append(zodiac)
                    lunarDetail.append("】")
                }

                if (lunarMonth != null) {
                    lunarDetail.append(lunarMonth)
                    lunarDetail.append("月 ")
                }

                if (lunarDay != null) {
                    lunarDetail.append(lunarDay)
                    lunarDetail.append("日")
                }

                lunarDetailView?.text = lunarDetail.toString()
            }
        }

    }
}
