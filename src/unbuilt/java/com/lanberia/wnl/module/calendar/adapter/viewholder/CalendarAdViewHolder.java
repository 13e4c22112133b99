/*
 * Fills a calendar-tab row with a card ad. Each bind builds a fresh request aimed at this holder's
 * container and card, and hands it to one AdLoader that the holder creates on first bind and
 * reuses after that.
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

public class CalendarAdViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public CardView adCard;
    public FrameLayout adContainer;

    public AdLoader adManager;

    public CalendarAdViewHolder(@NonNull View itemView) {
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
        builder.setCodeId("10016templateEC4F");
        // The width is the screen width converted from pixels to dp, less 20. A 1080 px screen at
        // density 3 gives 360 dp and a request width of 340.
        builder.setWidth(DisplayUtils.px2dp(itemView.getContext(),
                DisplayUtils.getScreenWidth(itemView.getContext())) - 20);
        builder.setContainer(adContainer);
        builder.setCardView(adCard);
        AdRequest adRequest = builder.build();
        // The cast requires the row's context to be an Activity; any other context throws
        // ClassCastException.
        adManager.load((Activity) itemView.getContext(), adCard, adRequest);
    }
}
