/*
 * Fetches the forty-day forecast for the current area and publishes it through the fortyData
 * LiveData. On success the result is also saved as JSON in MMKV under a per-city key, and a stats
 * event is recorded. Every outcome that reaches the network ends by invoking the optional
 * callback, so callers can stop a loading state.
 */
package com.lanberia.library_weather.weather.forty.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response
import app.stats.EventReporter
import app.stats.StatsEvent
import app.info.JsonUtils
import app.network.api.ApiService
import app.weather.area.repo.AreaRepository
import com.lanberia.library_weather.weather.forty.dto.DTOForty
import com.tencent.mmkv.MMKV

class FortyTabViewModel : ViewModel() {

    /**
     * Holds the latest forecast. It is null after either failure path, and it is written with
     * postValue so the network callback thread can update it.
     */
    var fortyData = MutableLiveData<DTOForty?>()

    fun requestForty(callback: (() -> Unit)?) {
        // With no current area the method returns before any request, and the callback is not
        // invoked.
        val area = AreaRepository.getCurrentArea() ?: return
        val mapParams = area.convertHttpMap()
        ApiService.ApiServiceHolder.getInstance().getForty(mapParams)
            .enqueue(object : ApiCallback<DTOForty>() {

                override fun onSuccess(data: DTOForty?, code: Int, msg: String?) {
                    val fortyData = data as DTOForty?
                    this@FortyTabViewModel.fortyData.postValue(fortyData)

                    // 先存储
                    val cityName = area.areaFullName
                    // The cache is written only when both the city name and the data exist. The
                    // key is the full area name plus a fixed suffix, so area "A" is stored under
                    // "A_cache_key_forty".
                    if (cityName != null && fortyData != null) {
                        val jsonStr = JsonUtils.toJsonSafe(fortyData)
                        // If serialization yields null or an empty string, nothing is written and
                        // any earlier cached entry for the city stays as it was.
                        if (!jsonStr.isNullOrEmpty()) {
                            val cacheKey = cityName + "_cache_key_forty"
                            val mmkv = MMKV.defaultMMKV()
                            if (jsonStr != null) {
                                mmkv.encode(cacheKey, jsonStr)
                            } else {
                                mmkv.remove(cacheKey)
                            }
                        }
                    }

                    val statsEvent = StatsEvent()
                    statsEvent.name = "weather_http_success"
                    statsEvent.addParam("module", "forty")
                    EventReporter.enqueue(statsEvent)

                    // Runs after postValue has only queued the LiveData update, so observers may
                    // not have received the new value yet.
                    callback?.let { it() }
                }

                override fun onUnsuccessful(response: Response<ApiResponse<DTOForty?>?>) {
                    // The server replied but the call did not count as a success. The LiveData is
                    // cleared, a failure event is recorded and the callback still runs.
                    fortyData.postValue(null)
                    EventReporter.enqueue(StatsEvent().apply {
                        name = "weather_http_fail"
                        addParam("module", "forty")
                    })

                    callback?.let { it() }
                }

                override fun onFailure(call: Call<ApiResponse<DTOForty?>?>, t: Throwable) {
                    // The call itself failed with a Throwable. This path handles it the same way
                    // as an unsuccessful reply.
                    fortyData.postValue(null)
                    EventReporter.enqueue(StatsEvent().apply {
                        name = "weather_http_fail"
                        addParam("module", "forty")
                    })

                    callback?.let { it() }
                }
            })
    }
}
