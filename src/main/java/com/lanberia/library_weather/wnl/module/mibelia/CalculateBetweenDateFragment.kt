/*
 * Date-interval page. The user picks a start date and an end date, and the page shows the absolute
 * number of days between them. Both dates begin as fresh CalendarDate objects created in initView.
 * onViewCreated writes their labels, and each picker selection replaces the matching field,
 * relabels it and recomputes the result. setDateText shows lunar dates in Chinese lunar notation
 * and solar dates as yyyy.MM.dd, each followed by the week name.
 */
package com.lanberia.library_weather.wnl.module.mibelia

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import calendar.date.CalendarDate
import app.calendar.datepicker.DatePickerHelper
import app.calendar.picker.CalendarPickerDialog
import com.lanberia.library_base.base.mvp.BaseOldFragment
import com.lanberia.library_weather.R
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar
import kotlin.math.abs

class CalculateBetweenDateFragment : BaseOldFragment() {
    // 开始日期
    private var startTimeLayout: RelativeLayout? = null
    private var startTimeView: TextView? = null

    // 结束日期
    private var endTimeLayout: RelativeLayout? = null
    private var endTimeView: TextView? = null

    // 间隔天数
    private var resultView: TextView? = null

    // 开始时间
    private var startDate: CalendarDate? = null

    // 结束时间
    private var endDate: CalendarDate? = null

    /**
     * The start and end fields are only created here, so onViewCreated's labelling and the click
     * handlers depend on this having already run.
     */
    override fun initView(view: View?) {
        startTimeLayout = view?.findViewById(R.id.rel_start_time)
        startTimeView = view?.findViewById(R.id.tv_start_time)
        endTimeLayout = view?.findViewById(R.id.rel_end_time)
        endTimeView = view?.findViewById(R.id.tv_end_time)
        resultView = view?.findViewById(R.id.tv_result)
        startDate = CalendarDate()
        endDate = CalendarDate()
    }

    override fun getLayoutId(): Int = R.layout.fragment_calculate_between_date

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDateText(startTimeView, startDate)
        setDateText(endTimeView, endDate)
    }

    override fun initListener() {
        startTimeLayout?.setOnClickListener { v: View -> onStartClick(v) }
        endTimeLayout?.setOnClickListener { v: View -> onEndClick(v) }
    }

    /**
     * The picker opens in the same calendar type the current start date uses: lunar if it is
     * lunar, solar otherwise. If startDate is null, no dialog is shown.
     */
    private fun onStartClick(view: View) {
        val datePickerHelper = DatePickerHelper()
        datePickerHelper.listener = DatePickerHelper.OnDateSelectedListener { date -> onStartDateSelected(date) }
        startDate?.let {
            if (it.isLunar) {
                datePickerHelper.showDate(activity, startDate, CalendarPickerDialog.CalendarType.LUNAR)
            } else {
                datePickerHelper.showDate(activity, startDate, CalendarPickerDialog.CalendarType.SOLAR)
            }
        }

    }

    /**
     * The selection may be null. In that case setDateText and calculateDays both return early, and
     * the old text stays.
     */
    private fun onStartDateSelected(date: CalendarDate?) {
        startDate = date
        setDateText(startTimeView, date)
        calculateDays()
    }

    /**
     * This mirrors onStartClick for the end date, including the lunar/solar choice of picker.
     */
    private fun onEndClick(view: View?) {
        val datePickerHelper = DatePickerHelper()
        datePickerHelper.listener = DatePickerHelper.OnDateSelectedListener { date -> onEndDateSelected(date) }
        endDate?.let {
            if (it.isLunar) {
                datePickerHelper.showDate(activity, endDate, CalendarPickerDialog.CalendarType.LUNAR)
            } else {
                datePickerHelper.showDate(activity, endDate, CalendarPickerDialog.CalendarType.SOLAR)
            }
        }
    }

    private fun onEndDateSelected(date: CalendarDate?) {
        endDate = date
        setDateText(endTimeView, date)
        calculateDays()
    }

    /**
     * Nothing is computed unless both dates exist and syncTimeToNow returns a Calendar for each.
     */
    private fun calculateDays() {
        val startCal = startDate?.syncTimeToNow() ?: return
        val endCal = endDate?.syncTimeToNow() ?: return

        var startSd = Solar(startCal.time)
        var endSd = Solar(endCal.time)
        // Solar.subtract returns end minus start in days. The abs below makes the order
        // irrelevant: an end date 3 days before the start gives -3 and displays "3".
        val days = endSd.subtract(startSd)
        resultView?.text = abs(days).toString()
    }

    /**
     * Lunar output looks like year年, month月, day/week, with month and day in Chinese numerals.
     * Solar output is yyyy.MM.dd/week.
     */
    private fun setDateText(view: TextView?, date: CalendarDate?) {
        date ?: return

        if (date.isLunar) {
            val cal = date.syncTimeToNow()
            // 阳历转换阴历
            val ld = cal?.let {
                // Calendar months are 0-based, while Solar.fromYmdHms takes 1–12, hence the +1.
                val solarDate = Solar.fromYmdHms(
                    it[Calendar.YEAR],
                    it[Calendar.MONTH] + 1,
                    it[Calendar.DAY_OF_MONTH],
                    it[Calendar.HOUR_OF_DAY],
                    it[Calendar.MINUTE],
                    it[Calendar.SECOND]
                )
                Lunar(solarDate)
            } ?: let {
                // When syncTimeToNow returns null, the lunar text is built from the current moment
                // rather than from the given date.
                val c = Calendar.getInstance()
                val solarDate = c[Calendar.YEAR].let { year ->
                    c[Calendar.MONTH].let { month ->
                        Solar.fromYmdHms(
                            year, month + 1,
                            c[Calendar.DAY_OF_MONTH],
                            c[Calendar.HOUR_OF_DAY],
                            c[Calendar.MINUTE],
                            c[Calendar.SECOND]
                        )
                    }
                }.run { this }
                solarDate.lunar
            }
            val sb = StringBuilder()
            sb.append(ld.year).append("年")
                .append(ld.getMonthInChinese()).append("月")
                .append(ld.getDayInChinese()).append("/")
                .append(date.weekName)
            view?.text = sb.toString()
        } else {
            // 公历
            view?.text = date.format2("yyyy.MM.dd") + "/" + date.weekName
        }
    }
}
