/*
 * Fills the lunar-section ad row with a card ad, built the same way as CalendarAdViewHolder apart
 * from its code id. The holder creates one AdLoader on first bind and sends it a new request on
 * every bind.
 */
package com.lanberia.wnl.module.calendar.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.adapter.CalendarTabAdapter;

import lib.adsdk.api.request.AdRequest;
import lib.app.calendar.feature.home.tab.model.CalendarTabItem;
import lib.sdk.ad.loader.AdLoader;
import lib.sdk.base.display.DisplayUtils;

public class CalendarLunarAdViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public CardView adCard;
    public FrameLayout adContainer;

    public AdLoader adManager;

    public CalendarLunarAdViewHolder(@NonNull View itemView) {
        super(itemView);
        adCard = itemView.findViewById(R.id.card_ad);
        adContainer = itemView.findViewById(R.id.frame_ad_container);
    }

    @Override
    public void bindData(CalendarTabItem itemData, int position) {
        if (adManager == null) {
            adManager = new AdLoader();
        }

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setCodeId("10016templateCB");
        // The width is the screen width in dp minus 20, so 360 dp becomes 340 for the request.
        builder.setWidth(DisplayUtils.px2dp(itemView.getContext(),
                DisplayUtils.getScreenWidth(itemView.getContext())) - 20);
        builder.setContainer(adContainer);
        builder.setCardView(adCard);
        AdRequest adRequest = builder.build();
        // The row's context must be an Activity, or the cast throws ClassCastException.
        adManager.load((Activity) itemView.getContext(), adCard, adRequest);
    }
}
