/*
 * Holds the news tab row: a ViewPager of news list pages with a TabLayout and a refresh button.
 * Binding takes an SDK place id from the ad configuration and asks AdConfigManager to load the
 * channel list, passing the result to a callback that receives this holder.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.lanberia.library.ad.content.news.CustomNewListFragment;
import com.lanberia.library_ui.viewpager.ViewPagerFragmentTitleAdapter;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarTabAdapter;

import app.ad.config.AdConfigManager;
import app.calendar.history.viewholder.CalendarNewsChannelsCallback;
import calendar.model.CalendarTabModel;

import java.util.List;

public class NewsViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {

    /**
     * Nothing in this class assigns pagerAdapter, so the refresh button does nothing until it is
     * set.
     */
    public ViewPagerFragmentTitleAdapter pagerAdapter;
    public RelativeLayout refreshButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public String sdkPlaceId;
    public NewsViewHolder.NewsListener listener;


    public interface NewsListener {

    }

    public NewsViewHolder(@NonNull View itemView) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.view_page_news);
        refreshButton = itemView.findViewById(R.id.refresh);
        tabLayout = itemView.findViewById(R.id.tab_layout_news);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagerAdapter != null) {
                    try {
                        // The page at the pager's current index is cast to CustomNewListFragment;
                        // a page of another type or a failed lookup is caught and ignored.
                        CustomNewListFragment fragment = (CustomNewListFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
                        fragment.scrollToTopAndRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void bind(CalendarTabModel model, int position) {
        loadAd((CalendarTabModel) model);
    }

    /**
     * A null model skips loading. sdkPlaceId comes from the first ad source only; with no place or
     * an empty source list it keeps its previous value, which is null on the first bind.
     */
    public void loadAd(CalendarTabModel model) {
        if (model != null) {
            DTOAdConfig.DTOAdPlace adPlace = AdConfigManager.INSTANCE.getAdPlace("");
            if (adPlace != null) {
                List<DTOAdConfig.DTOAdSource> adSourceList = adPlace.getAdList();
                if (adSourceList != null && adSourceList.size() > 0) {
                    sdkPlaceId = adSourceList.get(0).getSdkPlaceId();
                }
            }
            AdConfigManager.INSTANCE.loadChannelList(itemView.getContext(), "", sdkPlaceId, new CalendarNewsChannelsCallback(this, ""));
        }
    }
}
