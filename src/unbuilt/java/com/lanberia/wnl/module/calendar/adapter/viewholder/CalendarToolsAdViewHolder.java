/*
 * Shows an ad inside a card in the calendar list. Each bind builds a request for a fixed unit,
 * aimed at the holder's frame container and with a close button, and hands it to a loader created
 * on first use and reused afterwards.
 */
package com.lanberia.wnl.module.calendar.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.adapter.CalendarTabAdapter;

import core.almanac.calendar.module.home.tab.model.CalendarTabItem;
import core.ads.api.request.AdRequest;
import core.base.ad.loader.AdLoader;

public class CalendarToolsAdViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {

    public CardView adCardView;
    public FrameLayout adContainer;
    public AdLoader adManager;

    public CalendarToolsAdViewHolder(@NonNull View itemView) {
        super(itemView);
        adContainer = (FrameLayout) itemView.findViewById(R.id.frame_calendar_ad);
        adCardView = (CardView) itemView.findViewById(R.id.card_view);
    }

    public final void loadAd() {
        if (adManager == null) {
            adManager = new AdLoader();
        }
        // 广告数据请求
        AdRequest adRequest = new AdRequest.Builder()
                .setUnitId("10016templateC3Z2")
                .setContainer(adContainer)
                .setShowClose(true)
                .build();
        // The item view's context is cast to Activity, so the holder must be inflated with an
        // Activity context; any other context throws ClassCastException here.
        adManager.load((Activity) itemView.getContext(), adCardView, adRequest);
    }

    @Override
    public void bindData(CalendarTabItem itemData, int position) {
        loadAd();
    }
}
