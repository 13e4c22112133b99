/*
 * Opens a year-month-day calendar picker dialog seeded with a starting date and reports the
 * confirmed date through the public listener field. showDate builds the dialog, attaches an
 * anonymous dialog listener, sets the start date and shows the dialog. On confirm, that listener
 * builds the CalendarDate and forwards it.
 */
package app.calendar.datepicker;

import android.app.Activity;

import calendar.date.CalendarDate;
import app.calendar.picker.CalendarPickerDialog;

public class DatePickerHelper {

    /**
     * Read only when a date is confirmed, not when the dialog opens, so it can be set or replaced
     * while the dialog is showing; null means selections are ignored.
     */
    public OnDateSelectedListener listener;

    /**
     * Shortcut that opens the picker on the solar calendar.
     */
    public void showSolarDate(Activity activity, CalendarDate initDate) {
        this.showDate(activity, initDate, CalendarPickerDialog.CalendarType.SOLAR);
    }

    public void showDate(Activity activity, CalendarDate initDate, CalendarPickerDialog.CalendarType calendarType) {
        CalendarPickerDialog pickerDialog = new CalendarPickerDialog(activity, CalendarPickerDialog.Precision.YEAR_MONTH_DAY, calendarType);
        pickerDialog.listener = new CalendarPickerDialog.DialogListener() {

            @Override
            public void onConfirm(CalendarPickerDialog dialog, CalendarPickerDialog.SelectedDate date) {
                CalendarDate calendar = new CalendarDate();
                // The dialog's calendar type is mapped to the matching CalendarDate type; any
                // other type keeps the default of the new CalendarDate.
                if (CalendarPickerDialog.CalendarType.LUNAR == date.getType()) {
                    calendar.calendarType = CalendarDate.CalendarType.LUNAR;
                } else if (CalendarPickerDialog.CalendarType.SOLAR == date.getType()) {
                    calendar.calendarType = CalendarDate.CalendarType.SOLAR;
                }
                calendar.setDate(date.year, date.month, date.day);
                if (null != listener) {
                    listener.onDateSelected(calendar);
                }
            }

            @Override
            public void onCancel(CalendarPickerDialog dialog) { /* Ignore */}

            @Override
            public void onDismiss(CalendarPickerDialog dialog) { /* Ignore */}
        };

        // initDate must not be null because it is dereferenced here; the dialog starts on the date
        // that syncTimeToNow returns.
        pickerDialog.setDate(initDate.syncTimeToNow());
        pickerDialog.show();
    }

    public interface OnDateSelectedListener {
        void onDateSelected(CalendarDate date);
    }
}
