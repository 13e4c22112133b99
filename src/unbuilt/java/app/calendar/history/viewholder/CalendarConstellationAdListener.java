package app.calendar.history.viewholder;

import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarConstellationViewHolder;

import ad.core.FragmentAdListener;

/**
 * Ignores its holder and every fragment ad event.
 */
public class CalendarConstellationAdListener implements FragmentAdListener {

    public CalendarConstellationAdListener(CalendarConstellationViewHolder holder) {
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdDismiss() {

    }

}
