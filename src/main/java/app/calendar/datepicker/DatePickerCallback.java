/*
 * Turns a date confirmed in a CalendarPickerDialog into a CalendarDate and hands it to the
 * listener of the DatePickerHelper it was built with. The calendar kind and the year, month and
 * day are copied over, and cancel and dismiss do nothing.
 */
package app.calendar.datepicker;

import calendar.date.CalendarDate;
import app.calendar.picker.CalendarPickerDialog;

public class DatePickerCallback implements CalendarPickerDialog.DialogListener {
    /**
     * The helper whose listener field is read each time a date is confirmed, so a listener set
     * after construction is still used.
     */
    private final DatePickerHelper owner;

    public DatePickerCallback(DatePickerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(CalendarPickerDialog dialog, CalendarPickerDialog.SelectedDate date) {
        CalendarDate calendar = new CalendarDate();
        // A type that is neither LUNAR nor SOLAR leaves calendarType as the new CalendarDate set
        // it.
        if (CalendarPickerDialog.CalendarType.LUNAR == date.getType()) {
            calendar.calendarType = CalendarDate.CalendarType.LUNAR;
        } else if (CalendarPickerDialog.CalendarType.SOLAR == date.getType()) {
            calendar.calendarType = CalendarDate.CalendarType.SOLAR;
        }
        calendar.setDate(date.year, date.month, date.day);
        // With no listener set, the confirmed date is dropped.
        if (null != owner.listener) {
            owner.listener.onDateSelected(calendar);
        }
    }

    @Override
    public void onCancel(CalendarPickerDialog dialog) { /* Ignore */ }

    @Override
    public void onDismiss(CalendarPickerDialog dialog) { /* Ignore */ }
}
