/*
 * Ad callbacks for the tools ad row: a shown ad reveals the holder's ad card view, a dismissed one
 * hides it, and errors leave it alone.
 */
package app.calendar.history.viewholder;

import android.view.View;

import androidx.annotation.Nullable;

import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarToolsAdViewHolder;

import app.ad.listener.AdEventListener;

public class CalendarToolsAdListener implements AdEventListener {
    public final CalendarToolsAdViewHolder holder;

    public CalendarToolsAdListener(CalendarToolsAdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismiss() {
        // The card view is toggled both ways, so show after dismiss restores it; holders without
        // it skip both callbacks.
        if (holder.adCardView != null) {
            holder.adCardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdShow() {
        if (holder.adCardView != null) {
            holder.adCardView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdError(int code, @Nullable String message) {

    }
}
