/*
 * Fetches the fifteen-day forecast for the current area and publishes it through fifteenData for
 * observers. loadFifteenWeather builds request parameters from AreaRepository and enqueues the
 * call. In each callback it posts a result, reports a stats event and then runs onFinished. A
 * successful non-null result is also stored in MMKV as JSON, with one cache entry per area name
 * and per anglingIndex flag.
 */
package com.lanberia.library_weather.weather.fifteen.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanberia.library_weather.weather.fifteen.dto.DTOFifteen
import com.tencent.mmkv.MMKV
import app.network.api.ApiService
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response
import app.stats.EventReporter
import app.stats.StatsEvent
import app.info.JsonUtils
import app.weather.area.repo.AreaRepository

class FifteenTabViewModel : ViewModel() {
    /**
     * Holds null after a missing area or any failed request, so observers must read null as no
     * data rather than as an unchanged value.
     */
    val fifteenData = MutableLiveData<DTOFifteen>()

    /**
     * postValue is used on every path, so the result can be delivered from any thread; onFinished
     * runs once per call, after the value is posted.
     */
    fun loadFifteenWeather(anglingIndex: Boolean, onFinished: (() -> Unit)?) {
        val area = AreaRepository.getCurrentArea()
        // With no current area nothing is requested; null is posted and onFinished is still
        // invoked so callers waiting on it are released.
        if (area == null) {
            fifteenData.postValue(null)
            onFinished?.invoke()
            return
        }
        val params = area.convertHttpMap().toMutableMap()
        // The extra parameter is added only when anglingIndex is true; otherwise the request
        // carries just the area's own map.
        if (anglingIndex && params != null) params["angling_index"] = "1"

        ApiService.instance().getFifteenWeather(params).enqueue(object : ApiCallback<DTOFifteen?>() {
            override fun onFailure(call: Call<ApiResponse<DTOFifteen?>?>, t: Throwable) {
                fifteenData.postValue(null)
                EventReporter.enqueue(StatsEvent().apply { name = "weather_http_fail"; addParam("module", "fifteen") })
                onFinished?.invoke()
            }

            override fun onUnsuccessful(response: Response<ApiResponse<DTOFifteen?>?>) {
                fifteenData.postValue(null)
                EventReporter.enqueue(StatsEvent().apply { name = "weather_http_fail"; addParam("module", "fifteen") })
                onFinished?.invoke()
            }

            override fun onSuccess(data: DTOFifteen?, code: Int, msg: String?) {
                // A null body still replaces the previous value, but only non-null data reaches
                // the cache below.
                fifteenData.postValue(data)
                if (area != null && data != null) {
                    val fullName = area.areaFullName
                    if (fullName != null) {
                        val jsonStr = JsonUtils.toJsonSafe(data)
                        if (!jsonStr.isNullOrEmpty()) {
                            // Including anglingIndex keeps the two response variants apart, e.g.
                            // an area whose full name is X, with the flag on, is stored under
                            // X_cache_key_fifteen_true.
                            val key = "${fullName}_cache_key_fifteen_$anglingIndex"
                            MMKV.defaultMMKV().encode(key, jsonStr)
                        }
                    }
                }
                EventReporter.enqueue(StatsEvent().apply { name = "weather_http_success"; addParam("module", "fifteen") })
                onFinished?.invoke()
            }
        })
    }
}
