/*
 * Date-offset page. The user picks a solar start date, types a day count and chooses a direction.
 * queryResult parses the count, and showOffsetResult moves the start date by that many days. It
 * stores the outcome in selectedCalendar and shows it in solar and lunar form. Tapping the result
 * saves that day to AlmanacDateCache and opens the almanac route. A query runs on direction
 * change, on the keyboard's Go action and on the button.
 */
package com.lanberia.library_weather.wnl.module.mibelia

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import calendar.date.CalendarDate
import app.almanac.ui.AlmanacDateCache
import app.calendar.datepicker.DatePickerHelper
import app.calendar.picker.CalendarPickerDialog
import com.lanberia.library_base.base.mvp.BaseOldFragment
import com.lanberia.library_weather.R
import com.blankj.utilcode.util.KeyboardUtils
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar

/**
 * 日期向前或后设定天数
 */
class CalculatePlusOrMinusFragment : BaseOldFragment() {
    // 方向
    private var typeGroup: RadioGroup? = null

    // 开始日期
    private var startTimeLayout: RelativeLayout? = null
    private var startTimeView: TextView? = null

    // 间隔天数
    private var dayInput: EditText? = null

    // 结果日期
    private var resultLayout: RelativeLayout? = null
    private var resultView: TextView? = null

    // 按钮
    private var queryButton: Button? = null

    // 开始时间
    private var startDate: CalendarDate? = null

    // 日期计算完成的Calendar
    private var selectedCalendar: Calendar? = null

    override fun initView(view: View?) {
        typeGroup = view?.findViewById(R.id.rg_type)

        startTimeLayout = view?.findViewById(R.id.rel_start_time)
        startTimeView = view?.findViewById(R.id.tv_start_time)

        // 间隔天数
        view?.findViewById<TextView>(R.id.tv_day_label)
        dayInput = view?.findViewById(R.id.et_day)

        resultLayout = view?.findViewById(R.id.rel_result)
        resultView = view?.findViewById(R.id.tv_result)
        queryButton = view?.findViewById(R.id.bt_query)

        // The start date begins as a fresh CalendarDate, and onViewCreated labels it.
        startDate = CalendarDate()
    }

    override fun getLayoutId(): Int = R.layout.fragment_calculate_plus_or_minus

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDateText(startTimeView, startDate)
    }

    override fun initListener() {
        // 切换方向
        typeGroup?.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            onTypeChanged(
                group,
                checkedId
            )
        }

        // 日期
        startTimeLayout?.setOnClickListener { v: View -> onStartClick(v) }
        // 天数输入框编辑后，直接搜索结果
        dayInput?.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            onEditorAction(
                v,
                actionId,
                event
            )
        }
        // 查询按钮
        queryButton?.setOnClickListener { v: View -> onQueryClick(v) }

        // 查看对应日期的日历
        resultLayout?.setOnClickListener { v: View -> onResultClick(v) }
    }

    /**
     * Switching direction re-runs the query, so a shown result follows the new direction.
     */
    private fun onTypeChanged(group: RadioGroup, checkedId: Int) {
        queryResult()
    }

    // 开始日期
    private fun onStartClick(view: View) {
        val datePickerHelper = DatePickerHelper()
        datePickerHelper.listener = DatePickerHelper.OnDateSelectedListener { date -> onStartDateSelected(date) }
        // Unlike the interval page, this picker always opens in solar mode.
        datePickerHelper.showDate(activity, startDate, CalendarPickerDialog.CalendarType.SOLAR)
    }

    /**
     * A new start date is only relabelled. Any result already shown stays until the next query.
     */
    private fun onStartDateSelected(date: CalendarDate?) {
        startDate = date
        setDateText(startTimeView, date)
    }

    // 天数输入框编辑后，直接搜索结果
    private fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the Go action is handled. Returning true consumes it, and other actions fall
        // through to the default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            queryResult()
            return true
        }
        return false
    }

    // 查询按钮点击
    private fun onQueryClick(view: View) {
        activity?.let { KeyboardUtils.hideSoftInput(it) }
        queryResult()
    }

    // 点击查看日期
    private fun onResultClick(view: View) {
        // If no query has run, selectedCalendar is null and the fresh CalendarDate is saved
        // unchanged.
        val calendarDate = CalendarDate()
        selectedCalendar?.let { calendarDate.calendar = it }
        AlmanacDateCache.getInstance().saveAlmanacDate(calendarDate)
        ARouter.getInstance().build("/wnl/almanacTab").navigation()
    }

    private fun queryResult() {
        // Empty or non-numeric input makes toInt throw. The catch below only logs it, so the
        // previous result stays on screen.
        val offsetDayStr = dayInput?.text.toString()
        try {
            val offsetDay = offsetDayStr.toInt()
            val type = typeGroup?.checkedRadioButtonId
            // rb_forward moves earlier and rb_backward moves later. For example, 10 with
            // rb_forward calls showOffsetResult(-10). If neither button is checked, nothing
            // happens.
            if (type == R.id.rb_forward) {
                // 前
                showOffsetResult(-offsetDay)
            } else if (type == R.id.rb_backward) {
                // 后
                showOffsetResult(offsetDay)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showOffsetResult(offsetDay: Int) {
        val date = (startDate ?: return).date
        // Solar.next(n) moves n days, and a negative n goes backwards.
        val tempDate = Solar(date).next(offsetDay)

        // Calendar.getInstance keeps the current time of day. Only year, month (converted back to
        // 0-based) and day are overwritten.
        selectedCalendar = Calendar.getInstance()
        selectedCalendar?.set(Calendar.YEAR, tempDate.year)
        selectedCalendar?.set(Calendar.MONTH, tempDate.month - 1)
        selectedCalendar?.set(Calendar.DAY_OF_MONTH, tempDate.day)

        val lunarDate = Lunar(tempDate)

        val resultText = StringBuilder()
        // Numbers are not zero-padded. The line reads year.month.day, then 周 with the Chinese
        // weekday, then the lunar month and day in Chinese.
        resultText
            .append(tempDate.year).append(".")
            .append(tempDate.month).append(".")
            .append(tempDate.day).append(" ")
            .append("周").append(lunarDate.getWeekInChinese()).append(" ")
            .append(lunarDate.getMonthInChinese()).append("月")
            .append(lunarDate.getDayInChinese())

        resultView?.text = resultText.toString()
        // The result row stays hidden until the first successful query.
        resultLayout?.visibility = View.VISIBLE
    }

    /**
     * This is the same lunar/solar labelling as in CalculateBetweenDateFragment. With the
     * solar-only picker above, the lunar branch only runs for a start date that is already lunar.
     */
    private fun setDateText(view: TextView?, date: CalendarDate?) {
        date ?: return

        if (date.isLunar) {
            val cal = date.syncTimeToNow()
            // 阳历转换阴历
            val ld = cal?.let {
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
