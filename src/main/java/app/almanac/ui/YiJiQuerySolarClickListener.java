/*
 * Click listener that opens the activity's start-date picker in solar mode. It passes the activity
 * and its current startDate to startDateListener.showDate.
 */
package app.almanac.ui;

import android.view.View;

import com.lanberia.library_weather.wnl.module.almanac.AlmanacYiJiQueryActivity;

import app.calendar.picker.CalendarPickerDialog;

public class YiJiQuerySolarClickListener implements View.OnClickListener {
    public final AlmanacYiJiQueryActivity activity;

    public YiJiQuerySolarClickListener(AlmanacYiJiQueryActivity almanacYiJiQueryActivity) {
        this.activity = almanacYiJiQueryActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startDateListener.showDate(this.activity, this.activity.startDate, CalendarPickerDialog.CalendarType.SOLAR);
    }
}
