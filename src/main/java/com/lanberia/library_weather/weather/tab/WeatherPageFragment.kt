/*
 * Shows the weather page for one area as a scrolling list inside a pull-to-refresh layout, and
 * reports scroll, sheet and load events to the host through public callback properties. The area
 * is read from the arguments in onViewCreated, so it is set before onResume uses it. The first
 * onResume draws a cached copy from MMKV, and then every resume, like every pull-to-refresh, asks
 * the view model to load again. The view model's tabModels LiveData then fills the adapter and
 * ends the refresh. The parent list hands nested scrolling to the news tab's current inner list
 * through childProvider.
 */
package com.lanberia.library_weather.weather.tab

import android.Manifest
import android.graphics.Rect
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_ui.recyclerview.nestrecyclerview.nestrecyclerview.ParentRecyclerView
import com.lanberia.library_weather.databinding.FragmentWeatherPageBinding
import com.lanberia.library_weather.location.LocationViewModel
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.tab.adapter.WeatherListAdapter
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabNewsViewHolder
import com.lanberia.library_weather.weather.tab.dto.DTOWeather
import com.lanberia.library_weather.weather.tab.viewmodel.WeatherPageViewModel
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.mmkv.MMKV
import app.info.JsonUtils
import app.widget.sheet.BottomSheetCallback
import app.widget.sheet.CalendarLayoutManager
import app.ad.config.AdConfigManager
import app.weather.ChildFragmentManagerProvider
import permissions.dispatcher.PermissionUtils

/**
 * 单个页面
 */
class WeatherPageFragment : BaseFragment() {
    private var _binding: FragmentWeatherPageBinding? = null
    /**
     * Null outside the interval from onCreateView onward, so every access below goes through a
     * safe call.
     */
    val binding: FragmentWeatherPageBinding? get() = _binding

    private var viewModel: WeatherPageViewModel? = null
    private var area: AreaEntity? = null
    private var adapter: WeatherListAdapter? = null
    /**
     * Passed unchanged to both loadWeather and buildTabModels; this class never invokes it itself.
     */
    var loadCallback: ((success: Int, total: Int) -> Unit)? = null
    var scrollProgressListener: ((isTop: Boolean, progress: Float) -> Unit)? = null
    var expandStateListener: ((BottomSheetCallback.SheetState?) -> Unit)? = null

    /**
     * 首次数据加载成功
     */
    var dataLoadedCallback: (() -> Unit)? = null

    /**
     * 首次展示
     */
    private var firstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model lives as long as the fragment and not just
        // its view.
        viewModel = ViewModelProvider(this).get(WeatherPageViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentWeatherPageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { arg ->
            area = arg.getSerializable("arg_area") as AreaEntity?
        }

        adapter = WeatherListAdapter(ChildFragmentManagerProvider(this@WeatherPageFragment))
        binding?.recyclerWeather?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = adapter
            recyclerView.layoutManager = CalendarLayoutManager(recyclerView, activity)
            // Each scroll recomputes the header progress. Each change in scroll state recomputes
            // whether the host's bottom sheet should be collapsed or expanded.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateScrollProgress()
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    binding?.recyclerWeather?.let { parentRecyclerView ->
                        val visible = parentRecyclerView.isOnlyLastItemVisible()
                        // Collapsed is reported only when the last item alone is visible and the
                        // ad config lookup returns a place. Every other case reports expanded,
                        // including when expandStateListener is set.
                        if (visible && AdConfigManager.getAdPlace("") != null) {
                            expandStateListener?.invoke(BottomSheetCallback.SheetState.COLLAPSED)
                        } else {
                            expandStateListener?.invoke(BottomSheetCallback.SheetState.EXPANDED)
                        }
                    }
                }
            })
            // Called by the parent list to find the inner list that should take over scrolling. It
            // returns null unless the last adapter position is bound to a WeatherTabNewsViewHolder
            // whose pager adapter exists. In that case it returns the newsRecycler of the fragment
            // on the pager's current page.
            recyclerView.childProvider = ParentRecyclerView.ChildRecyclerProvider {
                // 获取新闻列表中当前页的子列表
                var mapRecyclerView: RecyclerView? = null
                val itemCount = adapter?.itemCount ?: 0
                // With an empty adapter this looks up position -1. A holder that is not currently
                // laid out is also not found, and both cases fall through to null.
                binding?.recyclerWeather?.findViewHolderForAdapterPosition(itemCount - 1)?.let { holder ->
                    if (holder is WeatherTabNewsViewHolder) {
                        // Any exception while reading the pager page is printed and swallowed, so
                        // the provider yields null instead of crashing the scroll.
                        try {
                            val realAdapter = holder.pagerAdapter
                            if (realAdapter != null) {
                                // 获取当前显示的子控件
                                val currentFragment = realAdapter.getItem(holder.binding.viewPager.currentItem)
                                mapRecyclerView = currentFragment.newsRecycler
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                mapRecyclerView
            }
        }
        binding?.refreshLayout?.let { refreshLayout ->
                refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshListener {
                requestLocation()
                // A pull refetches the location first, then the weather for the same area. The
                // observer below ends the spinner.
                viewModel?.loadWeather(area, loadCallback)
            }
        }

        //设置观察者
        viewModel?.tabModels?.observe(viewLifecycleOwner, Observer {
            // Non-null data ends the refresh as successful, replaces the adapter's rows and then
            // fires dataLoadedCallback. Null data ends it as failed and leaves the rows untouched.
            it?.also { data ->
                binding?.refreshLayout?.finishRefresh()
                adapter?.setData(data)
                dataLoadedCallback?.invoke()
            } ?: binding?.refreshLayout?.finishRefresh(false)
        })
    }

    override fun onResume() {
        super.onResume()
        //在resume的时候进行一次位置更新
        requestLocation()
        updateScrollProgress()
        // 加载缓存
        if (firstResume){
            firstResume = false
            val viewModel = viewModel
            val area = area
            val loadCallback = loadCallback
            if (viewModel != null && area != null){
                var localWeather: DTOWeather? = null
                val areaFullName = area.areaFullName
                if (areaFullName != null) {
                    // The cache key is the area's full name plus a fixed suffix, so the cache is
                    // per area. An area without a full name skips the cache entirely.
                    val areaWeatherKey = areaFullName + "_cache_key_weather_home"
                    var cacheWeatherStr: String? = null
                    try {
                        // A failed MMKV read is printed and treated as no cache.
                        cacheWeatherStr = MMKV.defaultMMKV().decodeString(areaWeatherKey, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (!cacheWeatherStr.isNullOrEmpty()) {
                        localWeather = JsonUtils.fromJsonClass(cacheWeatherStr, DTOWeather::class.java)
                    }
                }
                if (localWeather != null){
                    // 先用缓存渲染页面，再请求网络
                    viewModel.buildTabModels(localWeather, false, loadCallback)
                }
            }
        }
        // Runs on every resume, after any cached render, so fresh network data replaces the cached
        // rows.
        viewModel?.loadWeather(area, loadCallback)
    }

    /**
     * Reports whether the first item is still on screen, and how much of it is visible as a
     * percentage. The check only runs if the layout manager is a LinearLayoutManager.
     */
    private fun updateScrollProgress(){
        binding?.recyclerWeather?.let { parentRecyclerView ->
            val layoutManager = parentRecyclerView.layoutManager as? LinearLayoutManager
            layoutManager?.let {
                val firstPosition = it.findFirstVisibleItemPosition()
                // Once the first visible position is past 0, the header is reported as gone with
                // progress 0.
                if (firstPosition > 0) {
                    scrollProgressListener?.invoke(false, 0f)
                } else {
                    val itemView = it.findViewByPosition(0)
                    if (itemView == null) {
                        scrollProgressListener?.invoke(true, 100f)
                    } else {
                        val visibleRect = Rect()
                        itemView.getLocalVisibleRect(visibleRect)
                        val height: Int = itemView.getHeight()
                        if (visibleRect.top != 0 || visibleRect.bottom != height) {
                            if (visibleRect.top > 0) {
                                // The item is clipped at the top. For height 400 and a visible top
                                // of 100, it reports (400 - 100) * 100 / 400 = 75.
                                scrollProgressListener?.invoke(true, (height - visibleRect.top) * 100f / height)
                            } else if (visibleRect.bottom > 0 && visibleRect.bottom < height) {
                                // The item is clipped at the bottom. A visible bottom of 300 out
                                // of 400 gives 300 * 100 / 400 = 75.
                                scrollProgressListener?.invoke(true, visibleRect.bottom * 100f / height)
                            } else {
                                scrollProgressListener?.invoke(true, 100f)
                            }
                        } else {
                            scrollProgressListener?.invoke(true, 100f)
                        }
                    }
                }
            }
        }
    }

    /**
     * Location is started only when fine-location permission is granted, system location mode is
     * not off, and this page's area is the location city.
     */
    private fun requestLocation() {
        activity?.let { context ->
            if(PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)){
                var isGPSEnable = true
                try {
                    val locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE)
                    isGPSEnable = locationMode != Settings.Secure.LOCATION_MODE_OFF
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                }
                if (isGPSEnable){
                    val area = area
                    if (area != null && area.isLocationCity){
                        //只有当前页面是定位的城市才去定位
                        LocationViewModel.locationHelper?.client?.startLocation()
                    }
                }
            }
        }
    }

}
