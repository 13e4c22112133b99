/*
 * Loads a banner ad into this row's container each time the row is bound. One AdManager per holder
 * is created lazily and reused across binds, while each load builds new AdParams naming the
 * placement, the target container and the enabled flag, and reports results to a
 * CalendarToolsAdListener for this holder.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarTabAdapter;

import ad.core.AdManager;
import ad.core.AdParams;
import app.calendar.history.viewholder.CalendarToolsAdListener;
import calendar.model.CalendarTabModel;

public class CalendarToolsAdViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {

    public FrameLayout adContainer;
    public CardView adCardView;

    public AdManager adManager;

    public CalendarToolsAdViewHolder(@NonNull View itemView) {
        super(itemView);

        adContainer = itemView.findViewById(R.id.frame_calendar_ad);
        adCardView = itemView.findViewById(R.id.card_view);
    }

    @Override
    public void bind(CalendarTabModel bean, int position) {
        CalendarTabModel model = (CalendarTabModel) bean;
        loadAd();
    }

    public void loadAd() {
        if (adManager == null) {
            adManager = new AdManager();
        }

        AdParams params = new AdParams();
        params.setPlaceId("10016templateC3Z2");
        params.setContainer(adContainer);
        params.setEnabled(true);

        // The banner is requested only when the row's context is a FragmentActivity; otherwise the
        // bind does nothing and the container stays as it was.
        if (itemView.getContext() instanceof FragmentActivity) {
            adManager.showBannerAd((FragmentActivity) itemView.getContext(), params, new CalendarToolsAdListener(this));
        }
    }
}
