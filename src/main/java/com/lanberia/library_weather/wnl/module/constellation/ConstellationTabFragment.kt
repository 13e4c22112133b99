/*
 * Embeds the same fortune view as a fragment and adds pull-to-refresh, a no-data view with retry,
 * and a per-sign cache. The "arg_tag" argument fixes categoryTags, which feeds the category
 * banner. Selecting a page, refreshing, or opening the view calls loadTabData with a sign from
 * that list. loadTabData serves the sign from tabCache or fetches it, and posts the result to
 * tabData only while that sign is still the selected one. The tabData observer in bindTabData
 * toggles the no-data view and rebuilds the pager. Every fetch is recorded in tabCalls and
 * cancelled in onDestroyView.
 */
package com.lanberia.library_weather.wnl.module.constellation

import com.blankj.utilcode.util.ScreenUtils
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.lanberia.library_base.base.mvp.BaseOldFragment
import com.lanberia.library_ui.viewpager.ViewPagerFragmentTitleAdapter
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.constellation.adapter.ConstellationCategoryPagerAdapter
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationTab
import com.lanberia.library_weather.wnl.module.constellation.widget.CardPage2Transformer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zhpan.bannerview.BannerViewPager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.constellation.ui.ConstellationRepository
import app.constellation.ui.TabBannerClickListener
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response
import app.network.api.ApiService

/**
 * 运势主界面
 */
class ConstellationTabFragment : BaseOldFragment() {

    /**
     * Sign from the "arg_tag" argument; it decides the banner order and the first load.
     */
    private var tag: String? = null

    private var categoryPager: BannerViewPager<String>? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var noDataLayout: LinearLayout? = null
    private var retryView: TextView? = null

    private var viewModel: ConstellationTabViewModel? = null
    /**
     * Keyed by sign and filled only with non-null successful results; it is never cleared, so a
     * refresh on a sign that is already cached reposts the stored data without a network call.
     */
    private val tabCache: MutableMap<String, DTOConstellationTab?> = mutableMapOf()

    /** Every tab request made, cancelled when the view goes so none keeps this fragment. */
    private val tabCalls: MutableList<Call<ApiResponse<DTOConstellationTab?>?>> = mutableListOf()

    /**
     * Stays empty when there are no arguments, in which case the banner is created with no pages.
     */
    private var categoryTags: List<String> = mutableListOf()

    /**
     * ViewModel
     */
    class ConstellationTabViewModel : ViewModel() {
        // A null value means the no-data view should be shown.
        val tabData = MutableLiveData<DTOConstellationTab?>()
    }

    override fun initView(rootView: View?) {
        // Scoped to this fragment, so it is kept across configuration changes along with its last
        // posted value.
        viewModel = ViewModelProvider(this).get(ConstellationTabViewModel::class.java)

        rootView?.let { root ->
            categoryPager = root.findViewById(R.id.view_pager_constellation_category)
            tabLayout = root.findViewById(R.id.tab_layout_constellation)
            viewPager = root.findViewById(R.id.view_pager_constellation)
            refreshLayout = root.findViewById(R.id.refresh_layout)
            noDataLayout = root.findViewById(R.id.linear_no_data)
            retryView = root.findViewById(R.id.tv_retry)

            tabLayout?.setupWithViewPager(viewPager)
            // Only pull-down refresh is used; loading more is turned off.
            refreshLayout?.setEnableLoadMore(false)
        }
    }

    override fun getFragmentLayoutRes(): Int {
        return R.layout.fortune_fragment_constellation_tab
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            tag = it.getString("arg_tag")

            // Computed once; create, onPageSelected, onRefresh and isSelected all index this same
            // list, so a position means the same sign everywhere.
            categoryTags = ConstellationRepository.getSignsStartingFrom(tag)
        }
        // ViewPager
        val screenWidth = ScreenUtils.getScreenWidth()
        // A third of the screen width, for example 1080 px gives 360, revealed on each side of the
        // centred card.
        val itemWidth = (screenWidth / 3f)

        categoryPager?.apply {
            setAutoPlay(false)

            // 类别轮播的显示参数直接写入配置对象
            setPageMargin(12)
            setAdapter(ConstellationCategoryPagerAdapter())

            setRevealWidth(itemWidth.toInt(), itemWidth.toInt())
            addPageTransformer(CardPage2Transformer())
            setScrollDuration(500)
        }

        categoryPager?.apply {
            setOnPageClickListener(TabBannerClickListener(this))
            registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Position comes from the banner built on categoryTags, so it indexes that
                    // list directly.
                    loadTabData(categoryTags[position])
                }
            })
        }

        categoryPager?.create(categoryTags)

        // Loads the argument's sign; a null tag is ignored by loadTabData.
        loadTabData(tag)
    }

    /**
     * 监听（ViewModel、各种点击事件）
     */
    override fun setListeners() {
        // Tab切换数据
        viewModel?.tabData?.observe(this) {
            // The observer is bound to this fragment, and each posted value rebuilds or hides the
            // tab area.
            bindTabData(viewModel, this, it)
        }

        refreshLayout?.setOnRefreshListener { layout ->
            onRefresh(this, layout)
        }

        retryView?.setOnClickListener {
            onRetryClick(this, it)
        }
    }

    /**
     * 绑定Tab页面
     * @param viewModel ViewModel
     * @param fragment Fragment
     * @param tabData 文案数据
     */
    private fun bindTabData(
        viewModel: ConstellationTabViewModel?,
        fragment: ConstellationTabFragment,
        tabData: DTOConstellationTab?
    ) {
        // A null value comes from a failed fetch for the selected sign, so the pager and tabs are
        // hidden and the no-data view is shown.
        if (tabData == null) {
            fragment.viewPager?.visibility = View.GONE
            fragment.tabLayout?.visibility = View.GONE
            fragment.noDataLayout?.visibility = View.VISIBLE
        } else {
            fragment.viewPager?.visibility = View.VISIBLE
            fragment.tabLayout?.visibility = View.VISIBLE

            val constellation = tabData.constellation
            // If constellation is null, the pager becomes visible with its previous adapter, and
            // the no-data view is still hidden below.
            if (constellation != null) {
                val tabs = constellation.fortunes
                val titles: MutableList<String> = mutableListOf()
                val fragments: MutableList<Fragment> = mutableListOf()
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

                // Pages are nested in this fragment, so they use childFragmentManager.
                val tabAdapter = ViewPagerFragmentTitleAdapter(
                    fragment.childFragmentManager,
                    fragments,
                    titles
                )
                fragment.viewPager?.adapter = tabAdapter

                tabAdapter.notifyDataSetChanged()
            }
            fragment.noDataLayout?.visibility = View.GONE
        }
    }

    /**
     * 刷新回调
     * @param fragment Fragment
     * @param refreshLayout 刷新控件
     */
    private fun onRefresh(fragment: ConstellationTabFragment, refreshLayout: RefreshLayout) {
        // Reloads the sign under the banner's current item; an index outside categoryTags loads
        // nothing, and this method then never finishes the refresh.
        fragment.categoryPager?.currentItem?.let { index ->
            if (index < fragment.categoryTags.size) {
                fragment.loadTabData(fragment.categoryTags[index])
            }
        }
    }

    /**
     * 重试回调
     * @param fragment Fragment
     * @param view View
     */
    private fun onRetryClick(fragment: ConstellationTabFragment, view: View?) {
        // Retry does nothing unless the banner view was found.
        if (fragment.categoryPager != null) {
            // Retry hides the no-data view and calls autoRefresh() on the refresh layout, which leads into
            // onRefresh and reloads the current sign.
            fragment.refreshLayout?.autoRefresh()
            fragment.noDataLayout?.visibility = View.GONE
        }
    }

    /**
     * 加载Tab数据
     * @param tag 标签
     */
    private fun loadTabData(tag: String?) {
        // A null tag makes no request and does not finish a running refresh.
        if (tag != null) {
            // Only non-null results are cached, so a hit always posts real data and shows the
            // tabs.
            if (tabCache.containsKey(tag)) {
                viewModel?.tabData?.postValue(tabCache[tag])
                // The cache path also calls finishRefresh() on the refresh layout, the same call made after a
                // successful fetch.
                refreshLayout?.finishRefresh()
            } else {
                // Each call is appended to tabCalls and never removed, so onDestroyView can cancel
                // every one made while the view existed.
                ApiService.get().getConstellationTab(tag)
                    .also { tabCalls += it }
                    .enqueue(object : ApiCallback<DTOConstellationTab?>() {
                        override fun onFailure(call: Call<ApiResponse<DTOConstellationTab?>?>, t: Throwable) {
                            // Both failure paths post null so the no-data view appears, only while
                            // the tag is still the selected one, and report the refresh as not
                            // successful.
                            if (isSelected(tag)) viewModel?.tabData?.postValue(null)
                            refreshLayout?.finishRefresh(false)
                        }

                        override fun onUnsuccessful(response: Response<ApiResponse<DTOConstellationTab?>?>) {
                            if (isSelected(tag)) viewModel?.tabData?.postValue(null)
                            refreshLayout?.finishRefresh(false)
                        }

                        override fun onSuccess(result: DTOConstellationTab?, code: Int, message: String?) {
                            // Cached even when the sign is no longer selected, so scrolling back
                            // to it later is served from the cache.
                            result?.let {
                                tabCache.put(tag, it)
                            }

                            // If the user chose A and then B, A's late reply is cached but not
                            // posted, so B's tabs are not overwritten.
                            if (isSelected(tag)) viewModel?.tabData?.postValue(result)

                            refreshLayout?.finishRefresh()
                        }
                    })
            }
        }
    }

    /** Whether tag is the sign the category banner shows now. */
    private fun isSelected(tag: String): Boolean = categoryPager?.currentItem?.let { index ->
        index < categoryTags.size && TextUtils.equals(categoryTags[index], tag)
    } == true

    override fun onDestroyView() {
        // Cancels every recorded call so none posts or finishes the refresh after the view is
        // destroyed.
        tabCalls.forEach { it.cancel() }
        super.onDestroyView()
    }
}
