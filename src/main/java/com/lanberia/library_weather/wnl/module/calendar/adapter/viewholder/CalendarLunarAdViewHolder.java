/*
 * Loads a banner ad into a card row of the calendar tab list on every bind, using its own place id
 * and a CalendarLunarAdListener bound to this holder. Before the new request is sent, the card is
 * shown or hidden by whether the ad frame already holds views. The banner width passed as pointX
 * is the screen width less 20dp in pixels. The AdManager is built on the first load and kept for
 * later binds.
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
import app.calendar.history.viewholder.CalendarLunarAdListener;
import calendar.model.CalendarTabModel;

/**
 * 黄历广告VH
 */
public class CalendarLunarAdViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public CardView cardAd;
    public FrameLayout adContainer;
    public AdManager adLoader;

    public CalendarLunarAdViewHolder(@NonNull View itemView) {
        super(itemView);
        cardAd = itemView.findViewById(R.id.card_ad);
        adContainer = itemView.findViewById(R.id.frame_ad_container);
    }

    @Override
    public void bindData(CalendarTabModel data, int position) {
        loadAd();
    }

    public void loadAd() {
        // This check looks at the frame before the request below, so a holder whose frame is still
        // empty keeps the card GONE.
        if (adContainer != null && adContainer.getChildCount() > 0) {
            cardAd.setVisibility(View.VISIBLE);
        } else {
            cardAd.setVisibility(View.GONE);
        }


        if (adLoader == null) {
            adLoader = new AdManager();
        }

        AdParams adParams = new AdParams();
        adParams.setPlaceId("10016templateCB");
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
                    // 20dp becomes 20 times density plus 0.5, for example 60.5px at density 3, and
                    // a 1440px-wide screen then gives a pointX of 1379.5.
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
        // Only a FragmentActivity context gets a request. In any other context the card keeps the
        // visibility set above.
        if (itemView.getContext() instanceof FragmentActivity) {
            adLoader.showBannerAd((FragmentActivity) itemView.getContext(), adParams, new
                    CalendarLunarAdListener(this));
        }
    }
}
