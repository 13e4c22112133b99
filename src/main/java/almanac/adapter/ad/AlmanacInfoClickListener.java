/*
 * Click handler for an almanac info row that reopens the date picker on the Activity, starting
 * from the date last kept in the almanac date cache and showing solar dates.
 */
package almanac.adapter.ad;

import android.app.Activity;
import android.view.View;

import com.lanberia.library_weather.wnl.module.almanac.adapter.viewholder.AlmanacInfoViewHolder;

import app.almanac.ui.AlmanacDateCache;
import app.calendar.picker.CalendarPickerDialog;
import calendar.date.CalendarDate;

/**
 * 换日期
 */
public class AlmanacInfoClickListener implements View.OnClickListener {

    public final AlmanacInfoViewHolder holder;

    public AlmanacInfoClickListener(AlmanacInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CalendarDate calendarDate = AlmanacDateCache.getInstance().loadAlmanacDate();
        if (holder.datePickerHelper != null) {
            // The item view's context is cast to Activity, so the holder must sit in an
            // Activity-hosted view; a missing helper makes the click do nothing.
            holder.datePickerHelper.showDate((Activity) holder.itemView.getContext(), calendarDate, CalendarPickerDialog.CalendarType.SOLAR);
        }
    }
}
