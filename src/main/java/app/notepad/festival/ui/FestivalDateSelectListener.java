package app.notepad.festival.ui;

import com.lanberia.notepad.module.festival.ui.UserFestivalCreateActivity;

import app.calendar.picker.CalendarPickerDialog;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;

/**
 * @Description: 时间选择回调
 */
public class FestivalDateSelectListener implements CalendarPickerDialog.DialogListener {

    public final UserFestivalCreateActivity activity;

    public FestivalDateSelectListener(UserFestivalCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(CalendarPickerDialog dialog, CalendarPickerDialog.SelectedDate date) {
        // For lunar picks the date fields are read as solar, converted to lunar for storage, and
        // the solar date is kept in festivalDate.
        if (CalendarPickerDialog.CalendarType.LUNAR == date.getType()) {
            activity.dateType = 1;
            // The picker month is zero-based like Calendar, so +1 for Solar; e.g. month 0
            // gives January.
            Solar solar = Solar.fromYmd(date.year, date.month + 1, date.day);
            Lunar lunar = solar.getLunar();
            activity.lunarYear = lunar.getYear();
            activity.lunarMonth = lunar.getMonth();
            activity.lunarDay = lunar.getDay();
            // The time of day stays at the current time; only year, month and day are replaced.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, date.year);
            calendar.set(Calendar.MONTH, date.month);
            calendar.set(Calendar.DAY_OF_MONTH, date.day);
            activity.festivalDate = calendar.getTimeInMillis();
        } else {
            activity.dateType = 0;
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, date.year);
            calendar.set(Calendar.MONTH, date.month);
            calendar.set(Calendar.DAY_OF_MONTH, date.day);
            activity.festivalDate = calendar.getTimeInMillis();
        }
        // Called after dateType and festivalDate are both set.
        UserFestivalCreateActivity.refreshDateText(activity);
    }

    @Override
    public void onCancel(CalendarPickerDialog dialog) {

    }

    @Override
    public void onDismiss(CalendarPickerDialog dialog) {

    }
}
