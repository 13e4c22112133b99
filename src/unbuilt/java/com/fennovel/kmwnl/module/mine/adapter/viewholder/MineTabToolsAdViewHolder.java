/*
 * Shows an operation ad in a row. Each bind builds a request for a fixed ad id aimed at the row's
 * container and hands it to an AdLoader kept on the holder.
 */
package com.fennovel.kmwnl.module.mine.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dongchu.purerl.R;
import com.fennovel.kmwnl.module.mine.adapter.MineTabAdapter;

import lib.adsdk.model.AdRequest;
import lib.core.ad.helper.AdLoader;

/**
 * 类说明：我的-运营广告
 */
public class MineTabToolsAdViewHolder extends MineTabAdapter.BaseMineTabViewHolder {

    public FrameLayout adContainer;

    public AdLoader adHelper;

    public MineTabToolsAdViewHolder(@NonNull View itemView) {
        super(itemView);

        adContainer = itemView.findViewById(R.id.frame_operation_ad);
    }

    public final void loadAd() {
        // The loader is created once per holder and reused for every later bind, while each bind
        // still issues a new load.
        if (adHelper == null) {
            adHelper = new AdLoader();
        }

        AdRequest.AdRequestBuilder adRequestBuilder = new AdRequest.AdRequestBuilder();
        adRequestBuilder.setAdId("10016template5SYP");
        adRequestBuilder.setContainer(adContainer);

        AdRequest request = adRequestBuilder.build();
        // The cast requires itemView's context to be an Activity; any other context throws
        // ClassCastException here.
        adHelper.loadAd((Activity) itemView.getContext(), adContainer, request);
    }

    @Override
    public void bindData(MineTabAdapter.MineTabItem item, int position) {
        loadAd();
    }
}
