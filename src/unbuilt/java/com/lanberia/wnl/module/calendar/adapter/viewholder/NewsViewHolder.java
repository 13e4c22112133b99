/*
 * Shows a tabbed news feed inside the calendar list: a title indicator above a ViewPager whose
 * pages are news-list fragments, one per news channel from the ad configuration. The pager is
 * built on the first bind that has both an item and a FragmentManagerProvider. Later binds only
 * ask the pager adapter to refresh. The refresh button and getCurrentRecyclerView both reach into
 * whichever fragment is on screen.
 */
package com.lanberia.wnl.module.calendar.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.adapter.CalendarTabAdapter;
import com.dorromex.ad.newapi.NormalNewListFragment;
import com.dorromex.baselib.viewpager.TitleViewPagerAdapter;
import com.dorromex.baselib.widget.nestrecyclerview.ChildRecyclerView;

import core.almanac.calendar.module.home.tab.model.CalendarTabItem;
import core.almanac.calendar.widget.indicator.TitleNavigatorAdapter;
import core.ads.api.config.AdConfigManager;
import core.ads.api.type.AdType;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class NewsViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {

    public RelativeLayout refreshLayout;
    public MagicIndicator tabIndicator;
    public ViewPager viewPager;
    public TitleViewPagerAdapter pagerAdapter;
    /**
     * Fragment的管理器
     */
    public FragmentManagerProvider fragmentManagerProvider;

    /**
     * 构造器
     *
     * @param itemView
     */
    public NewsViewHolder(@NonNull View itemView) {
        super(itemView);
        this.viewPager = (ViewPager) itemView.findViewById(R.id.view_page_news);
        this.refreshLayout = (RelativeLayout) itemView.findViewById(R.id.refresh);
        this.tabIndicator = (MagicIndicator) itemView.findViewById(R.id.tab_layout_news);
        // Refreshes only the page currently shown. Any failure is printed and ignored, for example
        // a page that is not a NormalNewListFragment or no page at the current index.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pagerAdapter != null) {
                    try {
                        ((NormalNewListFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).refresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取 当前的 RecyclerView
     *
     * @return ChildRecyclerView
     */
    public ChildRecyclerView getCurrentRecyclerView() {
        // Returns null instead of throwing when the pager is not built yet, the current page is of
        // another type, or the lookup fails.
        try {
            return ((NormalNewListFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).getRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void bindData(CalendarTabItem itemData, int position) {
        if (itemData != null) {
            if (pagerAdapter == null) {
                // 设置用于处理的 FrageManager
                if (fragmentManagerProvider != null) {
                    FragmentManager fragmentManager = fragmentManagerProvider.getFragmentManager();

                    AdConfigManager.init();
                    // 设置数据源
                    List<String> tabTitles;
                    // Channels are read right after init. Null entries are skipped for both lists
                    // together, so fragments and tabTitles stay the same length and a tab's title
                    // and page share an index.
                    List<DTOAdConfig.DTOChannel> channels = AdConfigManager.getChannels("", AdType.NEWS);
                    List<Fragment> fragments = new ArrayList<>();
                    tabTitles = new ArrayList<>();
                    if (channels != null) {
                        for (DTOAdConfig.DTOChannel channel : channels) {
                            if (channel != null) {
                                // 新的api
                                fragments.add(NormalNewListFragment.newInstance("", channel.getChannelId()));
                                tabTitles.add(channel.getTitle());
                            }
                        }
                    }

                    // 设置ViewPager
                    pagerAdapter = new TitleViewPagerAdapter(fragmentManager, fragments, tabTitles);
                    viewPager.setAdapter(pagerAdapter);

                    CommonNavigator navigator = new CommonNavigator(itemView.getContext());
                    TitleNavigatorAdapter navigatorAdapter = new TitleNavigatorAdapter(tabTitles);
                    navigatorAdapter.setOnTitleClickListener(new TitleNavigatorAdapter.OnTitleClickListener() {
                        @Override
                        public void onTitleClick(View v, int index) {
                            viewPager.setCurrentItem(index);
                        }
                    });
                    navigator.setAdapter(navigatorAdapter);
                    tabIndicator.setNavigator(navigator);
                    // Binding the indicator to the pager keeps the highlighted title in step with
                    // swipes, while the click listener above moves the pager when a title is
                    // tapped.
                    ViewPagerHelper.bind(tabIndicator, viewPager);

                    // A limit equal to the page count keeps every channel's page alive instead of
                    // destroying it when swiped away. With zero channels this passes 0, which
                    // ViewPager raises to its default of 1.
                    viewPager.setOffscreenPageLimit(fragments.size());
                }
            } else {
                // 通知刷新
                if (pagerAdapter != null) {
                    // Later binds do not rebuild pages or re-read channels; they only notify the
                    // existing adapter.
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Must be called before the first bind. Until a provider is set, bindData builds nothing, and
     * each later bind tries again because pagerAdapter is still null.
     */
    public void setFragmentManagerProvider(FragmentManagerProvider fragmentManagerProvider) {
        this.fragmentManagerProvider = fragmentManagerProvider;
    }

    /**
     * Fragment管理器提供者
     */
    public interface FragmentManagerProvider {

        FragmentManager getFragmentManager();
    }
}
