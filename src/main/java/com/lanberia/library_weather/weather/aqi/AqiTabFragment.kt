/*
 * Shows air-quality data for the current area as a refreshable list, with a background colour band
 * chosen from the AQI value. When the view is created, it first shows any copy cached in MMKV
 * under the area's full name, then requests fresh data. A successful reply is cached again under
 * the same key and drawn by showAqi, which rebuilds the adapter's whole item list. Pull-to-refresh
 * and becoming visible again after being hidden both repeat the request, and each reply path stops
 * the refresh animation and queues a success or failure statistics event.
 */
package com.lanberia.library_weather.weather.aqi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.FragmentAqiTabBinding
import com.lanberia.library_weather.weather.aqi.adapter.AqiTabAdapter
import com.lanberia.library_weather.weather.aqi.adapter.AqiTabModel
import com.lanberia.library_weather.weather.aqi.dto.DTOAqi
import com.lanberia.library_weather.weather.aqi.viewmodel.AqiTabViewModel
import com.tencent.mmkv.MMKV
import app.info.JsonUtils
import app.stats.EventReporter
import app.stats.StatsEvent
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response
import app.network.api.ApiService.ApiServiceHolder
import app.weather.area.repo.AreaRepository

class AqiTabFragment : BaseFragment() {
    private var binding: FragmentAqiTabBinding? = null
    private var adapter: AqiTabAdapter? = null

    /**
     * Read from the ARG_HAS_BACK argument in onCreateView, before onViewCreated uses it to show or
     * hide the back image; it stays false when there are no arguments or the key is absent.
     */
    private var hasBackButton = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this)[AqiTabViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.apply {
            hasBackButton = getBoolean(ARG_HAS_BACK, false)
        }
        binding = FragmentAqiTabBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * This runs only when the fragment is shown or hidden by a transaction, so returning to the
     * tab reloads data and reapplies the transparent status bar.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadAqiData()
            initStatusBar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.imgBack?.visibility = if (hasBackButton) View.VISIBLE else View.GONE

        adapter = AqiTabAdapter()
        binding?.recyclerAqi?.apply {
            this.adapter = this@AqiTabFragment.adapter
            layoutManager = LinearLayoutManager(activity)
        }

        binding?.refreshLayoutAqi?.apply {
            // Only pull-to-refresh is used; load-more is turned off because the list is always
            // replaced as a whole.
            setEnableLoadMore(false)
            setOnRefreshListener {
                loadAqiData()
            }
        }

        binding?.imgBack?.setOnClickListener {
            activity?.finish()
        }

        // 加载缓存数据
        val currentArea = AreaRepository.getCurrentArea()
        // The cache key is built as areaFullName plus the "_cache_key_aqi" suffix, the same key
        // onSuccess writes, so a cached reply is drawn at once and then overwritten when
        // loadAqiData succeeds. If MMKV throws or the entry is missing or empty, nothing is drawn
        // and the progress view stays until the network reply arrives.
        if(currentArea != null) {
            var dtoAqi: DTOAqi? = null
            currentArea.areaFullName?.let { areaFullName ->
                val cacheKey = areaFullName + "_cache_key_aqi"
                val cacheString = try {
                    MMKV.defaultMMKV().decodeString(cacheKey, null)
                } catch (e : Exception) {
                    e.printStackTrace()
                    null
                }
                if (!cacheString.isNullOrEmpty()) {
                    dtoAqi = JsonUtils.fromJsonClass(cacheString, DTOAqi::class.java)
                }
            }
            if(dtoAqi != null) {
                showAqi(dtoAqi)
            }
        }
        loadAqiData()
        initStatusBar()
    }

    private fun loadAqiData() {
        val areaEntity = AreaRepository.getCurrentArea()
        areaEntity?.apply {
            binding?.tvCityTitle?.text = areaName
        }

        // With no current area, no request is made and the title is left unchanged.
        if (areaEntity == null) return
        ApiServiceHolder.getInstance().getAqi(areaEntity.convertHttpMap())
            .enqueue(object : ApiCallback<DTOAqi?>() {
                // Both failure callbacks stop the refresh and report the same failure event; the
                // list keeps whatever was drawn before, cached or earlier data.
                override fun onUnsuccessful(response: Response<ApiResponse<DTOAqi?>?>) {
                    binding?.refreshLayoutAqi?.finishRefresh()

                    EventReporter.enqueue(StatsEvent().apply {
                        name = "weather_http_fail"
                        addParam("module", "")
                    })
                }

                override fun onFailure(call: Call<ApiResponse<DTOAqi?>?>, t: Throwable) {
                    binding?.refreshLayoutAqi?.finishRefresh()

                    EventReporter.enqueue(StatsEvent().apply {
                        name = "weather_http_fail"
                        addParam("module", "")
                    })
                }

                override fun onSuccess(data: DTOAqi?, statusCode: Int, msg: String?) {
                    binding?.refreshLayoutAqi?.finishRefresh()

                    // 缓存数据
                    areaEntity.areaFullName?.apply {
                        data?.run {
                            val dataString = JsonUtils.toJsonSafe(this)
                            if (!dataString.isNullOrEmpty()) {
                                MMKV.defaultMMKV().encode(this@apply + "_cache_key_aqi", dataString)
                            }
                        }
                    }

                    EventReporter.enqueue(StatsEvent().apply {
                        name = "weather_http_success"
                        addParam("module", "")
                    })
                    // A null body is still counted as a success, but showAqi ignores null, so the
                    // screen keeps its previous content.
                    showAqi(data)
                }
            })
    }

    private fun showAqi(data: DTOAqi?) {
        data?.run {
            binding?.progress?.visibility = View.GONE

            // A missing aqiInfo leaves the value at 0, which selects the lowest band.
            var aqi = 0f
            aqiInfo?.run {
                aqi = this.aqi
            }

            binding?.linearContainer?.apply {
                // Branches are tested top to bottom, so a shared boundary goes to the lower band:
                // 50 gives bg_0, 100 gives bg_1 and 300 gives bg_4. For example, 120 gives bg_2,
                // any value above 500 falls to bg_6, and negative values reuse bg_0.
                when {
                    aqi < 0 -> {
                        setBackgroundResource(R.drawable.shape_aqi_bg_0)
                    }
                    aqi in 0f..50f -> {
                        setBackgroundResource(R.drawable.shape_aqi_bg_0)
                    }
                    aqi in 50f..100f -> {
                        setBackgroundResource(R.drawable.shape_aqi_bg_1)
                    }
                    aqi in 100f..150f -> {
                        setBackgroundResource(R.drawable.shape_aqi_bg_2)
                    }
                    aqi in 150f..200f -> {
                        setBackgroundResource(R.drawable.shape_aqi_bg_3)
                    }
                    aqi in 200f..300f -> {
                        setBackgroundResource(R.drawable.shape_aqi_bg_4)
                    }
                    aqi in 300f..500f-> {
                        setBackgroundResource(R.drawable.shape_aqi_bg_5)
                    }
                    else -> {
                        setBackgroundResource(R.drawable.shape_aqi_bg_6)
                    }
                }
            }

            // Item view types of the AQI list
            val modelList = mutableListOf<AqiTabModel>()

            // Items are added in a fixed order: 1001 and 2001 always, 1002 and 2002 only when
            // aqiDays is non-empty, 1004 always, and 1003 last only when stationData is non-null
            // and non-empty. With neither days nor stations the list has three items; with both it
            // has six.
            modelList.add(AqiTabModel(this, 1001))
            modelList.add(AqiTabModel("", 2001))

            if(aqiDays?.isNotEmpty() == true) {
                modelList.add(AqiTabModel(this, 1002))
                modelList.add(AqiTabModel("", 2002))
            }

            modelList.add(AqiTabModel(this, 1004))

            stationData?.run {
                if(isNotEmpty()) {
                    modelList.add(AqiTabModel(data, 1003))
                }
            }

            // The whole list is replaced, so drawing the cached copy and then the network reply
            // never duplicates rows.
            adapter?.replaceItems(modelList)
        }
    }

    private fun initStatusBar() {
        activity?.apply {
            // The status bar is made fully transparent, and weatherStatusBarView takes its height
            // so content is not drawn under it.
            ImmersionBar.with(this)
                .statusBarView(binding?.weatherStatusBarView)
                .statusBarAlpha(0f)
                .statusBarColor(R.color.transparent)
                .init()
        }
    }

    companion object {
        const val ARG_HAS_BACK = "arg_has_back"
    }
}
