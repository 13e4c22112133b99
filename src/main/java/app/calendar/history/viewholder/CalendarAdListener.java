/*
 * Ad callbacks for the calendar ad row: a shown ad reveals the holder's ad card, a dismissed ad
 * hides it, and errors leave it unchanged.
 */
package app.calendar.history.viewholder;

import android.view.View;

import androidx.annotation.Nullable;

import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarAdViewHolder;

import app.ad.listener.AdEventListener;

public class CalendarAdListener implements AdEventListener {
    public final CalendarAdViewHolder holder;

    public CalendarAdListener(CalendarAdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismiss() {
        // The card is toggled in both directions, so show after dismiss brings it back; holders
        // without the card skip both.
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
