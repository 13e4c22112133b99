/*
 * Lists the saved cities in a RecyclerView whose rows are AreaSelection items tagged location,
 * city or add, and can switch that list into edit mode. onCreate wires the adapter with listeners
 * that hold this activity and feeds it from the view model's areaList LiveData. It then sends one
 * weather request covering the saved cities. The companion functions take the activity as a
 * parameter and reach its adapter through it, always with safe calls.
 */
package com.lanberia.library_weather.weather.city

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.crypto.aes.AesCodec
import app.network.api.ApiService
import app.weather.area.model.AreaSelection
import app.weather.area.repo.AreaRepository
import app.weather.city.callback.WeatherListCallback
import app.weather.city.ui.CityItemClickListener
import app.weather.city.ui.MenuItemClickListener
import app.weather.city.ui.MenuItemLongClickListener
import app.weather.city.ui.NotifyAdapterAction
import com.google.gson.Gson
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.databinding.ActivitySlidingMenuCityBinding
import com.lanberia.library_weather.weather.city.adapter.MenuCityAdapter
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.viewmodel.SlidingMenuCityViewModel

/**
 * 城市管理：定位入口、我的城市（各带天气）和添加城市；长按城市进入编辑，可删除或设为提醒城市。
 */
class SlidingMenuCityActivity : BaseActivity() {

    /**
     * These three fields are set in onCreate. The companion functions touch cityAdapter only
     * through safe calls, so before that they do nothing.
     */
    var binding: ActivitySlidingMenuCityBinding? = null
    var viewModel: SlidingMenuCityViewModel? = null
    var cityAdapter: MenuCityAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SlidingMenuCityViewModel::class.java]
        binding = ActivitySlidingMenuCityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Each listener is given this activity, so the adapter must be built here before the
        // RecyclerView and the observer below use it.
        cityAdapter = MenuCityAdapter().apply {
            setOnItemClickListener(MenuItemClickListener(this@SlidingMenuCityActivity))
            setOnItemLongClickListener(MenuItemLongClickListener(this@SlidingMenuCityActivity))
            viewClickListener = CityItemClickListener(this@SlidingMenuCityActivity)
        }
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@SlidingMenuCityActivity)
            adapter = cityAdapter
        }
        // Registered after cityAdapter is set, because showCities writes through
        // activity.cityAdapter with a safe call and would drop the rows if it were still null.
        // LiveData delivers the current value once the activity is started, and again on every
        // change.
        viewModel?.areaList?.observe(this) { showCities(this, it) }
        refreshWeather(this)
    }

    /**
     * 长按城市：进入编辑模式。
     */
    fun showCityMenu() {
        setEditMode(this, true)
    }

    companion object {
        fun reloadCities(activity: SlidingMenuCityActivity) {
            // Reads the repository directly instead of waiting for the view model's LiveData, and
            // rebuilds the rows the same way the observer does.
            showCities(activity, AreaRepository.getAreaList())
        }

        fun setEditMode(activity: SlidingMenuCityActivity, editMode: Boolean) {
            activity.cityAdapter?.editMode = editMode
            // The flag lives on the adapter rather than on any item, so every row is rebound to
            // pick it up.
            activity.cityAdapter?.notifyDataSetChanged()
        }

        /**
         * Asks the weather of every saved city in one request; the rows show it once it is cached.
         */
        fun refreshWeather(activity: SlidingMenuCityActivity) {
            // Cities whose areaFullName is null are skipped. A null list from the repository sends
            // no request, but an empty list still sends one with an empty array.
            val names = AreaRepository.getAreaList()?.mapNotNull { it.areaFullName } ?: return
            // Example: saved cities A and B give [{"area_full_name":"A"},{"area_full_name":"B"}],
            // and AesCodec.encrypt turns that JSON into the request data.
            val data = AesCodec.encrypt(Gson().toJson(names.map { mapOf("area_full_name" to it) }))
            ApiService.get().getCityWeatherBatch(data).enqueue(WeatherListCallback(NotifyAdapterAction(activity)))
        }

        /**
         * The location entry shows while no saved city is the located one; the add row comes last.
         */
        private fun showCities(activity: SlidingMenuCityActivity, areas: List<AreaEntity>?) {
            val rows = mutableListOf<Any>()
            // The expression is true in three cases: when areas is null (null != false), when
            // areas is empty (none returns true), or when no saved city is the located one.
            // Example: null areas give the rows location and add; areas [A located, B] give city
            // A, city B, add.
            if (areas?.none { it.isLocationCity } != false) rows.add(AreaSelection(MenuCityAdapter.TYPE_LOCATION))
            areas?.forEach { rows.add(AreaSelection(MenuCityAdapter.TYPE_CITY, it)) }
            rows.add(AreaSelection(MenuCityAdapter.TYPE_ADD))
            activity.cityAdapter?.replaceItems(rows)
        }
    }
}
