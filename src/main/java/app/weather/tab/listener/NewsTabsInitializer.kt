/*
 * Builds the news tab pager when it first receives the list of news channels, giving each channel
 * one list fragment and one tab title. It acts only while the view holder has no pagerAdapter and
 * a fragment manager is available, so once built, later calls leave the pager untouched.
 */
package app.weather.tab.listener

import androidx.fragment.app.FragmentManager
import com.lanberia.library.ad.config.dto.DTOAdConfig
import com.lanberia.library.ad.content.news.CustomNewListFragment
import com.lanberia.library_weather.weather.tab.adapter.viewholder.NewsViewPagerAdapter
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabNewsViewHolder
import kotlin.jvm.internal.Ref

class NewsTabsInitializer(
    private val viewHolder: WeatherTabNewsViewHolder,
    private val cityId: String,
    private val callback: Ref.ObjectRef<String?>
) : Function1<List<DTOAdConfig.DTOChannel>?, Unit> {

    override fun invoke(channelList: List<DTOAdConfig.DTOChannel>?) {
        // Read once per call; each fragment gets it as its default channel id, or an empty string
        // when unset.
        val defaultChannelId = callback.element

        val fragments = arrayListOf<CustomNewListFragment>()
        val titles = arrayListOf<String>()

        viewHolder.pagerAdapter ?: run {
            val fragmentManager: FragmentManager? = viewHolder.fragmentManagerProvider?.invoke()
            // With no fragment manager nothing is built and pagerAdapter stays null, so a later
            // call can try again.
            if (fragmentManager != null) {
                // Fragments and titles are added in the same order, so position i pairs channel
                // i's fragment with its title; a null list still creates an empty adapter, which
                // blocks later rebuilds.
                channelList?.forEach {
                    fragments.add(
                        CustomNewListFragment.newInstance(
                            it.channelId.orEmpty(),
                            cityId,
                            defaultChannelId.orEmpty()
                        )
                    )
                    titles.add(it.title.orEmpty())
                }
                viewHolder.pagerAdapter = NewsViewPagerAdapter(
                    fragmentManager, fragments, titles
                )
                // Keeps every page alive, e.g. 3 channels give a limit of 3; with none, ViewPager
                // raises 0 to its default of 1.
                viewHolder.binding.viewPager.setOffscreenPageLimit(fragments.size)
                viewHolder.binding.viewPager.adapter = viewHolder.pagerAdapter
                // Linked after the adapter is attached, so the tabs are built from that adapter.
                viewHolder.binding.tabLayout.setupWithViewPager(viewHolder.binding.viewPager)
            }
        }
    }
}
