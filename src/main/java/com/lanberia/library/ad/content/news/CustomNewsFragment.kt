/*
 * Builds a tabbed pager of news channels, with one CustomNewListFragment per channel.
 * onViewCreated reads the place ids from the arguments and asks Baidu's channel list manager for
 * channels, handing this fragment and the ids to a NewsChannelListener. setupChannels builds the
 * pages from AdConfigManager's default channels for a place id, then binds the pager and the tab
 * strip to them.
 */
package com.lanberia.library.ad.content.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.baidu.mobads.sdk.api.CpuChannelListManager
import com.google.android.material.tabs.TabLayout
import com.lanberia.library.ad.R
import com.lanberia.library.ad.content.news.adapter.CustomNewsViewPagerAdapter
import app.ad.config.AdConfigManager
import app.ad.config.AppContext
import app.news.list.NewsChannelListener
import app.ad.indicator.TabTitleAdapter
import kotlin.jvm.internal.Ref
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 新闻分类页fragment
 *
 */
class CustomNewsFragment : Fragment() {

    private var viewPager: ViewPager? = null
    private var refresh: RelativeLayout? = null
    private var tabLayout: TabLayout? = null

    private var pagerAdapter: CustomNewsViewPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.ad_fragment_news, container, false)
        view?.let {
            viewPager = it.findViewById(R.id.view_page_news)
            refresh = it.findViewById(R.id.refresh)
            tabLayout = it.findViewById(R.id.tab_layout_news)
        }

        // The empty listener makes the refresh view clickable, so taps on it are consumed there.
        refresh?.setOnClickListener(View.OnClickListener {

        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var placeId = ""
        var sdkPlaceId = ""

        // 获取配置ID
        arguments?.let {
            // These keys match CustomNewListFragment's argument constants, and a missing key
            // leaves its id empty.
            placeId = it.getString("arg_place_id", "")
            sdkPlaceId = it.getString("arg_sdk_place_id", "")
        }

        // 创建news manager
        val cpuChannelListManager = CpuChannelListManager(
            context,
            NewsChannelListener(this, Ref.ObjectRef<String>().apply {
                element = placeId
            }, Ref.ObjectRef<String>().apply {
                element = sdkPlaceId
            })
        )
        // 获取分类列表
        val baiduApppId = AdConfigManager.getBaiduAppIdCache(AppContext.appConfig?.baiduAppId ?: "")
        cpuChannelListManager.loadChannelList(baiduApppId, sdkPlaceId)
    }

    fun setupChannels(
        placeId: String,
        sdkPlaceId: String,
    ) {
        val channelList = AdConfigManager.getDefaultChannels(placeId)
        channelList.let {
            val fragmentList: MutableList<Fragment> = ArrayList<Fragment>()
            val titleList: MutableList<String> = ArrayList<String>()
            // An item with a null channel id is skipped in both lists, so fragments and titles
            // keep matching indices. A missing title becomes empty text.
            for (item in it) {
                val cpuChannelId: String? = item?.channelId
                cpuChannelId?.let {
                    // These are the same three entries that newInstance puts into the bundle.
                    val args = Bundle()
                    args.putString("arg_channel_id", it)
                    args.putString("arg_place_id", placeId)
                    args.putString("arg_sdk_place_id", sdkPlaceId)

                    val newsListFragment = CustomNewListFragment()
                    newsListFragment.arguments = args

                    fragmentList.add(newsListFragment)
                    titleList.add(item?.title ?: "")
                }

                // This block sits inside the loop, so the pager adapter and tabs are rebuilt after
                // every item and only the last pass sees the complete lists. With an empty channel
                // list none of it runs and the pager has no adapter.
                pagerAdapter = CustomNewsViewPagerAdapter(childFragmentManager, fragmentList, titleList)
                viewPager?.adapter = pagerAdapter

                // 分类指示器构建
                val commonAdapter = CommonNavigator(activity)
                val tabTitleAdapter = TabTitleAdapter(titleList).apply {
                    itemClickListener = { view: View?, index: Int ->
                        viewPager?.currentItem = index
                    }
                }
                commonAdapter.adapter = tabTitleAdapter

                // The TabLayout takes its tabs from the pager adapter, and tab selection and page
                // swipes stay in step.
                tabLayout?.setupWithViewPager(viewPager)

                // Setting the limit to the page count keeps every channel page alive instead of
                // destroying pages that are swiped far away.
                viewPager?.offscreenPageLimit = fragmentList.size
            }
        }
    }

}
