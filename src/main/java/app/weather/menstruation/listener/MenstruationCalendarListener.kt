/*
 * Refreshes the menstruation screen each time a calendar date is selected, whether by a click or
 * not. Dates outside the allowed range are ignored.
 */
package app.weather.menstruation.listener

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.lanberia.library_weather.wnl.module.menstruation.ui.MenstruationActivity

class MenstruationCalendarListener(private val activity: MenstruationActivity) :
    CalendarView.OnCalendarSelectListener {
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        // 选中/取消选中
        activity.refreshUi()
    }

    override fun onCalendarOutOfRange(calendar: Calendar) {
    }
}
