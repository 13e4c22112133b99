/*
 * Loads two banner ads into this almanac row's two frames each time the row is bound. loadAds
 * builds a fresh AdParams per slot with a place id, enabled flag, horizontal point and target
 * container, then asks a per-slot AdManager to show the banner. The managers are created on first
 * use and kept on the holder, so later binds reuse them. The view's context must be a
 * FragmentActivity, because both calls cast it to one.
 */
package com.lanberia.library_weather.wnl.module.almanac.adapter.viewholder;

import com.blankj.utilcode.util.ScreenUtils;
import android.app.Application;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacTabAdapter;

import ad.core.AdManager;
import ad.core.AdParams;
import almanac.adapter.ad.AlmanacBigOperationEmptyAdListener;
import almanac.adapter.ad.AlmanacBigOperationNoopAdListener;
import app.init.SdkBootstrapApplication;

/**
 * Description: 大运营单元
 *
 */
public class AlmanacBigOperationAdViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {

    public FrameLayout operationAdContainer;
    public FrameLayout gridAdContainer;

    /**
     * Created lazily in loadAds and kept for the holder's lifetime, one manager per slot.
     */
    public AdManager operationAdLoader;
    public AdManager gridAdLoader;

    public AlmanacBigOperationAdViewHolder(@NonNull View itemView) {
        super(itemView);

        operationAdContainer = itemView.findViewById(R.id.frame_operation_ad);
        gridAdContainer = itemView.findViewById(R.id.frame_grid_ad);
    }

    /**
     * Every bind, including a rebind of a recycled row, requests both banners again.
     */
    @Override
    public void bind(AlmanacTabAdapter.AlmanacTabItem item, int position) {
        loadAds();
    }

    public void bindExtra(Object item, int position) {
        AlmanacTabAdapter.AlmanacTabItem adItem = (AlmanacTabAdapter.AlmanacTabItem) item;
    }

    public void loadAds() {
        // 运营位
        if (operationAdLoader == null) {
            operationAdLoader = new AdManager();
        }

        AdParams operationParams = new AdParams();
        operationParams.setPlaceId("10016templateVTYM");
        operationParams.setEnabled(true);

        float screenWidth = ScreenUtils.getScreenWidth();
        // 40dp 换算为像素，取不到屏幕密度时按 120.5 计
        float margin = 120.5F;
        // Skips the density lookup when the application instance or its Resources are unavailable.
        Application application = SdkBootstrapApplication.instance;
        Resources resources;
        if (application != null && (resources = application.getResources()) != null) {
            float density = resources.getDisplayMetrics().density;
            // With density 3.0 the margin is 3.0 × 40 + 0.5 = 120.5, the same value as the
            // fallback.
            margin = density == 0.0F ? 120.5F : density * 40.0F + 0.5F;
        }
        // On a 1080-pixel-wide screen at density 3.0 this gives 1080 − 120.5 = 959.5.
        float pointX = screenWidth - margin;
        operationParams.setPointX(pointX);
        operationParams.setContainer(operationAdContainer);

        // Uses a different listener class from the grid slot, and both receive this holder.
        operationAdLoader.showBannerAd((FragmentActivity) itemView.getContext(), operationParams,
                                       new AlmanacBigOperationNoopAdListener(this));

        // 网格运营位
        if (gridAdLoader == null) {
            gridAdLoader = new AdManager();
        }

        AdParams gridAdParams = new AdParams();
        gridAdParams.setPlaceId("10016templateWWLS");
        gridAdParams.setEnabled(true);

        // Repeats the same width-minus-40dp calculation independently for the grid slot, with the
        // same 120.5 fallback.
        float screenWidth2 = ScreenUtils.getScreenWidth();
        float margin2 = 120.5F;
        Application application2 = SdkBootstrapApplication.instance;
        if (application2 != null) {
            Resources resources2 = application2.getResources();
            if (resources2 != null) {
                float density = resources2.getDisplayMetrics().density;
                margin2 = density == 0.0F ? 120.5F : density * 40.0F + 0.5F;
            }
        }
        float pointX2 = screenWidth2 - margin2;
        gridAdParams.setPointX(pointX2);
        gridAdParams.setContainer(gridAdContainer);

        // Shows the grid banner in gridAdContainer with its own manager, separately from the
        // operation banner above.
        gridAdLoader.showBannerAd((FragmentActivity) itemView.getContext(), gridAdParams,
                                  new AlmanacBigOperationEmptyAdListener(this));
    }
}
