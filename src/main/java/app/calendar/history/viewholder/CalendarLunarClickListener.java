/*
 * A click on the lunar row copies the calendar tab's current date into the almanac date cache and
 * then navigates to the almanac tab route.
 */
package app.calendar.history.viewholder;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarLunarViewHolder;

import app.almanac.ui.AlmanacDateCache;
import calendar.CalendarDateCache;

public class CalendarLunarClickListener implements View.OnClickListener {

    public CalendarLunarClickListener(CalendarLunarViewHolder holder) {
    }

    @Override
    public void onClick(View v) {
        CalendarDateCache cache = CalendarDateCache.getInstance();
        // Saving comes first so the almanac screen finds this date when it opens.
        AlmanacDateCache.getInstance().saveAlmanacDate(cache.getCalendar());
        ARouter.getInstance().build("/wnl/almanacTab").navigation();
    }
}
