/*
 * Callback that receives the configured news channel list and builds the news pager once. Each
 * non-null channel becomes a news list fragment with its title. The fragments go into a title
 * pager adapter bound to the holder's ViewPager, and the tab layout is linked to that pager. The
 * holder's listener supplies the fragment manager, and the tag and SDK place ID are passed to
 * every page.
 */
package app.calendar.history.viewholder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.lanberia.library.ad.content.news.CustomNewListFragment;
import com.lanberia.library_ui.viewpager.ViewPagerFragmentTitleAdapter;
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.NewsViewHolder;

import calendar.CalendarNewsClickListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 频道列表回调
 */
public class CalendarNewsChannelsCallback implements Function1<List<? extends DTOAdConfig.DTOChannel>, Unit> {

    public final NewsViewHolder holder;
    public final String tag;

    public CalendarNewsChannelsCallback(NewsViewHolder holder, String tag) {
        this.holder = holder;
        this.tag = tag;
    }

    @Override
    public Unit invoke(List<? extends DTOAdConfig.DTOChannel> listChannels) {
        String sdkPlaceId = holder.sdkPlaceId;
        // A non-null pagerAdapter marks the pager as already built. It is stored before being set
        // on the pager, so later invocations, even with a different list, change nothing.
        if (null == holder.pagerAdapter) {
            NewsViewHolder.NewsListener listener = holder.listener;
            if (null != listener) {
                // The listener must be a CalendarNewsClickListener, or this cast throws; its
                // fragment's child manager owns the page fragments.
                FragmentManager supportFragmentManager = ((CalendarNewsClickListener) listener).fragment.getChildFragmentManager();
                ArrayList<Fragment> fragments = new ArrayList<>();
                ArrayList<String> titles = new ArrayList<>();
                if (null != listChannels) {
                    for (DTOAdConfig.DTOChannel channel : listChannels) {
                        if (null != channel) {
                            CustomNewListFragment newsListFragment = CustomNewListFragment.newInstance(channel.getChannelId(), tag, sdkPlaceId);
                            fragments.add(newsListFragment);
                            titles.add(channel.getTitle());
                        }
                    }
                }
                ViewPagerFragmentTitleAdapter pagerAdapter = new ViewPagerFragmentTitleAdapter(supportFragmentManager, fragments, titles);
                holder.pagerAdapter = pagerAdapter;

                holder.viewPager.setAdapter(pagerAdapter);
                holder.tabLayout.setupWithViewPager(holder.viewPager);

                // Every page is kept alive offscreen; for example, three channels give a limit of
                // 3.
                holder.viewPager.setOffscreenPageLimit(fragments.size());
            }
        }
        return null;
    }
}
