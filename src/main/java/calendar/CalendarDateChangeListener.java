/*
 * Date picker listener that stores the chosen date in the calendar date cache and then posts a
 * SingleFlag with value 2 on the RxBus subject; the fragment argument is not kept.
 */
package calendar;

import com.lanberia.library_weather.wnl.module.calendar.CalendarTabFragment;

import app.almanac.model.SingleFlag;
import app.calendar.datepicker.DatePickerHelper;
import d.w.e.rx.RxBus;
import calendar.date.CalendarDate;

import io.reactivex.rxjava3.subjects.PublishSubject;

public class CalendarDateChangeListener implements DatePickerHelper.OnDateSelectedListener {

    public CalendarDateChangeListener(CalendarTabFragment fragment) {
    }

    @Override
    public void onDateSelected(CalendarDate calendarDate) {
        CalendarDateCache.getInstance().saveCalendar(calendarDate);
        RxBus rxBus = RxBus.getInstance();
        SingleFlag flag = new SingleFlag(2);
        PublishSubject<Object> subject = rxBus.subject;
        // With no subject, the date is still saved but no event is posted.
        if (subject != null) {
            subject.onNext(flag);
        }
    }
}
