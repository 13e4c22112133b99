/*
 * Lets the user choose a city: it loads the city list from the network, shows it in two tabs (hot
 * cities and step-by-step selection), searches by keyword, and can run auto-location. Data flows
 * one way. loadHotCities sends an API call whose callback gets the view model. The view model's
 * selectCityData feeds showCityData, and its searchAreaData feeds showSearchResults. The shared
 * LocationViewModel.locationFinished feeds onAutoLocationChanged, which may close the screen. All
 * observers are registered in onCreate before initView starts the first load. Launches from the
 * splash screen add permission prompts and can close the screen on their own.
 */
package com.lanberia.library_weather.weather.city

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_ui.PermissionTipsView
import com.lanberia.library_ui.viewpager.ViewPagerFragmentTitleAdapter
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ActivitySelectCityBinding
import com.lanberia.library_weather.location.LocationViewModel
import com.lanberia.library_weather.weather.city.adapter.SearchCityAdapter
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import com.lanberia.library_weather.weather.city.dto.DTOSelectCity
import com.lanberia.library_weather.weather.city.viewmodel.SelectCityViewModel
import app.stats.StatsEvent
import app.stats.EventReporter
import app.core.weather.permission.PermissionRequester
import app.setting.BooleanConstants
import app.setting.AppHolder
import app.reminder.DefaultReminder
import app.network.api.ApiService
import app.weather.city.ui.SelectCityClickListener
import app.weather.city.ui.SearchTextWatcher
import app.weather.city.ui.locationPermissions
import app.weather.area.repo.AreaRepository
import app.weather.city.callback.HotCityCallback
import permissions.dispatcher.PermissionUtils
import retrofit2.Call
import java.io.Serializable

class SelectCityActivity : BaseActivity() {

    /**
     * Set in onCreate; every later use goes through safe calls, so a null binding makes the view
     * updates do nothing.
     */
    var binding: ActivitySelectCityBinding? = null
    var viewModel: SelectCityViewModel? = null
    private var pagerAdapter: ViewPagerFragmentTitleAdapter? = null

    //是否是开屏带进来的
    private var fromSplash: Boolean = false

    /**
     * Created in initView and given fresh rows by showSearchResults on each search result.
     */
    private var searchAdapter: SearchCityAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SelectCityViewModel::class.java]
        binding = ActivitySelectCityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // A missing intent or extra both give false, so only an explicit true counts as a splash
        // launch.
        val getFromSplash = intent?.getBooleanExtra("arg_from_splash", false)
        fromSplash = getFromSplash ?: false
        binding?.tvCancel?.visibility = if (fromSplash) View.GONE else View.VISIBLE
        initListener()
        //设置主城列表
        viewModel?.selectCityData?.observe(this) { selectCity ->
            showCityData(selectCity)
        }
        //显示搜索
        viewModel?.searchAreaData?.observe(this) { showSearchResults(it) }

        // The location result comes from a shared object, so a location finished elsewhere also
        // reaches this screen while it is active.
        LocationViewModel.locationFinished.observe(this) { onAutoLocationChanged(it) }
        initView()
    }

    private fun initListener() {
        binding?.tvCancel?.setOnClickListener {
            (AppHolder.service ?: DefaultReminder()).cancel(this@SelectCityActivity)
            finish()
        }
        binding?.btRefresh?.setOnClickListener {
            loadHotCities()
        }
        binding?.imgDel?.setOnClickListener {
            binding?.etSearchCity?.setText("")
        }
        binding?.etSearchCity?.addTextChangedListener(SearchTextWatcher(this))
        // Tapping the location banner starts the permission flow and hides the banner, so each tap
        // triggers one request.
        binding?.relFirstLocation?.setOnClickListener {
            requestLocationPermission()
            setLocationLayoutVisible(false)
        }
    }

    private fun initView() {
        searchAdapter = SearchCityAdapter()
        (searchAdapter as SearchCityAdapter).setClickListener(SelectCityClickListener(this))
        binding?.recyclerCitySearchResult?.apply {
            layoutManager = LinearLayoutManager(this@SelectCityActivity)
            adapter = searchAdapter
        }
        loadHotCities()
        // From splash with isFirstAutoLocation true, the banner waits for a tap. From splash with
        // it false, permission is requested at once. In every other case the banner stays hidden
        // and nothing is requested.
        if (fromSplash) {
            if (BooleanConstants.isFirstAutoLocation) {
                setLocationLayoutVisible(true)
            } else {
                requestLocationPermission()
                setLocationLayoutVisible(false)
            }

        } else {
            setLocationLayoutVisible(false)
        }
        ImmersionBar.with(this)
            .statusBarView(binding?.weatherStatusBarView)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
        //统计
        StatsEvent().apply {
            // The from_splash parameter is sent as the text "true" or "false".
            name = "page_weather_select_city"
            addParam("from_splash", fromSplash.toString())
        }.let {
            EventReporter.enqueue(it)
        }
    }

    //根据关键字搜索得到的结果
    private fun showSearchResults(areaInfos: List<DTOAreaInfo>?) {
        // Null and empty lists both show the no-result text. The adapter is still refreshed, so
        // old rows are replaced.
        if (areaInfos.isNullOrEmpty()) {
            binding?.tvNoResult?.visibility = View.VISIBLE
            binding?.recyclerCitySearchResult?.visibility = View.GONE
        } else {
            binding?.tvNoResult?.visibility = View.GONE
            binding?.recyclerCitySearchResult?.visibility = View.VISIBLE
        }
        searchAdapter?.replaceItems(areaInfos)
    }

    //显示数据
    private fun showCityData(selectCity: DTOSelectCity?) {
        // Stays false unless data arrived and the tab layout exists; in either failing case the
        // error view replaces the container.
        var hasData = false
        if (selectCity != null) {
            binding?.relSelectCityContainer?.visibility = View.VISIBLE
            binding?.linearError?.visibility = View.GONE
            val hotArea = selectCity.hotAreaInfo
            val area = selectCity.areaInfo

            // Index 0 is hot cities and index 1 is step-by-step selection, matching the order of
            // titlesList.
            val fragments = arrayOfNulls<BaseFragment>(2)
            //热门城市
            val hotBundle = Bundle()
            hotBundle.putSerializable("arg_city", hotArea as Serializable)
            fragments[0] = HotCityFragment().apply { arguments = hotBundle }
            //逐级选择
            val bundle = Bundle()
            bundle.putSerializable("arg_city", area as Serializable)
            fragments[1] = LevelCityFragment().apply { arguments = bundle }

            val fragmentList = fragments.filterNotNull()
            val titlesList = arrayOf("热门城市", "逐级选择").toList()
            // A new adapter is built for every data emission, for example after pressing refresh.
            pagerAdapter = ViewPagerFragmentTitleAdapter(supportFragmentManager, fragmentList, titlesList)
            binding?.viewPagerSelectCity?.adapter = pagerAdapter
            binding?.tabLayoutSelectCity?.isLongClickable = false
            binding?.tabLayoutSelectCity?.let { tab ->
                tab.setupWithViewPager(binding?.viewPagerSelectCity)
                hasData = true
            }
        }
        if (!hasData) {
            binding?.relSelectCityContainer?.visibility = View.GONE
            binding?.linearError?.visibility = View.VISIBLE
        }
    }

    private fun onAutoLocationChanged(autoLocSuccess: Boolean?) {
        // Null emissions are ignored.
        autoLocSuccess ?: return
        if (fromSplash) {
            // The screen closes only after a splash launch, with at least one stored area, on a
            // successful location. With areaCount 0 the screen stays open even after a successful
            // location.
            if (AreaRepository.getAreaCount() <= 0) {
                return
            }
            if (autoLocSuccess) {
                (AppHolder.service ?: DefaultReminder()).cancel(this)
                finish()
            }
        }
    }

    fun setLocationLayoutVisible(show: Boolean) {
        if (show) {
            binding?.relFirstLocation?.visibility = View.VISIBLE
        } else {
            binding?.relFirstLocation?.visibility = View.GONE
        }
    }

    private fun requestLocationPermission() {
        // Agree and refuse both lead to checkLocationPermission, so the permission check runs
        // whichever the user picks.
        PermissionRequester.request(
            this, false,
            onAgree = { checkLocationPermission() },
            onRefuse = { checkLocationPermission() },
            onCancel = {},
            onShow = {},
            onDismiss = {}
        )
    }

    private fun checkLocationPermission() {
        // 2 is the location permission request code
        PermissionTipsView.showIn(this, 2)
        // The tips view shown above is removed here when this branch runs, or otherwise in
        // onRequestPermissionsResult, whatever the outcome.
        if (PermissionUtils.hasSelfPermissions(this, *locationPermissions)) {
            //已获得定位权限
            startLocating()
            PermissionTipsView.removeFrom(this)
        } else {
            ActivityCompat.requestPermissions(
                this, locationPermissions,
                2
            )
        }
    }

    private fun startLocating() {
        LocationViewModel.startLocating(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are left to the superclass alone.
        if (requestCode == 2) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startLocating()
                PermissionTipsView.removeFrom(this)
            } else {
                PermissionTipsView.removeFrom(this)
            }
        }
    }

    //获取城市列表
    private fun loadHotCities() {
        // Inside apply, this is the view model, so HotCityCallback receives it rather than the
        // activity. A null view model skips the load.
        viewModel?.apply {
            val service = ApiService.get()
            val call: Call<ApiResponse<DTOSelectCity?>?>? = service.getAllCities()
            // If the service returns no call, nothing is sent and the observers receive no update.
            call?.enqueue(HotCityCallback(this))
        }
    }

}
