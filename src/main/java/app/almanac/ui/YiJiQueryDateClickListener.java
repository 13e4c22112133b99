/*
 * Click listener that opens the activity's end-date picker in solar mode. It passes the activity
 * and its current endDate to endDateListener.showDate.
 */
package app.almanac.ui;

import android.view.View;

import com.lanberia.library_weather.wnl.module.almanac.AlmanacYiJiQueryActivity;

import app.calendar.picker.CalendarPickerDialog;

public class YiJiQueryDateClickListener implements View.OnClickListener {
    public final AlmanacYiJiQueryActivity activity;

    public YiJiQueryDateClickListener(AlmanacYiJiQueryActivity almanacYiJiQueryActivity) {
        this.activity = almanacYiJiQueryActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.endDateListener.showDate(this.activity, this.activity.endDate, CalendarPickerDialog.CalendarType.SOLAR);
    }
}
