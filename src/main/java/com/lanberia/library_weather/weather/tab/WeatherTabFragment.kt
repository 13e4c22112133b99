/*
 * Hosts a ViewPager with one weather page per saved city, plus the title bar, permission tips and
 * a banner ad around it. The view model's area list rebuilds the pages. The repository's current
 * area sets the title and the selected page. Swiping a page posts that page's area back to the
 * repository, so the two observers and the page listener keep the page and the current area in
 * step. Click handlers pass through PermissionFlow into a runtime permission request or one of two
 * dialogs. onResume refreshes the tip and starts locating once fine-location permission first
 * appears.
 */
package com.lanberia.library_weather.weather.tab

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_ui.PermissionTipsView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.FragmentWeatherTabBinding
import com.lanberia.library_weather.location.LocationViewModel
import com.lanberia.library_weather.weather.city.SlidingMenuCityActivity
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.tab.adapter.WeatherTabAdapter
import com.lanberia.library_weather.weather.tab.viewmodel.WeatherTabViewModel
import com.lanberia.library_weather.wnl.module.share.WnlShareActivity
import ad.core.AdManager
import ad.core.AdParams
import app.ad.listener.AdEventListener
import app.setting.BooleanConstants
import app.modules.weather.permission.LocationServiceDialog
import app.modules.weather.permission.PermissionDialog
import app.modules.weather.permission.PermissionFlow
import app.weather.BackgroundUpdater
import app.weather.HeaderAlphaUpdater
import app.weather.LocationPermissions
import app.weather.LocationSettingsOpener
import app.weather.ScrollStateHandler
import app.weather.TabLoadAction
import app.weather.TabLocationAction
import app.weather.TabRefreshAction
import app.weather.TabReloadAction
import app.weather.TabShowAction
import app.weather.area.repo.AreaRepository
import com.blankj.utilcode.util.NetworkUtils
import permissions.dispatcher.PermissionUtils

/**
 * 天气主页面切换页面
 */
class WeatherTabFragment : BaseFragment() {

    /**
     * Set in onCreateView; every access goes through safe calls, so calls made before the view
     * exists do nothing.
     */
    var binding: FragmentWeatherTabBinding? = null
    private var viewModel: WeatherTabViewModel? = null
    private var adapter: WeatherTabAdapter? = null
    /**
     * Read only by applyStatusBar: true gives a white bar with dark font, false a transparent bar
     * with light font.
     */
    var darkStatusBar = false
    /**
     * Kept so a dialog that is still showing can be dismissed before a new one replaces it.
     */
    private var locationDialog: LocationServiceDialog? = null
    private var permissionDialog: PermissionDialog? = null
    /**
     * Created on the first loadAd call and reused by later calls.
     */
    private var adLoader: AdManager? = null
    /**
     * Last known fine-location grant. onViewCreated sets it before the first onResume, and
     * onResume only ever raises it to true, so locating starts once per grant rather than on every
     * resume.
     */
    private var hasLocationPermission = false

    /**
     * One listener is shared by all seven clickable views and dispatches on the view id.
     */
    private val onClickListener = View.OnClickListener { v ->
        when (v.id) {
            // Settings outcomes open the permission dialog and permission outcomes request the
            // runtime permission. The rest open the location-service dialog, with true passed only
            // for isLocationEnabled.
            R.id.tv_title_tips -> {
                activity?.let {
                    PermissionFlow.showFlow(
                        it,
                        locationSettingEnabled = {
                            showPermissionDialog()
                        },
                        networkSettingEnabled = {
                            showPermissionDialog()
                        },
                        locationPermissionEnabled = {
                            requestLocationPermission()
                        },
                        networkPermissionEnabled = {
                            requestLocationPermission()
                        },
                        isLocationEnabled = {
                            showLocationServiceDialog(true)
                        },
                        requestLocation = {
                            showLocationServiceDialog(false)
                        },
                        requestNetwork = {
                            showLocationServiceDialog(false)
                        }
                    )
                }
            }
            // The city title and the add button both open the city list.
            R.id.img_add_city, R.id.tv_city -> {
                // 跳转选择城市页面
                activity?.let { it.startActivity(Intent(it, SlidingMenuCityActivity::class.java)) }
                // Must follow startActivity directly so the slide-in animation applies to that
                // launch.
                activity?.overridePendingTransition(R.anim.activity_slide_in_left, android.R.anim.fade_out)
            }
            R.id.img_share -> {
                activity?.let {
                    it.startActivity(Intent(it, WnlShareActivity::class.java).apply {
                        putExtra("arg_data_from", 2)
                    })
                }
            }
            R.id.tv_weather_back -> {
                scrollTop()
            }
            // Same outcome mapping as the title tip.
            R.id.bt_retry_location -> {
                activity?.let {
                    PermissionFlow.showFlow(
                        it,
                        locationSettingEnabled = {
                            showPermissionDialog()
                        },
                        networkSettingEnabled = {
                            showPermissionDialog()
                        },
                        locationPermissionEnabled = {
                            requestLocationPermission()
                        },
                        networkPermissionEnabled = {
                            requestLocationPermission()
                        },
                        isLocationEnabled = {
                            showLocationServiceDialog(true)
                        },
                        requestLocation = {
                            showLocationServiceDialog(false)
                        },
                        requestNetwork = {
                            showLocationServiceDialog(false)
                        }
                    )
                }
            }
            // Button in the no-city panel; it behaves the same as the city title.
            R.id.bt_select_city_with_user -> {
                activity?.let { it.startActivity(Intent(it, SlidingMenuCityActivity::class.java)) }
                activity?.overridePendingTransition(R.anim.activity_slide_in_left, android.R.anim.fade_out)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, and created before the view so the observer in onViewCreated
        // finds it.
        viewModel = ViewModelProvider(this).get(WeatherTabViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentWeatherTabBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * With show/hide transactions onResume does not run again, so the activity-wide status bar and
     * the ad are reapplied whenever the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            applyStatusBar()
            loadAd()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 4 is the one requestLocationPermission passes. verifyPermissions is true
        // only if every result is granted. On denial only the tip view is removed.
        if (requestCode == 4) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                activity?.let {
                    LocationViewModel.startLocating(it)
                    PermissionTipsView.removeFrom(it)
                }
            } else {
                activity?.let {
                    PermissionTipsView.removeFrom(it)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rerun on each resume so the tip reflects settings the user may have changed elsewhere.
        updateLocationTip()
        activity?.let {
            val hasLocationPermission = PermissionUtils.hasSelfPermissions(it, Manifest.permission.ACCESS_FINE_LOCATION)
            // The local value shadows the field. Example: at view creation the field is false; the
            // user grants permission in system settings and returns, so true differs from false
            // and locating starts once; later resumes see true equal to true and skip.
            if (hasLocationPermission && hasLocationPermission != this.hasLocationPermission) {
                this.hasLocationPermission = true
                LocationViewModel.startLocating(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStatusBar()
        // The child fragment manager owns the pages because they are nested in this fragment.
        adapter = WeatherTabAdapter(childFragmentManager)
        binding?.viewPageWeather?.let {
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                // The bounds check guards against the repository list and the pager pages
                // differing in size. postValue delivers asynchronously, and onLocationChanged then
                // selects the same index again.
                override fun onPageSelected(position: Int) {
                    val areaList = AreaRepository.getAreaList()
                    if (!areaList.isNullOrEmpty() && position < areaList.size) {
                        AreaRepository.currentArea.postValue(areaList[position])
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // The adapter starts with no pages; onCityListChanged fills it.
            it.adapter = adapter
        }
        // The indicator is bound only after the pager has its adapter.
        binding?.let { it.dotIndicator.setViewPager(it.viewPageWeather) }

        binding?.tvCity?.isSelected = true
        binding?.tvNewsCityTitle?.isSelected = true

        binding?.tvWeatherBack?.setOnClickListener(onClickListener)
        binding?.tvCity?.setOnClickListener(onClickListener)
        binding?.imgAddCity?.setOnClickListener(onClickListener)
        binding?.imgShare?.setOnClickListener(onClickListener)
        binding?.tvTitleTips?.setOnClickListener(onClickListener)
        binding?.btRetryLocation?.setOnClickListener(onClickListener)
        binding?.btSelectCityWithUser?.setOnClickListener(onClickListener)

        // The observer may fire later with the current list, so the no-city panel is also set at
        // once from the repository count.
        viewModel?.areas?.observe(viewLifecycleOwner, androidx.lifecycle.Observer(::onCityListChanged))
        if (AreaRepository.getAreaCount() == 0) {
            binding?.relNoCity?.visibility = View.VISIBLE
        } else {
            binding?.relNoCity?.visibility = View.GONE
        }
        AreaRepository.currentArea.observe(viewLifecycleOwner, androidx.lifecycle.Observer(::onLocationChanged))
        // With no current area yet, the city title shows a hint in place of a name.
        if (AreaRepository.currentArea.value == null) {
            showLocationHint()
        }
        activity?.let {
            // Runs only when the build flag is off and PermissionFlow reports it is needed; the
            // three actions receive this fragment.
            if (!BooleanConstants.is_weather_app && PermissionFlow.needsFlow()) {
                PermissionFlow.showFlow(
                    it,
                    locationSettingEnabled = TabReloadAction(this),
                    networkPermissionEnabled = TabLoadAction(this),
                    isLocationEnabled = TabShowAction(this)
                )
            }
        }
        loadAd()
        activity?.let {
            // Baseline for the comparison in onResume, which runs after this.
            hasLocationPermission = PermissionUtils.hasSelfPermissions(it, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    fun applyStatusBar() {
        activity?.let {
            // weatherStatusBarView is the view ImmersionBar sizes to stand in the status bar area;
            // full transparency lets the chosen colour and font setting decide the look.
            ImmersionBar.with(it)
                .statusBarView(binding?.weatherStatusBarView)
                .statusBarAlpha(0f)
                .statusBarColor(if (darkStatusBar) R.color.white else R.color.transparent)
                .statusBarDarkFont(darkStatusBar)
                .init()
        }
    }

    private inner class AdListener : AdEventListener {
        override fun onAdDismiss() {

        }

        override fun onAdError(requestId: Int, error: String?) {

        }

        override fun onAdShow() {

        }
    }

    /**
     * Each call builds new params and a new listener and shows a banner in frameTitleAd through
     * the shared manager.
     */
    private fun loadAd() {
        if (null == adLoader) {
            adLoader = AdManager()
        }
        val adParams = AdParams().apply {
            placeId = ""
            container = binding?.frameTitleAd
        }
        adLoader?.showBannerAd(activity, adParams, AdListener())
    }

    /**
     * Checks run in priority order: network first, then permission, then location mode. Example:
     * connected and granted but LOCATION_MODE off gives the "location service not enabled" tip.
     * The tip is hidden only when all three pass.
     */
    fun updateLocationTip() {
        val context = activity ?: return
        if (NetworkUtils.isConnected()) {
            if (!PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                binding?.tvTitleTips?.text = "未开启定位权限 >>"
                binding?.tvTitleTips?.visibility = View.VISIBLE
            } else {
                var startLocation = true
                try {
                    val resolver = context.contentResolver
                    // If the setting is missing, the exception is caught and startLocation stays
                    // true, so the tip is hidden.
                    startLocation = Settings.Secure.getInt(resolver, Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                }
                if (!startLocation) {
                    binding?.tvTitleTips?.text = "未开启定位服务 >>"
                    binding?.tvTitleTips?.visibility = View.VISIBLE
                } else {
                    binding?.tvTitleTips?.visibility = View.GONE
                }
            }
        } else {
            binding?.tvTitleTips?.text = "网络未连接，请连网重试"
            binding?.tvTitleTips?.visibility = View.VISIBLE
        }
    }

    /**
     * The city title reads "locate now" only with permission granted and location mode on; every
     * other case reads "choose city manually". A missing setting counts as on.
     */
    private fun showLocationHint() {
        activity?.let {
            if (PermissionUtils.hasSelfPermissions(it, Manifest.permission.ACCESS_FINE_LOCATION)) {
                var startLocation = true
                val resolver = it.contentResolver
                try {
                    startLocation = Settings.Secure.getInt(resolver, Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                }

                if (startLocation) {
                    binding?.tvCity?.text = "立即定位"
                } else {
                    binding?.tvCity?.text = "手动选择城市"
                }
            } else {
                binding?.tvCity?.text = "手动选择城市"
            }
        }
    }

    fun scrollTop() {
        // Falls back to page 0 when there is no pager and scrolls that page's list back to the
        // top.
        val fragment = adapter?.getItem(binding?.viewPageWeather?.currentItem ?: 0)
        fragment?.let {
            it.binding?.parentRecyclerView?.scrollToPosition(0)
        }
    }

    fun requestLocationPermission() {
        activity?.let {
            // The tip is shown first and removed either here, when permission is already held, or
            // in onRequestPermissionsResult.
            PermissionTipsView.showIn(it, 2)
        }
        // requireActivity throws IllegalStateException if the fragment is detached, unlike the
        // activity?.let calls around it.
        if (PermissionUtils.hasSelfPermissions(requireActivity(), *LocationPermissions.locationPermissions)) {
            activity?.let {
                LocationViewModel.startLocating(it)
                PermissionTipsView.removeFrom(it)
            }
        } else {
            requestPermissions(LocationPermissions.locationPermissions, 4)
        }
    }

    /**
     * A dialog still showing is dismissed before replacement, so at most one is visible. The flag
     * goes to the dialog's TabLocationAction callback.
     */
    fun showLocationServiceDialog(isLocationEnabled: Boolean = true) {
        activity?.let {
            locationDialog?.let { dialog ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            locationDialog = LocationServiceDialog(it).apply {
                callback = TabLocationAction(isLocationEnabled, this@WeatherTabFragment)
            }
            locationDialog?.show()
        }
    }

    /**
     * Same replace-and-show pattern, with a callback that receives this fragment.
     */
    fun showPermissionDialog() {
        activity?.let {
            permissionDialog?.let { dialog ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            permissionDialog = PermissionDialog(it).apply {
                callback = LocationSettingsOpener(this@WeatherTabFragment)
            }
            permissionDialog?.show()
        }
    }

    /**
     * Rebuilds every page on each list change. An empty or null list only shows the no-city panel
     * and leaves the old pages in place.
     */
    private fun onCityListChanged(areas: List<AreaEntity>?) {
        if (areas.isNullOrEmpty()) {
            // 无城市处理
            binding?.relNoCity?.visibility = View.VISIBLE
        } else {
            binding?.relNoCity?.visibility = View.GONE
            // Read before any default is set. When it is null, the first area becomes current and
            // selectedIndex stays 0, which matches it.
            val lastCurrentArea = AreaRepository.getCurrentArea()
            if (lastCurrentArea == null) {
                AreaRepository.setCurrentArea(areas[0])
            }
            val fragments = ArrayList<WeatherPageFragment>()
            var selectedIndex = 0
            areas.forEachIndexed { index, area ->
                val args = Bundle()
                args.putSerializable("arg_area", area)
                val fragment = WeatherPageFragment()
                fragment.arguments = args
                fragment.loadCallback = BackgroundUpdater(this)
                fragment.scrollProgressListener = HeaderAlphaUpdater(this)
                fragment.expandStateListener = ScrollStateHandler(this)
                fragment.dataLoadedCallback = TabRefreshAction(this)
                fragments.add(fragment)
                // Uses AreaEntity's equals. Example: three areas with the second current gives
                // selectedIndex 1.
                if (area == lastCurrentArea) {
                    selectedIndex = index
                }
            }
            // A limit equal to the page count keeps every city page alive while swiping.
            binding?.viewPageWeather?.offscreenPageLimit = fragments.size
            adapter?.let {
                it.pages.clear()
                it.pages.addAll(fragments)
                it.notifyDataSetChanged()
            }
            // Refreshed after notifyDataSetChanged so the dots match the new page count.
            binding?.dotIndicator?.updateCurrentItem()
            // With one city the indicator is hidden and the pager stays on page 0.
            if (areas.size > 1) {
                binding?.dotIndicator?.visibility = View.VISIBLE
                binding?.viewPageWeather?.setCurrentItem(selectedIndex, false)
            } else {
                binding?.dotIndicator?.visibility = View.GONE
            }
        }
    }

    private fun onLocationChanged(area: AreaEntity?) {
        // A non-null area updates both titles and the location icon and selects its page. A null
        // area falls back to the location hint.
        if (area != null) {
            binding?.tvCity?.text = area.areaName
            binding?.tvNewsCityTitle?.text = area.areaName
            binding?.imgCityLocation?.visibility = if (area.isLocationCity) View.VISIBLE else View.GONE
            viewModel?.areas?.value?.run {
                // Matches on areaFullName with the null-tolerant TextUtils.equals and stops at the
                // first match. The adapter-count check skips the selection if the pages have not
                // been built yet.
                forEachIndexed { index, cityState ->
                    if (TextUtils.equals(area.areaFullName, cityState.areaFullName)) {
                        binding?.viewPageWeather?.let {
                            if (index < (it.adapter?.count ?: 0)) {
                                it.setCurrentItem(index, false)
                            }
                        }
                        return@run
                    }
                }
            }
        } else {
            showLocationHint()
        }
    }
}
