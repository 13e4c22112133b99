/*
 * Shows a banner ad inside a card row of the calendar tab list. Each bind calls loadAd. loadAd
 * first makes the card visible only if the ad frame already holds child views. It then requests a
 * banner through one AdManager that this holder keeps and reuses. The requested width is the
 * screen width minus a 20dp margin converted to pixels. The request is made only when the row's
 * context is a FragmentActivity, and it uses a CalendarAdListener tied to this holder.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder;

import com.blankj.utilcode.util.ScreenUtils;
import android.app.Application;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarTabAdapter;

import ad.core.AdManager;
import ad.core.AdParams;
import app.init.SdkBootstrapApplication;
import app.calendar.history.viewholder.CalendarAdListener;
import calendar.model.CalendarTabModel;

public class CalendarAdViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public CardView cardAd;
    public FrameLayout adContainer;
    public AdManager adLoader;

    public CalendarAdViewHolder(@NonNull View itemView) {
        super(itemView);

        cardAd = itemView.findViewById(R.id.card_ad);
        adContainer = itemView.findViewById(R.id.frame_ad_container);
    }

    @Override
    public void bindData(CalendarTabModel data, int position) {
        loadAd();
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        // Visibility reflects what the frame held before this request, so on the first bind the
        // frame is empty and the card starts GONE.
        if (adContainer != null && adContainer.getChildCount() > 0) {
            cardAd.setVisibility(View.VISIBLE);
        } else {
            cardAd.setVisibility(View.GONE);
        }

        if (adLoader == null) {
            adLoader = new AdManager();
        }

        AdParams adParams = new AdParams();
        adParams.setPlaceId("10016templateEC4F");
        float screenWidth = ScreenUtils.getScreenWidth();
        float marginDp = 20f;
        float margin = 0f;
        if (marginDp != 0f) {
            boolean measured = false;
            Application application = SdkBootstrapApplication.instance;
            if (application != null) {
                Resources resources = application.getResources();
                if (resources != null) {
                    float density = resources.getDisplayMetrics().density;
                    // The pixel margin is dp times density plus 0.5. At density 2.75 that is
                    // 55.5px, so a 1080px-wide screen gives a pointX of 1024.5.
                    margin = density == 0f ? marginDp * 3f + 0.5f : density * marginDp + 0.5f;
                    measured = true;
                }
            }
            if (!measured) {
                // without resources a density of 3 is assumed
                margin = marginDp * 3f + 0.5f;
            }
        }
        adParams.setPointX(screenWidth - margin);
        adParams.setContainer(adContainer);
        if (itemView.getContext() instanceof FragmentActivity) {
            adLoader.showBannerAd((FragmentActivity) itemView.getContext(), adParams, new
                    CalendarAdListener(this));
        }
    }
}
