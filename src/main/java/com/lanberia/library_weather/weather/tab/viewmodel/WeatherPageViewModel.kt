/*
 * Turns a weather response into an ordered list of row models published through tabModels, and
 * fetches that response for an area. loadWeather enqueues the home weather request, and its
 * success callback feeds buildTabModels. The same callback caches the response JSON in MMKV under
 * the area's full name, starts a widget weather request and queues a stats event. Failures and a
 * null area publish null, so observers must treat null as the failed or empty state. postValue is
 * used throughout, so any thread may publish.
 */
package com.lanberia.library_weather.weather.tab.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.ToastUtils
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel
import com.lanberia.library_weather.weather.tab.dto.DTOWeather
import com.tencent.mmkv.MMKV

import app.ad.config.AdConfigManager
import app.info.JsonUtils
import app.net.callback.ApiCallback
import app.stats.EventReporter
import app.stats.StatsEvent
import app.network.api.ApiService
import app.weather.alert.WidgetNotificationCallback
import app.weather.area.repo.AreaRepository
import com.blankj.utilcode.util.NetworkUtils
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response

class WeatherPageViewModel : ViewModel() {

    /**
     * Latest row list; null means the request failed or there was no area.
     */
    val tabModels = MutableLiveData<List<BaseWeatherTabModel?>?>()

    /**
     * Adds rows in a fixed order: header, 2003, hourly, fifteen-day, forty-day, life index, 1010,
     * 1011, video, then an optional 1007 row. isLoad false drops the template rows that follow the
     * hourly, fifteen-day and video rows. onRealTime gets the realtime weather code and isNight
     * flag before the list is built.
     */
    fun buildTabModels(
        weather: DTOWeather?,
        isLoad: Boolean = true,
        onRealTime: ((Int, Int) -> Unit?)? = null
    ) {
        // A null response publishes nothing, so observers keep their previous list.
        if (weather == null) {
            return
        }

        if (weather.weatherRealTime != null) {
            onRealTime?.invoke(weather.weatherRealTime!!.weatherCode, weather.weatherRealTime!!.isNight)
        }

        val list = mutableListOf<BaseWeatherTabModel?>()

        // The parse yields 1, so 1 is the style used when none has been stored.
        val weatherStyle = try {
            "1".toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

        // Any MMKV error gives 0, which selects the 1001 header.
        var appStyle = try {
            MMKV.defaultMMKV().decodeInt("kv_key_app_style", weatherStyle)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        // Example: with nothing stored, appStyle is 1 and the header is 1009; a stored 0 or 2
        // gives 1001.
        if (appStyle == 1) {
            list.add(BaseWeatherTabModel(1009, weather))
        } else {
            list.add(BaseWeatherTabModel(1001, weather))
        }
        list.add(BaseWeatherTabModel(2003, "10016templateE889"))
        // Sections are added only when their data exists. A response with no hours, fifteen-day,
        // forty-day, life index or video data and no ad place yields header, 2003, 1010 and 1011.
        if (!weather.weatherHours.isNullOrEmpty()) {
            list.add(BaseWeatherTabModel(1002, weather))
            if (isLoad) {
                list.add(BaseWeatherTabModel(2000, "10016templateXP"))
            }
        }
        if (!weather.weatherFifteens.isNullOrEmpty()) {
            list.add(BaseWeatherTabModel(1004, weather))
            if (isLoad) {
                list.add(BaseWeatherTabModel(2001, "10016templateNF"))
            }
        }

        if (weather.weatherForty != null) {
            list.add(BaseWeatherTabModel(1008, weather))
        }

        if (!weather.lifeIndex.isNullOrEmpty()) {
            list.add(BaseWeatherTabModel(1005, weather))
        }

        // Both rows are added for every non-null response, whatever it contains.
        list.add(BaseWeatherTabModel(1010, weather))
        list.add(BaseWeatherTabModel(1011, weather))

        if (weather.video != null) {
            list.add(BaseWeatherTabModel(1006, weather))
            if (isLoad) {
                list.add(BaseWeatherTabModel(2002, ""))
            }
        }

        // The 1007 row carries an empty string, not the weather, and appears whenever the ad
        // config returns a place for this lookup.
        val rewardVideo = AdConfigManager.getAdPlace("")
        if (rewardVideo != null) {
            list.add(BaseWeatherTabModel(1007, ""))
        }
        // Several posts before the main thread runs deliver only the last list.
        tabModels.postValue(list)
    }

    /**
     * Without a network only a toast is shown, and the request is still enqueued. A null area
     * skips the request and publishes null.
     */
    fun loadWeather(area: AreaEntity?, onRealTime: ((Int, Int) -> Unit?)?) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("请连接网络")
        }

        var call = area?.let {
            val params = it.convertHttpMap()
            val weatherHomeCall = ApiService.ApiServiceHolder.getInstance()
                .getWeatherHome(params)


            weatherHomeCall.enqueue(object : ApiCallback<DTOWeather>() {
                // An unsuccessful HTTP response and a transport failure are handled alike: null is
                // published and a weather_http_fail event with module home is queued.
                override fun onUnsuccessful(response: Response<ApiResponse<DTOWeather?>?>) {
                    tabModels.postValue(null)

                    EventReporter.enqueue(StatsEvent().apply {
                        this.name = "weather_http_fail"
                        addParam("module", "home")
                    })
                }

                override fun onFailure(call: Call<ApiResponse<DTOWeather?>?>, t: Throwable) {
                    tabModels.postValue(null)
                    EventReporter.enqueue(StatsEvent().apply {
                        this.name = "weather_http_fail"
                        addParam("module", "home")
                    })
                }

                override fun onSuccess(data: DTOWeather?, code: Int, msg: String?) {
                    // A null payload reaches buildTabModels, which returns without posting, so the
                    // previous list stays on screen.
                    val weather = if (data != null) {
                        data as DTOWeather?
                    } else {
                        null
                    }
                    buildTabModels(weather, true, onRealTime)

                    // Cache the weather JSON under the area's full name
                    area?.let {
                        val areaFullName = it.areaFullName
                        if (areaFullName != null && weather != null) {
                            val json = JsonUtils.toJsonSafe(weather)
                            if (!json.isNullOrEmpty()) {
                                // Example: an area whose full name is X is cached under
                                // X_cache_key_weather_home. Only non-empty JSON is written, so an
                                // empty result keeps the earlier cache.
                                val cacheKey = areaFullName + "_cache_key_weather_home"
                                MMKV.defaultMMKV().encode(cacheKey, json)
                            }
                        }
                    }

                    // The widget refresh runs after every successful home response and targets the
                    // default or location area, which may differ from area.
                    val lastAreaEntity = AreaRepository.getDefaultOrLocationArea()
                    lastAreaEntity?.let {
                        val widgetParams = it.convertHttpMap()
                        val widgetWeatherCall =
                            ApiService.ApiServiceHolder.getInstance().getWidgetWeather(
                                widgetParams
                            )
                        widgetWeatherCall.enqueue(WidgetNotificationCallback(it))
                    }
                    EventReporter.enqueue(StatsEvent().apply {
                        this.name = "weather_http_success"
                        addParam("module", "home")
                    })
                }
            })
            weatherHomeCall
        }

        // Null only when area is null. Otherwise the async callbacks publish the result.
        if (call == null) {
            tabModels.postValue(null)
        }
    }
}
