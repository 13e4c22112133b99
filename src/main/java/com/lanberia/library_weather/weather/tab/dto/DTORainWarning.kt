/*
 * Holds a rain warning payload that Gson fills from a JSON object with a "weather" part and a
 * "rain" part, each mapped through @SerializedName onto its own nested DTO. Either part stays null
 * when its key is absent. Inside them, absent keys leave numbers at 0 and strings at null, so a
 * real reading of 0 cannot be told apart from a missing one.
 */
package com.lanberia.library_weather.weather.tab.dto

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

/**
 * 雨预警
 */
class DTORainWarning : BaseDTO() {

    /**
     * 实时天气
     */
    @SerializedName("weather")
    var weatherInfo: DTOWeatherInfo? = null

    /**
     * 雨量信息
     */
    @SerializedName("rain")
    var rainInfo: DTORainInfo? = null

    /**
     * Current conditions: temperature, humidity, pressure and visibility are floats, while
     * ultraviolet, feel and wind are kept as the strings the server sends.
     */
    class DTOWeatherInfo : BaseDTO() {
        @SerializedName("temperature")
        var temperature: Float = 0f

        /** 湿度*/
        @SerializedName("humidity")
        var humidity: Float = 0f

        /**紫外线 */
        @SerializedName("ultraviolet")
        var ultraviolet: String? = null

        /** 体感*/
        @SerializedName("somatosensory")
        var somatosensory: String? = null

        /** 风向*/
        @SerializedName("wind_direction")
        var windDirection: String? = null

        /** 风力速度*/
        @SerializedName("wind_speed")
        var windSpeed: String? = null

        /** 气压*/
        @SerializedName("air_pressure")
        var airPressure: Float = 0f

        /**可见度*/
        @SerializedName("visibility")
        var visibility: Float = 0f

        /** 天气代码*/
        @SerializedName("weather_code")
        var weatherCode: Int = 0

        /** 天气描述*/
        @SerializedName("weather_text")
        var weatherText: String? = null
    }

    /**
     * rainFall keeps the amounts in the order sent and is null, not empty, when the key is
     * missing.
     */
    class DTORainInfo : BaseDTO() {
        /** 预报信息*/
        @SerializedName("des")
        var des: String? = null

        /** 预计降雨量*/
        @SerializedName("rain_fall")
        var rainFall: MutableList<Float>? = null
    }
}
