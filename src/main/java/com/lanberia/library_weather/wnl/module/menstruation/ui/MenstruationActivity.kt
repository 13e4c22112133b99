/*
 * Shows a month calendar and lets the user view and edit menstruation records for the selected
 * day. onCreate binds the views and connects the click handlers. Every handler reads the
 * CalendarView's selected calendar. The begin switch inserts, extends or deletes records through
 * MenstruationDatabase's DAO, and the end switch rewrites the duration of the record before the
 * selected day. After each edit, and on every resume, refreshUi asks MenstruationCalculator for
 * the day's state and rebuilds the labels, the switch states and which edit row is visible.
 */
package com.lanberia.library_weather.wnl.module.menstruation.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.haibin.calendarview.CalendarView
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.menstruation.db.MenstruationDatabase
import com.lanberia.library_weather.wnl.module.menstruation.widget.MenstruationSwitchButton
import com.tencent.mmkv.MMKV
import com.blankj.utilcode.util.TimeUtils
import app.calendar.picker.CalendarPickerDialog
import calendar.date.CalendarDate
import menstruation.db.entity.MenstruationEntity
import menstruation.calc.MenstruationCalculator
import menstruation.calc.MenstruationResult
import menstruation.calc.MenstruationStatus
import app.weather.menstruation.listener.MenstruationCalendarListener
import app.calendar.datepicker.DatePickerCallback
import app.calendar.datepicker.DatePickerHelper
import com.nlf.calendar.Solar
import java.util.Calendar
import java.util.Date

/**
 * 姨妈记录
 */
class MenstruationActivity : BaseActivity() {

    /**
     * All view fields are nullable and are assigned only in onCreate. Every later use goes through
     * a safe call, so a view that is absent makes its feature do nothing instead of throwing.
     */
    private var calendarView: CalendarView? = null
    private var beginLayout: RelativeLayout? = null
    private var beginSwitch: MenstruationSwitchButton? = null
    private var endLayout: RelativeLayout? = null
    private var endSwitch: MenstruationSwitchButton? = null
    private var labelText: TextView? = null
    private var subLabelText: TextView? = null
    private var editLayout: LinearLayout? = null
    private var titleDateLayout: LinearLayout? = null
    private var titleDateText: TextView? = null
    private var backImage: ImageView? = null
    private var settingImage: ImageView? = null
    private var todayImage: ImageView? = null
    private var todayButton : Button? = null
    private var descLayout: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menstruation)

        // 设置statusBar高度
        ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view)).statusBarDarkFont(false)
                .statusBarColor(R.color.wnl_app_red).init()

        // 关联视图
        calendarView = findViewById(R.id.calendar_view)
        beginLayout = findViewById(R.id.rel_begin)
        beginSwitch = findViewById(R.id.switch_begin)
        endLayout = findViewById(R.id.rel_end)
        endSwitch = findViewById(R.id.switch_end)
        findViewById<LinearLayout>(R.id.linear_label)
        labelText = findViewById(R.id.tv_label)
        subLabelText = findViewById(R.id.tv_sub_label)
        editLayout = findViewById(R.id.linear_edit)
        titleDateLayout = findViewById(R.id.linear_title_date)
        titleDateText = findViewById(R.id.tv_title_date)
        backImage = findViewById(R.id.img_back)
        settingImage = findViewById(R.id.img_setting)
        todayImage = findViewById(R.id.img_today)
        todayButton = findViewById(R.id.bt_today)
        descLayout = findViewById(R.id.linear_desc)

        backImage?.setOnClickListener(::onBackClick)
        settingImage?.setOnClickListener(::onSettingClick)

        calendarView?.setOnCalendarSelectListener(MenstruationCalendarListener(this))

        // Inside apply, `this` is the switch itself and `it` is the clicked View. The handler
        // therefore receives the concrete MenstruationSwitchButton and can toggle it and read its
        // checked state.
        beginSwitch?.apply { setOnClickListener { onBeginSwitchClick(this, it) } }
        endSwitch?.setOnClickListener(::onEndSwitchClick)
        titleDateLayout?.setOnClickListener(::showDatePicker)
        todayImage?.setOnClickListener(::onTodayImageClick)
        todayButton?.setOnClickListener(::onTodayButtonClick)
        descLayout?.setOnClickListener(::onDescClick)
    }

    /**
     * Rebuilding the UI on every resume means the labels and switches are recomputed after
     * returning from the settings or description screen.
     */
    override fun onResume() {
        super.onResume()
        refreshUi()
    }

    private fun showDatePicker(view: View) {
        val datePickerHelper = DatePickerHelper()
        datePickerHelper.listener = DatePickerHelper.OnDateSelectedListener { scrollToDate(it) }
        // The picker opens only when the calendar has a selected day. CalendarView months are
        // 1-based and java.util.Calendar months are 0-based, so March (3) becomes Calendar.MONTH
        // 2.
        calendarView?.selectedCalendar?.let {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, it.year)
            calendar.set(Calendar.MONTH, it.month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, it.day)
            val dialog = CalendarPickerDialog(this, CalendarPickerDialog.Precision.YEAR_MONTH_DAY, CalendarPickerDialog.CalendarType.SOLAR)
            dialog.listener = DatePickerCallback(datePickerHelper)
            dialog.setDate(calendar)
            dialog.show()
        }
    }

    private fun scrollToDate(date: CalendarDate) {
        // The picker's CalendarDate month is 0-based, so 1 is added back before scrolling the
        // 1-based CalendarView.
        calendarView?.scrollToCalendar(date.year, date.month + 1, date.day)
    }

    private fun onTodayImageClick(view: View) {
        scrollToToday()
    }

    private fun onTodayButtonClick(view: View) {
        scrollToToday()
    }

    private fun scrollToToday() {
        // Today becomes the selected date and the month or week pager moves to it without
        // animation.
        calendarView?.scrollToCurrent(false)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSettingClick(view: View) {
        startActivity(Intent(this, MenstruationSettingActivity::class.java))
    }

    private fun onDescClick(view: View) {
        startActivity(Intent(this, MenstruationDescActivity::class.java))
    }

    /**
     * 开始switch按钮被点击
     */
    private fun onBeginSwitchClick(button: MenstruationSwitchButton,v: View) {
        // The switch is toggled first, so `checked` already holds the new state. A checked switch
        // adds or extends a record; an unchecked switch deletes the record for this date.
        button.toggle()
        if (button.checked) {
            calendarView?.selectedCalendar?.let {
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.YEAR, it.year)
                calendar.set(Calendar.MONTH, it.month - 1)
                calendar.set(Calendar.DAY_OF_MONTH, it.day)
                val timestamp = calendar.timeInMillis
                // Only year, month and day are set, so the Calendar keeps the current time of day.
                // The "yyyy-MM-dd" string is the key the DAO queries use.
                val date = TimeUtils.date2String(Date(timestamp), "yyyy-MM-dd")
                // 查到记录且相隔不超过5天时，把记录开始日期提前并延长天数，否则新增一条记录
                val record = MenstruationDatabase.instance!!.menstruationDao().getNext(
                    date ?: ""
                )
                // distance is the absolute number of days between the found record's start and the
                // selected day. For example, a record starting on the 10th with duration 5,
                // extended from the 7th, gives distance 3: the start moves to the 7th and the
                // duration becomes 8. A distance of 6 inserts a separate record instead.
                if (record != null) {
                    val distance = record.getDistance(it.year, it.month - 1, it.day)
                    if (distance > 5) {
                        insertRecord()
                    } else {
                        record.createDate?.let { createDate ->
                            record.createDate = Date(createDate.time - distance * 24 * 60 * 60 * 1000)
                            record.duration += distance
                            MenstruationDatabase.instance!!.menstruationDao().update(record)
                        }
                    }
                } else {
                    insertRecord()
                }
            }
        } else {
            // Unchecking the begin switch removes the record keyed by the selected date string.
            calendarView?.selectedCalendar?.let {
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.YEAR, it.year)
                calendar.set(Calendar.MONTH, it.month - 1)
                calendar.set(Calendar.DAY_OF_MONTH, it.day)
                val timestamp = calendar.timeInMillis
                val date = TimeUtils.date2String(Date(timestamp), "yyyy-MM-dd")
                MenstruationDatabase.instance!!
                    .menstruationDao().deleteByDate(
                        date ?: ""
                    )
            }
        }
        // The calendar is redrawn before refreshUi, so the day marks and the labels both reflect
        // the database change.
        calendarView?.update()
        refreshUi()
    }

    /**
     * 结束switch按钮被点击
     */
    private fun onEndSwitchClick(view: View) {
        endSwitch?.toggle()
        // The update below runs whether the toggle left the switch on or off. The previous
        // record's duration becomes distance + 1, so the selected day is its last day. For
        // example, a start on the 10th and a selection on the 14th give distance 4 and duration 5,
        // covering the 10th through the 14th.
        calendarView?.selectedCalendar?.let {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, it.year)
            calendar.set(Calendar.MONTH, it.month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, it.day)
            val timestamp = calendar.timeInMillis
            val date = TimeUtils.date2String(Date(timestamp), "yyyy-MM-dd")
            MenstruationDatabase.instance!!.menstruationDao().getPrevious(
                    date ?: ""
            )?.run {
                val distance = getDistance(it.year, it.month - 1, it.day)
                duration = distance + 1
                MenstruationDatabase.instance!!.menstruationDao().update(this)
            }
        }
        calendarView?.update()
        refreshUi()
    }

    /**
     * 记录开始日期与所选日期相隔的天数，没有开始日期时为0
     */
    private fun MenstruationEntity.getDistance(year: Int, month: Int, day: Int): Int {
        // The month parameter is 0-based, as for Calendar.MONTH, which is why callers pass month -
        // 1. Math.abs makes days before and after the start both count as positive.
        val start = createDate ?: return 0
        val startDate = Solar(start)
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        return Math.abs(Solar(calendar).subtract(startDate))
    }

    /**
     * 插入一条记录
     */
    private fun insertRecord() {
        calendarView?.selectedCalendar?.let {
            var durationConfig = 0
            try {
                // The configured period length defaults to 5 when the key is absent. If reading
                // throws, durationConfig stays 0 and the clamp below raises it to 1.
                durationConfig = MMKV.defaultMMKV().decodeInt("cache_key_menstruation_day",5)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Records inserted here never get a duration below 1 day.
            if (durationConfig < 1) {
                durationConfig = 1
            }
            val entity = MenstruationEntity()
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, it.year)
            calendar.set(Calendar.MONTH, it.month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, it.day)
            // The stored start date carries the current time of day, because only year, month and
            // day were overwritten.
            entity.createDate = calendar.time
            entity.duration = durationConfig
            MenstruationDatabase.instance!!.menstruationDao().insert(entity)
        }
    }

    fun refreshUi() {
        calendarView?.selectedCalendar?.let { calendar ->
            if (calendar.isCurrentDay) {
                todayButton?.visibility = View.GONE
                todayImage?.visibility = View.GONE
            } else {
                todayButton?.visibility = View.VISIBLE
                todayImage?.visibility = View.VISIBLE
            }

            titleDateText?.text = "${calendar.year}年${calendar.month}月${calendar.day}日"

            // The title uses the calendar's 1-based month, but the calculator receives a 0-based
            // month.
            val result = MenstruationCalculator.calculateState(calendar.year, calendar.month - 1, calendar.day)

            val buffer = StringBuilder()
            // The "推算" prefix marks a state predicted for a future day rather than one taken from
            // recorded history.
            if (result.isFuture) {
                buffer.append("推算")
            }
            buffer.append("当日处于${result.description}")
            labelText?.text = buffer.toString()

            if (result.isFuture) {
                subLabelText?.text = "无法对未来的日子进行操作"
            } else {
                when (result.type) {
                    MenstruationStatus.EASY,MenstruationStatus.OVULATION,MenstruationStatus.SAFE_UP,MenstruationStatus.SAFE_DOWN -> subLabelText?.text = "今天是${result.description}"
                    MenstruationStatus.MENSTRUATION -> {
                        result.entity?.let {
                            // dayCount is a 0-based day index, which is why 1 is added for
                            // display. With duration 5 and dayCount 2, the text reads
                            // "今天是第3天，还有3天结束".
                            val temp = it.duration - result.dayCount
                            subLabelText?.text = StringBuilder("今天是第")
                                    .append(result.dayCount + 1).append("天，还有").append(temp)
                                    .append("天结束").toString()
                        }
                    }
                    MenstruationStatus.MENSTRUATION_BEGIN -> {
                        result.entity?.let {
                            // On the first day the whole duration is shown as the days remaining.
                            subLabelText?.text = StringBuilder("今天是第1天，还有")
                                    .append(it.duration).append("天结束").toString()
                        }
                    }
                    MenstruationStatus.MENSTRUATION_END -> {
                        subLabelText?.text = "今天是最后一天啦，易孕期即将来临"
                    }
                    else -> {}
                }
            }

            // Future days hide the entire edit area, so neither switch can change a prediction.
            if (result.isFuture) {
                llHide()
            } else {
                // Both rows are hidden and both switches unchecked before the when. Each selected
                // day therefore starts from the same baseline, and no switch state carries over
                // from the previously selected day.
                editLayout?.visibility = View.VISIBLE
                beginLayout?.visibility = View.GONE
                endLayout?.visibility = View.GONE
                beginSwitch?.setSwitchChecked(false)
                endSwitch?.setSwitchChecked(false)
                when (result.type) {
                    MenstruationStatus.MENSTRUATION -> {
                        // Inside a period, the end row is shown unchecked so the selected day can
                        // be marked as the last day.
                        endLayout?.visibility = View.VISIBLE
                    }
                    MenstruationStatus.MENSTRUATION_BEGIN -> {
                        beginSwitch?.setSwitchChecked(true)
                        beginLayout?.visibility = View.VISIBLE
                    }
                    MenstruationStatus.MENSTRUATION_END -> {
                        endSwitch?.setSwitchChecked(true)
                        endLayout?.visibility = View.VISIBLE
                    }
                    MenstruationStatus.EASY,MenstruationStatus.OVULATION,MenstruationStatus.SAFE_UP,MenstruationStatus.SAFE_DOWN,MenstruationStatus.OTHER -> {
                        result.entity?.let {
                            // With duration 5, a dayCount of 8 is below 10, so the end row is
                            // shown for shortening or extending that record. A dayCount of 12
                            // shows the begin row for starting a new period.
                            if (it.duration + 5 > result.dayCount) {
                                endLayout?.visibility = View.VISIBLE
                            } else {
                                beginLayout?.visibility = View.VISIBLE
                            }
                        }.also{ nullResult ->
                            if (nullResult == null) {
                                beginLayout?.visibility = View.VISIBLE
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Hiding only the container is enough, because both switch rows sit inside it.
     */
    private fun llHide() {
        editLayout?.visibility = View.GONE
    }

}
