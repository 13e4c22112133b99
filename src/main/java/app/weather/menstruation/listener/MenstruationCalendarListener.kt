package app.weather.menstruation.listener

import app.calendar.model.CalendarDate
import com.haibin.calendarview.CalendarView
import com.lanberia.library_weather.wnl.module.menstruation.ui.MenstruationActivity

class MenstruationCalendarListener(private val activity: MenstruationActivity) :
    CalendarView.e {
    /**
     * Fires for both selecting and clearing a day; the date and click flag are ignored and the
     * activity reads the selection itself.
     */
    override fun a(calendar: CalendarDate, isClick: Boolean) {
        // 选中/取消选中
        MenstruationActivity.onDaySelected(activity)
    }

    override fun b(calendar: CalendarDate) {
    }
}
