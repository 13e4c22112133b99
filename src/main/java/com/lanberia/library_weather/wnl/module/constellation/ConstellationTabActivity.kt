/*
 * Shows a fortune screen for the sign given in the intent extra "arg_tag": a category banner built
 * from ConstellationRepository.getSignsStartingFrom(tag), and below it a tab strip with a pager of
 * fortune pages. Choosing a banner page, or opening the screen, calls requestTab. requestTab
 * cancels any pending call and fetches that sign's tab data, then posts the result into the
 * ViewModel's tabData. The tabData observer rebuilds the pager through populateTabs.
 * latestTabRequest ensures only the newest reply is posted, and onDestroy cancels the last call.
 */
package com.lanberia.library_weather.wnl.module.constellation

import com.blankj.utilcode.util.ScreenUtils
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_ui.viewpager.ViewPagerFragmentTitleAdapter
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.constellation.adapter.ConstellationCategoryPagerAdapter
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationTab
import com.lanberia.library_weather.wnl.module.constellation.widget.CardPage2Transformer
import com.zhpan.bannerview.BannerViewPager
import ad.core.AdManager
import ad.core.AdParams
import ads.bridge.EmptyAdCallback as AdFailureCallback
import ads.bridge.AdLauncher
import ads.bridge.AdManagerHolder
import app.constellation.ui.CharacterBannerClickListener
import app.constellation.ui.ConstellationRepository
import app.constellation.ui.TabTitleBarListener
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response
import app.network.api.ApiService
import app.stats.EventReporter
import app.stats.StatsEvent

/**
 * 运势主界面
 */
class ConstellationTabActivity : BaseActivity() {

    private var titleBar: TitleBar? = null
    private var bannerViewPager: BannerViewPager<String>? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    private var viewModel: ConstellationTabViewModel? = null

    /**
     * Sign from the "arg_tag" extra, possibly null; it orders the banner list and is the first
     * sign requested.
     */
    private var tag: String? = null

    @Volatile
    private var latestTabRequest = 0

    /**
     * Holds only the most recent call, so cancelling it in requestTab or onDestroy never reaches
     * older calls.
     */
    private var tabCall: Call<ApiResponse<DTOConstellationTab?>?>? = null

    /**
     * ViewModel
     */
    class ConstellationTabViewModel : ViewModel() {
        /**
         * Written with postValue from network callbacks and read by the observer set in onCreate,
         * which runs on the main thread.
         */
        val tabData = MutableLiveData<DTOConstellationTab>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fortune_activity_constellation_tab)
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
        viewModel = ViewModelProvider(this).get(ConstellationTabViewModel::class.java)

        intent?.let {
            tag = it.getStringExtra("arg_tag")
        }

        titleBar = findViewById(R.id.title_bar_constellation_tab)

        bannerViewPager = findViewById(R.id.view_pager_constellation_category)
        tabLayout = findViewById(R.id.tab_layout_constellation)
        viewPager = findViewById(R.id.view_pager_constellation)

        // Linked before any adapter exists, so the tabs follow whatever adapter populateTabs sets
        // later.
        tabLayout?.setupWithViewPager(viewPager)

        titleBar?.setLeftButtonClickListener(TabTitleBarListener(this))

        // Tab切换数据
        viewModel?.tabData?.observe(this) {
            populateTabs(this, it)
        }

        // ViewPager
        val screenWidth = ScreenUtils.getScreenWidth()
        // A third of the screen width, for example 1080 px gives 360, used as the reveal width on
        // both sides so neighbouring cards peek in.
        val itemWidth = (screenWidth / 3f)

        bannerViewPager?.apply {
            setAutoPlay(false)

            // 类别轮播的显示参数直接写入配置对象
            setPageMargin(12)
            setAdapter(ConstellationCategoryPagerAdapter())

            setRevealWidth(itemWidth.toInt(), itemWidth.toInt())
            addPageTransformer(CardPage2Transformer())
            setScrollDuration(500)
        }

        bannerViewPager?.apply {
            setOnPageClickListener(CharacterBannerClickListener(this))
            registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                // The list is rebuilt from the same tag that was passed to create below, so
                // position maps to the same sign the banner shows.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val categoryTag =
                        ConstellationRepository.getSignsStartingFrom(this@ConstellationTabActivity.tag)[position]
                    requestTab(categoryTag)
                }
            })
        }

        // Called after the callbacks are registered so the banner is built with its click and page
        // listeners in place.
        bannerViewPager?.create(ConstellationRepository.getSignsStartingFrom(tag))

        // Loads the intent's sign directly, since the banner shows that sign at its starting
        // position.
        requestTab(tag)

        // 事件上报
        EventReporter.enqueue(StatsEvent().apply {
            name = "page_constellation"
        })

        // Creates the shared AdManager only if none exists yet, then reuses it for this page's
        // table ad.
        if (AdManagerHolder.adManager == null) {
            AdManagerHolder.adManager = AdManager()
        }
        val adParams = AdParams().apply {
            placeId = "10016table7Q"
        }
        AdManagerHolder.adManager?.loadTableAdForTag(
            this,
            "page_constellation",
            adParams,
            AdFailureCallback()
        )

        AdLauncher.showTemplateAd(this, "page_constellation")
    }

    override fun onDestroy() {
        // Stops a pending reply from posting into the ViewModel after the screen is gone.
        tabCall?.cancel()
        super.onDestroy()
    }

    /**
     * 填充Tab数据
     * @param activity Activity
     * @param tabData 数据
     */
    private fun populateTabs(activity: ConstellationTabActivity, tabData: DTOConstellationTab?) {
        // With no data or no constellation, nothing changes and the previous tabs stay on screen.
        val constellation = tabData?.constellation
        if (constellation != null) {
            val tabs = constellation.fortunes
            val titles: MutableList<String> = mutableListOf()
            val fragments: MutableList<Fragment> = mutableListOf()
            // Each fortune entry yields one title and one page in the same order; a null label
            // becomes an empty title, and a null list gives an empty adapter.
            tabs?.forEach { fortuneTab ->
                titles.add(fortuneTab.label ?: "")
                fragments.add(
                    ConstellationTabPageFragment.newInstance(
                        fortuneTab,
                        constellation.dataFrom,
                        constellation.dataFromLink
                    )
                )
            }

            // A fresh adapter replaces the old one on every update instead of mutating it.
            val tabAdapter = ViewPagerFragmentTitleAdapter(
                activity.supportFragmentManager,
                fragments,
                titles
            )
            viewPager?.adapter = tabAdapter

            tabAdapter.notifyDataSetChanged()
        }
    }

    private fun requestTab(tag: String?) {
        // For example, three quick banner swipes give ids 1, 2 and 3, and only the reply carrying
        // 3 can post.
        val requestId = ++latestTabRequest
        tabCall?.cancel()
        // A null tag is sent as an empty string.
        tabCall = ApiService.get().getConstellationTab(tag.orEmpty())
        tabCall?.enqueue(object : ApiCallback<DTOConstellationTab?>() {
                override fun onSuccess(
                    result: DTOConstellationTab?,
                    code: Int,
                    message: String?
                ) {
                    // Drops a reply that a newer request has superseded.
                    if (requestId != latestTabRequest) return
                    viewModel?.tabData?.postValue(result)
                }

                // Failures post nothing, so the tabs from the last successful load remain.
                override fun onFailure(call: Call<ApiResponse<DTOConstellationTab?>?>, t: Throwable) {

                }

                override fun onUnsuccessful(response: Response<ApiResponse<DTOConstellationTab?>?>) {

                }

            })
    }
}
