/*
 * Click handler that opens the festival list screen from a calendar row, passing fixed values for
 * the arg_from, arg_year and arg_solar extras.
 */
package app.calendar.history.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanberia.library_weather.wnl.module.calendar.FestivalActivity;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarFestivalViewHolder;

public class CalendarFestivalClickListener implements View.OnClickListener {
    public final CalendarFestivalViewHolder holder;

    public CalendarFestivalClickListener(CalendarFestivalViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Context context = holder.itemView.getContext();
        if (null != context) {
            Intent intent = new Intent(context, FestivalActivity.class);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The values 1, 0 and an empty string are sent on every click, whatever row or date
            // was bound.
            intent.putExtra("arg_from", 1);
            intent.putExtra("arg_year", 0);
            intent.putExtra("arg_solar", "");
            context.startActivity(intent);
        }

    }
}
