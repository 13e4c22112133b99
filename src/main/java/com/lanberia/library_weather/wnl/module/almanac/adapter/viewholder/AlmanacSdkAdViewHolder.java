/*
 * Shows an SDK banner ad inside an almanac list card. Each bind calls showAd, which creates the
 * holder's AdManager on first use and reuses it after that. showAd sets a fixed place id and a
 * width equal to the screen width minus a 20dp margin, then asks the manager to render into
 * adContainer. Callbacks go to an AlmanacSdkAdListener that holds this holder.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter.viewholder;

import com.blankj.utilcode.util.ScreenUtils;
import android.app.Application;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacTabAdapter;

import ad.core.AdManager;
import ad.core.AdParams;
import app.init.SdkBootstrapApplication;
import almanac.adapter.ad.AlmanacSdkAdListener;

public class AlmanacSdkAdViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {
    /**
     * 广告容器
     */
    public FrameLayout adContainer;
    public CardView adCard;

    /**
     * Created on the first showAd call and reused by later binds of the same holder.
     */
    public AdManager adManager;

    public AlmanacSdkAdViewHolder(@NonNull View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.frame_ad_container);
        adCard = itemView.findViewById(R.id.card_ad);
    }

    @Override
    public void bind(AlmanacTabAdapter.AlmanacTabItem item, int position) {
        // Each bind issues a new banner request.
        showAd();
    }

    public void showAd() {
        if (adManager == null) {
            adManager = new AdManager();
        }
        AdParams adParams = new AdParams();
        adParams.setPlaceId("10016templateP3");
        float screenWidth = ScreenUtils.getScreenWidth();
        // 20dp 换算为像素，取不到屏幕密度时按 3 倍计算
        float margin;
        Application application = SdkBootstrapApplication.instance;
        Resources resources = application == null ? null : application.getResources();
        if (resources != null) {
            float density = resources.getDisplayMetrics().density;
            // For example, density 2.75 gives 55.5 px, and a zero density gives 60.5 px, the same
            // value used when no resources are available.
            margin = density == 0.0F ? 20.0F * 3.0F + 0.5F : density * 20.0F + 0.5F;
        } else {
            margin = 20.0F * 3.0F + 0.5F;
        }
        // For example, on a 1080 px wide screen with density 2.75 the value passed is 1024.5.
        adParams.setPointX(screenWidth - margin);
        adParams.setContainer(adContainer);
        // The cast requires the item view's context to be a FragmentActivity.
        adManager.showBannerAd((FragmentActivity) itemView.getContext(), adParams, new AlmanacSdkAdListener(this));
    }
}
