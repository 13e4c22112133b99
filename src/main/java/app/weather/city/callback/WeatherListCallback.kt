/*
 * Stores each returned city weather in CityWeatherCache by full name after running the optional
 * onFinish hook; failures do nothing.
 */
package app.weather.city.callback

import com.lanberia.library_weather.weather.city.dto.DTOCityWeatherList

import app.net.callback.ApiCallback
import app.weather.city.cache.CityWeatherCache

import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Response
import retrofit2.Call

/**
 *  城市天气列表
 */
class WeatherListCallback(private val onFinish: (() -> Unit)?) : ApiCallback<DTOCityWeatherList>() {

    override fun onSuccess(data: DTOCityWeatherList?, statusCode: Int, error: String?) {
        // onFinish runs before the cache is filled, so it cannot read this response from the cache
        // synchronously; it is never called on failure.
        onFinish?.invoke()
        data?.weatherCity?.let {
            for (weather in it) {
                val fullName = weather.areaFullName
                // Entries without a full name are skipped; a repeated name keeps the last entry.
                fullName?.let { name ->
                    CityWeatherCache.weatherByArea[name] = weather
                }
            }
        }
    }

    override fun onFailure(call: Call<ApiResponse<DTOCityWeatherList?>?>, t: Throwable) {

    }

    override fun onUnsuccessful(response: Response<ApiResponse<DTOCityWeatherList?>?>) {

    }
}
