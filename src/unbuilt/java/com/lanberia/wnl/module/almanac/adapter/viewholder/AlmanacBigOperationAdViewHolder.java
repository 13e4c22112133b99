/*
 * Loads an express-mode ad into the row's operation frame each time the almanac list binds this
 * row. The constructor finds the container, bindData hands off to loadAd, and loadAd creates one
 * AdLoader on first use and keeps it for later binds.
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
 * 黄历大运营位广告viewHolder
 */
public class AlmanacBigOperationAdViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {

    public AdLoader adManager;
    public FrameLayout adContainer;

    public AlmanacBigOperationAdViewHolder(@NonNull View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.frame_operation_ad);
    }

    /**
     * A new request aimed at adContainer is built on every call. The context is cast to Activity,
     * so this row must be hosted in an Activity or the cast throws ClassCastException.
     */
    public final void loadAd() {
        if (adManager == null) {
            adManager = new AdLoader();
        }

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setCodeId("10016templateVTYM");
        builder.setExpressMode(true);
        builder.setContainer(adContainer);
        AdRequest adRequest = builder.build();

        adManager.load((Activity) itemView.getContext(), adContainer, adRequest);
    }

    @Override
    public void bindData(AlmanacTabAdapter.TabItem item, int pos) {
        loadAd();
    }

    @Override
    public void recycle(AlmanacTabAdapter.TabItem item, int pos) {
        super.recycle(item, pos);
    }
}
