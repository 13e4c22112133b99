/*
 * Builds a tabbed news pager once per holder, when the first bind arrives after a
 * FragmentManagerProvider is set. That bind reads the NEWS channels from AdConfigManager, makes
 * one NormalNewListFragment per channel, and wires the ViewPager to a MagicIndicator tab bar.
 * Later binds only notify the adapter. The refresh button and getCurrentChildRecycler both fetch
 * the fragment at the current page and catch any exception.
 */
package com.lanberia.weather.module.weather.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.lanberia.weather.R;
import com.lanberia.weather.module.weather.adapter.NewsViewPagerAdapter;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.ad.newapi.NormalNewListFragment;
import com.dorromex.baselib.widget.nestrecyclerview.ChildRecyclerView;

import lib.adshell.core.config.AdConfigManager;
import lib.adshell.core.type.AdType;
import lib.app.weather.news.tab.NewsTabAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 新闻 ViewHolder
 */
public class NewsViewHolder extends BaseWeatherViewHolder {
    /**
     * Must be set before a bind with data for the pager to be built. While it is null and no
     * adapter exists, bindData does nothing.
     */
    public FragmentManagerProvider fragmentManagerProvider;

    public void setFragmentManagerProvider(FragmentManagerProvider fragmentManagerProvider) {
        this.fragmentManagerProvider = fragmentManagerProvider;
    }

    // adapter
    public NewsViewPagerAdapter pagerAdapter;

    // UI
    public MagicIndicator tabIndicator;
    public ViewPager viewPager;
    public RelativeLayout refreshLayout; // 刷新

    public NewsViewHolder(@NonNull View itemView) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.view_page_news);
        refreshLayout = itemView.findViewById(R.id.refresh); // 刷新按钮
        tabIndicator = itemView.findViewById(R.id.tab_layout_news);

        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current page's fragment is cast and refreshed. Any exception, such as a
                // failed cast or an out-of-range page, is caught and printed, so the tap cannot
                // crash the list.
                if (pagerAdapter != null) {
                    try {
                        NormalNewListFragment fragment = (NormalNewListFragment)
                                pagerAdapter.getItem(viewPager.getCurrentItem());
                        fragment.refresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void bindData(BaseWeatherModel weatherModel, int position) {
        // data
        if (weatherModel != null) {
            // Only the first bind with a provider builds the pager. Once pagerAdapter is set,
            // every later bind goes to the notify branch.
            if (pagerAdapter == null && fragmentManagerProvider != null) {
                FragmentManager fragmentManager = fragmentManagerProvider.getFragmentManager();
                // The config manager is initialised before the channels are read.
                AdConfigManager.init();
                List<DTOAdConfig.DTOChannel> channels = AdConfigManager.getChannels("", AdType.NEWS);

                List<Fragment> fragments = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                // Null channel lists and null entries are skipped, and each fragment is added
                // together with its title so both lists stay index-aligned for the pager and tabs.
                if (channels != null) {
                    for (DTOAdConfig.DTOChannel channel : channels) {
                        if (channel != null) {
                            NormalNewListFragment fragment = NormalNewListFragment.newInstance("",
                                    channel.getChannelId());
                            fragments.add(fragment);
                            titles.add(channel.getTitle());
                        }
                    }
                }
                pagerAdapter = new NewsViewPagerAdapter(fragmentManager,
                        fragments, titles);
                viewPager.setAdapter(pagerAdapter);
                final CommonNavigator commonNavigator = new CommonNavigator(itemView.getContext());
                NewsTabAdapter newsTabAdapter = new NewsTabAdapter(titles);
                newsTabAdapter.setOnTabClickListener(new NewsTabAdapter.OnTabClickListener() {
                    @Override
                    public void onTabClick(View view, int position) {
                        // A tab click selects the matching page, and ViewPagerHelper.bind moves
                        // the indicator when the user swipes.
                        viewPager.setCurrentItem(position);
                    }
                });
                commonNavigator.setAdapter(newsTabAdapter);
                tabIndicator.setNavigator(commonNavigator);
                ViewPagerHelper.bind(tabIndicator, viewPager);
                // Keeps every channel page alive, so with five channels all five fragments stay
                // attached when swiping.
                viewPager.setOffscreenPageLimit(fragments.size());
            } else {
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * 当前显示的列表
     */
    public ChildRecyclerView getCurrentChildRecycler() {
        // Returns null when the pager has not been built, the page is not a NormalNewListFragment,
        // or any other exception occurs. Otherwise it returns that fragment's list.
        try {
            NormalNewListFragment fragment = (NormalNewListFragment)
                    pagerAdapter.getItem(viewPager.getCurrentItem());
            return fragment.getRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lets the owner supply the FragmentManager that the pager adapter needs.
     */
    public interface FragmentManagerProvider {
        FragmentManager getFragmentManager();
    }
}
