/*
 * Ad callbacks for the lunar ad row: showing the ad reveals the holder's ad card, dismissing hides
 * it, and an error leaves it as it is.
 */
package app.calendar.history.viewholder;

import android.view.View;

import androidx.annotation.Nullable;

import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarLunarAdViewHolder;

import app.ad.listener.AdEventListener;

public class CalendarLunarAdListener implements AdEventListener {

    public final CalendarLunarAdViewHolder holder;

    public CalendarLunarAdListener(CalendarLunarAdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismiss() {
        // Since the same card is toggled both ways, show after dismiss restores it; the null check
        // covers holders lacking that view.
        if (holder.cardAd != null) {
            holder.cardAd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdShow() {
        if (holder.cardAd != null) {
            holder.cardAd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdError(int code, @Nullable String message) {

    }
}
