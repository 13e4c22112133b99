/*
 * Fragment ad listener for the constellation row whose failure and dismiss callbacks do nothing;
 * the holder given to the constructor is not stored.
 */
package app.calendar.history.viewholder;

import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarConstellationViewHolder;

import app.ad.listener.FragmentAdListener;

public class CalendarConstellationAdListener implements FragmentAdListener {

    public CalendarConstellationAdListener(CalendarConstellationViewHolder holder) {
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onAdDismiss() {

    }

}
