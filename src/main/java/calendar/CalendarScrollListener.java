/*
 * Scroll listener for the calendar tab's list that swaps its two titles: the news title when the
 * list cannot scroll further down, the calendar title otherwise.
 */
package calendar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_weather.wnl.module.calendar.CalendarTabFragment;

public class CalendarScrollListener extends RecyclerView.OnScrollListener {
    public final CalendarTabFragment fragment;

    public CalendarScrollListener(CalendarTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // This is checked only when the scroll state changes, such as when a fling settles, not on
        // every scrolled pixel.
        if (!fragment.recyclerView.canScrollVertically(1)) {
            fragment.newsTitle.setVisibility(View.VISIBLE);
            fragment.calendarTitle.setVisibility(View.GONE);
        } else {
            fragment.newsTitle.setVisibility(View.GONE);
            fragment.calendarTitle.setVisibility(View.VISIBLE);
        }
    }
}
