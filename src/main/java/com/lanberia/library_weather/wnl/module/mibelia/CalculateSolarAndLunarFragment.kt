/*
 * Converts a chosen date between the solar and lunar calendars and shows the result. One
 * CalendarDate field is shared by every handler. The radio group switches its calendarType and
 * redraws. The picker replaces it and syncs the radio selection. updateResult reads it to fill the
 * result row. The start-time text is drawn once the view is created. Tapping the result stores the
 * date in AlmanacDateCache and routes to "/wnl/almanacTab". The conversion direction always
 * follows the checked radio button, and nothing is computed while neither button is checked.
 */
package com.lanberia.library_weather.wnl.module.mibelia

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import app.calendar.picker.CalendarPickerDialog
import calendar.date.CalendarDate
import app.calendar.datepicker.DatePickerHelper
import app.almanac.ui.AlmanacDateCache

import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_base.base.mvp.BaseOldFragment
import com.lanberia.library_weather.R

import java.util.Calendar

/**
 * 公历阴历换算页面
 */
class CalculateSolarAndLunarFragment : BaseOldFragment() {

    private var startTimeLayout: RelativeLayout? = null
    private var startTimeText: TextView? = null
    private var typeGroup: RadioGroup? = null
    private var resultLayout: RelativeLayout? = null
    private var resultText: TextView? = null
    /**
     * The single date that all handlers read and write. It is created in initView and replaced
     * whenever the picker returns a date.
     */
    private var date: CalendarDate? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_calculate_solar_and_lunar
    }

    override fun initView(view: View?) {
        if (null != view) {
            startTimeLayout = view.findViewById(R.id.rel_start_time)
            startTimeText = view.findViewById(R.id.tv_start_time)
            typeGroup = view.findViewById(R.id.rg_type)
            resultLayout = view.findViewById(R.id.rel_result)
            resultText = view.findViewById(R.id.tv_result)
        }
        // Created even when view is null, so later handlers always find a date.
        date = CalendarDate()
    }

    override fun initListener() {
        // Ids other than the two buttons change nothing. updateResult also matches only those two
        // ids.
        typeGroup?.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_lunar_to_solar) {
                // Changes only the type of the same date, so the start text switches between its
                // lunar and solar forms.
                date?.calendarType = CalendarDate.CalendarType.LUNAR
                showDate(startTimeText, date)
            } else if (checkedId == R.id.rb_solar_to_lunar) {
                date?.calendarType = CalendarDate.CalendarType.SOLAR
                showDate(startTimeText, date)
            }
            updateResult()
        }

        startTimeLayout?.setOnClickListener {
            val datePickerHelper = DatePickerHelper()
            // The lambda parameter shadows the field, so the qualified assignment is needed to
            // store the picked date.
            datePickerHelper.listener = DatePickerHelper.OnDateSelectedListener { date ->
                this@CalculateSolarAndLunarFragment.date = date
                showDate(startTimeText, date)
                // check() fires the change listener above when the selection actually changes, so
                // updateResult can run twice for one pick.
                if (date.isLunar) {
                    typeGroup?.check(R.id.rb_lunar_to_solar)
                } else {
                    typeGroup?.check(R.id.rb_solar_to_lunar)
                }
                updateResult()
            }
            // The picker opens in the mode of the current selection. With neither button checked,
            // no dialog appears.
            when (typeGroup?.checkedRadioButtonId) {
                R.id.rb_lunar_to_solar -> {
                    datePickerHelper.showDate(activity, date, CalendarPickerDialog.CalendarType.LUNAR)
                }
                R.id.rb_solar_to_lunar -> {
                    datePickerHelper.showDate(activity, date, CalendarPickerDialog.CalendarType.SOLAR)
                }
            }
        }

        resultLayout?.setOnClickListener {
            // The date is saved before routing, so the same instance is in the cache when
            // navigation starts.
            AlmanacDateCache.instance.saveAlmanacDate(date)
            ARouter.getInstance().build("/wnl/almanacTab").navigation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showDate(startTimeText, date)
    }

    /**
     * A null date leaves the text unchanged. The lunar branch shows lunar year, month and day plus
     * the week name. The solar branch shows yyyy.MM.dd plus the week name.
     */
    private fun showDate(timeText: TextView?, date: CalendarDate?) {
        if (date != null) {
            if (date.isLunar) {//阴历
                val calendar: Calendar? = date.syncTimeToNow()
                val lunarDate: Lunar = calendar?.run {
                    // Calendar months are zero-based and Solar's are one-based, hence the +1. For
                    // example, MONTH 0 becomes month 1.
                    val solarDate =
                        Solar.fromYmdHms(
                            get(Calendar.YEAR),
                            get(Calendar.MONTH) + 1,
                            get(Calendar.DAY_OF_MONTH),
                            get(Calendar.HOUR_OF_DAY),
                            get(Calendar.MINUTE),
                            get(Calendar.SECOND)
                        )
                    // Lunar converts the solar instant to its lunar date. If syncTimeToNow returns
                    // null, the fallback below uses the current time.
                    Lunar(solarDate)
                } ?: let {
                    // 没有日期时使用当前时间
                    val current = Calendar.getInstance()
                    Solar.fromYmdHms(
                        current.get(Calendar.YEAR),
                        current.get(Calendar.MONTH) + 1,
                        current.get(Calendar.DAY_OF_MONTH),
                        current.get(Calendar.HOUR_OF_DAY),
                        current.get(Calendar.MINUTE),
                        current.get(Calendar.SECOND)
                    ).lunar
                }

                val builder =
                    StringBuilder().append(lunarDate.year).append("年").append(lunarDate.getMonthInChinese())
                        .append("月").append(lunarDate.getDayInChinese()).append("/").append(date.weekName)

                timeText?.text = builder.toString()
            } else {//阳历
                timeText?.text = date.format2("yyyy.MM.dd") + "/" + date.weekName
            }
        }
    }

    private fun updateResult() {
        when (typeGroup?.checkedRadioButtonId) {
            R.id.rb_lunar_to_solar -> {
                date?.let {
                    // Both directions start from the stored Date. Lunar-to-solar prints the
                    // Gregorian year, month and day of that same instant.
                    val solar = Solar(it.date)
                    val builder = solar.run {
                        StringBuilder().append(year).append("年").append(month).append("月")
                            .append(day).append("日")
                    }

                    resultText?.text = builder.toString()
                    // The result row appears only after a conversion has been written.
                    resultLayout?.visibility = View.VISIBLE
                }
            }
            R.id.rb_solar_to_lunar -> {
                date?.let {
                    val solar = Solar(it.date)
                    val lunarDate = Lunar(solar)
                    val builder = lunarDate.run {
                        // Prints the lunar year number, then its stem, branch and zodiac in
                        // parentheses, then the month and day in Chinese.
                        StringBuilder().append(year).append("(").append(getYearGan())
                            .append(getYearZhi()).append(getYearShengXiao()).append("年)").append(" ")
                            .append(getMonthInChinese()).append("月").append(getDayInChinese())
                    }

                    resultText?.text = builder.toString()
                    resultLayout?.visibility = View.VISIBLE
                }
            }
        }
    }
}
