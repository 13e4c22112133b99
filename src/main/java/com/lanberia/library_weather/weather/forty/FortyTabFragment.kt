/*
 * Shows the current city's forty-day forecast as a single list of three rows that all share one
 * loaded result, with pull-to-refresh. The view model's observed data replaces the rows. The
 * location header and the dark-text status bar are applied at creation and whenever the fragment
 * is shown again.
 */
package com.lanberia.library_weather.weather.forty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.weather.area.repo.AreaRepository
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.forty.adapter.FortyData
import com.lanberia.library_weather.weather.forty.adapter.FortyTabListAdapter
import com.lanberia.library_weather.weather.forty.dto.DTOForty
import com.lanberia.library_weather.weather.forty.viewmodel.FortyTabViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 40天预报tab：当前城市的日历、温度趋势和降雨趋势，下拉刷新。
 */
class FortyTabFragment : BaseFragment() {

    private var refreshLayout: SmartRefreshLayout? = null
    private var locationIcon: ImageView? = null
    private var locationTitle: TextView? = null
    private var adapter: FortyTabListAdapter? = null
    private var viewModel: FortyTabViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tab_forty, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = view.findViewById(R.id.refresh_layout_forty_tab)
        locationIcon = view.findViewById(R.id.img_location)
        locationTitle = view.findViewById(R.id.tv_location_title)
        // The adapter gets a function instead of the manager, and that function returns null once
        // the fragment is no longer added, because childFragmentManager throws when the fragment
        // is not attached.
        adapter = FortyTabListAdapter { if (isAdded) childFragmentManager else null }
        view.findViewById<RecyclerView>(R.id.recycler_forty)?.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@FortyTabFragment.adapter
        }
        viewModel = ViewModelProvider(this)[FortyTabViewModel::class.java]
        viewModel?.fortyData?.observe(viewLifecycleOwner) { showForty(it) }
        refreshLayout?.setEnableLoadMore(false)
        // A pull reloads with a callback that ends the refresh animation.
        refreshLayout?.setOnRefreshListener { viewModel?.requestForty { refreshLayout?.finishRefresh() } }
        updateLocation()
        setupStatusBar()
        // The first load passes no callback, since no refresh animation is running.
        viewModel?.requestForty(null)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateLocation()
            setupStatusBar()
        }
    }

    /**
     * Rows in display order: calendar, temperature trend, rain trend; a failed load keeps the
     * rows already shown.
     */
    private fun showForty(dto: DTOForty?) {
        dto ?: return
        // All three rows point at the same DTOForty and only viewType tells them apart; for
        // example, 1002 is the temperature row.
        val rows = listOf(1001, 1002, 1003).map { type ->
            FortyData().apply {
                viewType = type
                dtoForty = dto
            }
        }
        // The rows are replaced rather than appended, so a refresh never duplicates them.
        adapter?.replaceItems(rows)
    }

    private fun updateLocation() {
        // Without a current area the header is left unchanged; the location icon shows only for
        // the located city.
        val area = AreaRepository.getCurrentArea() ?: return
        locationIcon?.visibility = if (area.isLocationCity) View.VISIBLE else View.GONE
        area.areaName?.let { locationTitle?.text = it }
    }

    private fun setupStatusBar() {
        val statusBar = view?.findViewById<View>(R.id.weather_status_bar_view) ?: return
        // Dark status bar text, unlike the light text on the fifteen-day tab.
        ImmersionBar.with(this).statusBarView(statusBar).statusBarDarkFont(true).init()
    }
}
