/*
 * Shows the minute-by-minute rain forecast for the current area from AreaRepository. The map is
 * centred on that area with a location marker, and the title and city name are filled in. The
 * screen then asks ApiService for rain-warning data, and RainWarningCallback, given the view
 * model, takes the response. The LiveData observer is registered before the request is queued and
 * draws the description and chart when data arrives. The map view's onCreate, onResume, onPause
 * and onDestroy are forwarded from the activity's own lifecycle methods.
 */
package com.lanberia.library_weather.weather.tab

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ActivityRainWarningBinding
import com.lanberia.library_weather.weather.tab.dto.DTORainWarning
import com.lanberia.library_weather.weather.tab.viewmodel.RainWarningViewModel
import app.weather.alert.RainWarningCallback
import app.weather.area.repo.AreaRepository
import app.network.api.ApiService
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.BitmapDescriptor
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MarkerOptions

/**
 * @Description: 降雨预警预测
 */
class RainWarningActivity : BaseActivity(){

    var binding: ActivityRainWarningBinding? = null

    var viewModel: RainWarningViewModel? = null

    var map: AMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val mView = layoutInflater.inflate(R.layout.activity_rain_warning, null, false)
        binding = ActivityRainWarningBinding.bind(mView)
        setContentView(binding?.root)

        ImmersionBar.with(this).statusBarView(binding?.weatherStatusBarView).statusBarDarkFont(true).statusBarColor(R.color.transparent).init()

        viewModel = ViewModelProvider(this).get(RainWarningViewModel::class.java)

        // The map view gets the saved state through onCreate before its AMap is read on the next
        // line.
        binding?.map?.onCreate(savedInstanceState)
        map = binding?.map?.map

        // 地图移动到当前城市并添加定位标记
        val areaEntity = AreaRepository.getCurrentArea()
        // Camera moves and the marker are skipped when there is no map or no current area.
        map?.let {
            if (areaEntity != null) {
                // There are two camera updates: the first centres the map on the area's lat/lng,
                // and the second sets zoom level 8 around that centre.
                it.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(areaEntity.lat, areaEntity.lng)))

                it.moveCamera(CameraUpdateFactory.zoomTo(8.0f))

                // The icon is null when decoding fails; the marker is still added with that null
                // icon.
                val icon: BitmapDescriptor? = try {
                    BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_location)
                } catch (throwable: Throwable) {
                    null
                }
                it.addMarker(MarkerOptions().position(LatLng(areaEntity.lat, areaEntity.lng)).icon(icon))
            }
        }

        // 监听分钟级降水数据变化
        viewModel?.rainWarningLiveData?.observe(this){
            renderRainWarning(it)
        }

        val currentArea = AreaRepository.getCurrentArea()
        if (currentArea != null) {

            binding?.titleBar?.setTitle(currentArea.areaName)
            binding?.tvCityName?.text = currentArea.areaName
            binding?.imgLocation?.visibility = if (currentArea.isLocationCity) View.VISIBLE else View.GONE

            viewModel?.let {
                // If convertHttpMap() returns null, return@let skips the request. No data then
                // reaches rainWarningLiveData, so the description and chart stay as they were.
                ApiService.getInstance().getRainWarning(currentArea.convertHttpMap() ?: return@let)
                    .enqueue(RainWarningCallback(it))
            }

        }

        binding?.titleBar?.setLeftButtonClickListener(object : TitleBar.LeftButtonListener{
            override fun onClick() {
                finish()
            }
        })
        
    }

    /**
     * 绘制降雨预测图表
     */
    private fun renderRainWarning(data: DTORainWarning?){

        // A null payload, or one without rainInfo, leaves the description and chart unchanged.
        if (data == null) {
            return
        }

        val rainInfo= data.rainInfo
        if (rainInfo == null) {
            return
        }

        // 显示降雨文字描述
        binding?.tvRainDes?.text = rainInfo.des

        // A null rainFall list stays null here, and the check below then skips the chart.
        val rainFall = rainInfo.rainFall?.map { it.toFloat() }
        // The three labels and the level fractions 0, 0.25, 0.5 and 1 are fixed. They are passed
        // unchanged for every response; only the rainfall values come from the data.
        val timeList = arrayListOf<String>().apply {
            add("小")
            add("中")
            add("大")
        }
        val levelList = arrayListOf<Float>().apply {
            add(0f)
            add(0.25f)
            add(0.5f)
            add(1f)
        }

        val rainfallView = binding?.minuteView
        // The chart is set up only when the view exists and there is at least one rainfall value.
        // An empty list leaves any earlier chart in place.
        if (rainfallView != null && !rainFall.isNullOrEmpty() && !timeList.isNullOrEmpty() && !levelList.isNullOrEmpty()) {
            rainfallView.init(rainFall, timeList, levelList)
        }

    }

    /**
     * Lets the map view free its resources when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.map?.onDestroy()
    }

    /**
     * Keeps the map view's paused state in step with the activity.
     */
    override fun onPause() {
        super.onPause()
        binding?.map?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.map?.onResume()
    }

}
