/*
 * Wraps the JSON "weather" array as a list of per-area entries, each holding the full area name,
 * weather code and text, and high and low temperatures.
 */
package com.lanberia.library_weather.weather.city.dto

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

/**
 * 城市天气列表数据
 */
class DTOCityWeatherList : BaseDTO() {
    @SerializedName("weather")
    var weatherCity: List<DTOCityWeather>? = null

    class DTOCityWeather : BaseDTO() {
        @SerializedName("area_full_name")
        var areaFullName: String? = null

        @SerializedName("weather_code")
        var weatherCode = 0

        @SerializedName("weather_text")
        var weatherText: String? = null

        /**
         * A missing temperature or code parses to 0, the same as a real zero value.
         */
        @SerializedName("temp_high")
        var tempHigh = 0f

        @SerializedName("temp_low")
        var tempLow = 0f
    }
}
