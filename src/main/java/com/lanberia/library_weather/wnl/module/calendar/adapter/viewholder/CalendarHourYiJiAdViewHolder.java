/*
 * Requests a banner ad into a card row of the calendar tab list each time the row is bound, using
 * its own place id and a CalendarHourYiJiAdListener tied to this holder. loadAd creates the
 * AdManager on first use and makes the card visible only if the ad frame already has children. It
 * then asks for a banner as wide as the screen minus a 20dp margin. No request is made unless the
 * row's context is a FragmentActivity.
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
import app.calendar.history.viewholder.CalendarHourYiJiAdListener;
import calendar.model.CalendarTabModel;

public class CalendarHourYiJiAdViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public CardView cardAd;
    public FrameLayout adContainer;
    public AdManager adLoader;

    public CalendarHourYiJiAdViewHolder(@NonNull View itemView) {
        super(itemView);

        cardAd = itemView.findViewById(R.id.card_ad);
        adContainer = itemView.findViewById(R.id.frame_ad_container);
    }

    @Override
    public void bindData(CalendarTabModel data, int position) {
        loadAd();
    }

    public void loadAd() {
        if (adLoader == null) {
            adLoader = new AdManager();
        }
        // The card's visibility comes from children added by an earlier load, so a fresh holder
        // has an empty frame and the card begins GONE.
        if (adContainer != null && adContainer.getChildCount() > 0) {
            cardAd.setVisibility(View.VISIBLE);
        } else {
            cardAd.setVisibility(View.GONE);
        }


        AdParams adParams = new AdParams();
        adParams.setPlaceId("10016templateCGH2");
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
                    // The margin is 20 times density plus 0.5, for example 40.5px at density 2, so
                    // a 720px-wide screen gives a pointX of 679.5. A zero density falls back to
                    // density 3, which gives 60.5.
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
                    CalendarHourYiJiAdListener(this));
        }
    }
}
