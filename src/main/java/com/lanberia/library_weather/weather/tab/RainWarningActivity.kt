package com.lanberia.library_weather.weather.tab

import android.content.Context
import android.graphics.BitmapFactory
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
import d.g.a.a.d_2
import d.g.a.b.a1
import d.g.a.b.l1
import d.g.a.b.p
import d.g.a.b.t5
import d.g.a.b.z
import d.g.a.c.a_2
import d.g.a.c.e
import d.g.a.c.i.b
import d.g.a.c.i.g_2

/**
 * @Description: 降雨预警预测
 */
class RainWarningActivity : BaseActivity(){

    var binding: ActivityRainWarningBinding? = null

    var viewModel: RainWarningViewModel? = null

    var map: a_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent and then bound, so the binding's root becomes the
        // content view.
        val mView = layoutInflater.inflate(R.layout.activity_rain_warning, null, false)
        binding = ActivityRainWarningBinding.bind(mView)
        setContentView(binding?.root)

        ImmersionBar.with(this).statusBarView(binding?.weatherStatusBarView).statusBarDarkFont(true).statusBarColor(R.color.transparent).init()

        viewModel = ViewModelProvider(this).get(RainWarningViewModel::class.java)

        // The map view must receive onCreate with the saved state before its map object is read;
        // the matching onResume, onPause and onDestroy calls below complete its lifecycle.
        binding?.map?.onCreate(savedInstanceState)
        map = binding?.map?.map

        // 地图移动到当前城市并添加定位标记
        val areaEntity = AreaRepository.getCurrentArea()
        // Camera moves and the marker are skipped when there is no map or no current area; each
        // map call is wrapped separately so one failure does not stop the rest.
        map?.let {
            if (areaEntity != null) {
                val latLngUpdate: e = l1.M(d.g.a.c.i.e(areaEntity.lat, areaEntity.lng))
                try {
                    (it.a as z).C(latLngUpdate)
                } catch (throwable: Throwable) {
                    a1.f(throwable, "AMap", "moveCamera")
                }

                // Zoom level 8.0 is applied after centring on the area's lat/lng, so the view ends
                // up centred and zoomed.
                val zoomOptions: d_2 = t5()
                zoomOptions.a = d_2.a_2.zoomTo
                zoomOptions.d_4 = 8.0f
                val zoomUpdate = e(zoomOptions)
                try {
                    (it.a as z).C(zoomUpdate)
                } catch (throwable: Throwable) {
                    a1.f(throwable, "AMap", "moveCamera")
                }

                val markerOptions = g_2()
                markerOptions.a = d.g.a.c.i.e(areaEntity.lat, areaEntity.lng)
                // The icon is null when no context is available or decoding fails; the marker is
                // still added with that null icon.
                val icon: d.g.a.c.i.a_2? = try {
                    val context: Context? = p.c_3
                    if (context != null) {
                        b.b(BitmapFactory.decodeStream(context.resources.openRawResource(R.mipmap.ic_map_location)))
                    } else {
                        null
                    }
                } catch (throwable: Throwable) {
                    a1.f(throwable, "BitmapDescriptorFactory", "fromResource")
                    null
                }
                // The icon list is reset to hold exactly one entry, so repeated setup never stacks
                // icons.
                try {
                    if (markerOptions.k == null) {
                        markerOptions.k = ArrayList()
                    }
                    markerOptions.k.clear()
                    markerOptions.k.add(icon)
                } catch (throwable: Throwable) {
                }
                try {
                    (it.a as z).n(markerOptions)
                } catch (throwable: Throwable) {
                    a1.f(throwable, "AMap", "addMarker")
                }
            }
        }

        // 监听分钟级降水数据变化
        viewModel?.rainWarning?.observe(this){
            renderRainWarning(it)
        }

        // The current area is read again here; with no area the title, city name and request are
        // all skipped, and the page stays empty.
        val areaEntity1 = AreaRepository.getCurrentArea()
        if (areaEntity1 != null) {

            binding?.titleBar?.setTitle(areaEntity1.areaName)
            binding?.tvCityName?.text = areaEntity1.areaName
            binding?.imgLocation?.visibility = if (areaEntity1.isLocationCity) View.VISIBLE else View.GONE

            viewModel?.let {
                // If the area yields no request parameters, no request is sent and the chart never
                // renders.
                ApiService.getInstance().rainWarning(areaEntity1.convertHttpMap() ?: return@let)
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

        // Missing data or rain info leaves the description and chart unchanged.
        if (data == null) {
            return
        }

        val rainInfo= data.rainInfo
        if (rainInfo == null) {
            return
        }

        // 显示降雨文字描述
        binding?.tvRainDes?.text = rainInfo.des

        val rainFall = rainInfo.rainFall?.map { it.toFloat() }
        // Three intensity labels pair with four level boundaries (0, 0.25, 0.5, 1), one more
        // boundary than labels so each label sits between two levels.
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
        // The chart is initialised only when rainfall values exist; an empty or missing rainfall
        // list leaves it untouched.
        if (rainfallView != null && !rainFall.isNullOrEmpty() && !timeList.isNullOrEmpty() && !levelList.isNullOrEmpty()) {
            rainfallView.init(rainFall, timeList, levelList)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.map?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding?.map?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.map?.onResume()
    }

}
