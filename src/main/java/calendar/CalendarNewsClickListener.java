/*
 * News listener that only carries the calendar tab fragment, from which the news channel callback
 * takes the child fragment manager for its pages.
 */
package calendar;

import com.lanberia.library_weather.wnl.module.calendar.CalendarTabFragment;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.NewsViewHolder;

public class CalendarNewsClickListener implements NewsViewHolder.NewsListener {

    public final CalendarTabFragment fragment;

    public CalendarNewsClickListener(CalendarTabFragment fragment) {
        this.fragment = fragment;
    }

}
