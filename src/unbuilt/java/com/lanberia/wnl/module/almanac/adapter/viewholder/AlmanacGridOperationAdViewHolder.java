/*
 * Loads an express-mode ad into the row's operation frame whenever the almanac list binds it.
 * bindData calls loadAd, which creates one AdLoader per holder on first use and reuses it
 * afterwards.
 */
package com.lanberia.wnl.module.almanac.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.almanac.adapter.AlmanacTabAdapter;

import common.base.ad.loader.AdLoader;
import common.adshell.core.request.AdRequest;

/**
 * 黄历宫格运营位广告viewHolder
 */
public class AlmanacGridOperationAdViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {

    public FrameLayout adContainer;
    public AdLoader adManager;

    public AlmanacGridOperationAdViewHolder(@NonNull View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.frame_operation_ad);
    }


    /**
     * Each call builds a new request aimed at adContainer and loads again. The Activity cast fails
     * with ClassCastException if the row's context is not an Activity.
     */
    public final void loadAd() {
        if (adManager == null) {
            adManager = new AdLoader();
        }

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setCodeId("10016templateWWLS");
        builder.setExpressMode(true);
        builder.setContainer(adContainer);
        AdRequest adRequest = builder.build();

        adManager.load((Activity) itemView.getContext(), adContainer, adRequest);
    }

    @Override
    public void bindData(AlmanacTabAdapter.TabItem item, int pos) {
        loadAd();
    }
}
