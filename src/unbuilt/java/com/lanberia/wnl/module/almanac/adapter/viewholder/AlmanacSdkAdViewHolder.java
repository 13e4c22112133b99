/*
 * Loads a template ad into the card of an almanac row on every bind, reusing one AdLoader that
 * each holder creates on first use.
 */
package com.lanberia.wnl.module.almanac.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.almanac.adapter.AlmanacTabAdapter;

import common.base.ad.loader.AdLoader;
import common.base.util.display.DisplayUtils;
import common.adshell.core.request.AdRequest;

/**
 * 黄历广告位
 */
public class AlmanacSdkAdViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {

    public CardView adCard;
    public FrameLayout adContainer;
    public AdLoader adManager;

    public AlmanacSdkAdViewHolder(@NonNull View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.frame_ad_container);
        adCard = itemView.findViewById(R.id.card_ad);
    }

    @Override
    public void bindData(AlmanacTabAdapter.TabItem item, int pos) {

        if (adManager == null) {
            adManager = new AdLoader();
        }

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setCodeId("10016templateP3");
        // The width is the screen width converted to dp, minus 20. A 1080 px screen at density 3
        // gives 360 dp and a width of 340.
        builder.setImageWidth(DisplayUtils.pxToDp(itemView.getContext(), DisplayUtils.getScreenWidth(itemView.getContext())) - 20);
        builder.setContainer(adContainer);
        builder.setCardView(adCard);

        AdRequest adRequest = builder.build();

        // adCard is passed as the load target, while the request's container is adContainer. The
        // context cast to Activity requires the row to be hosted in an Activity.
        adManager.load((Activity) itemView.getContext(), adCard, adRequest);

    }
}
