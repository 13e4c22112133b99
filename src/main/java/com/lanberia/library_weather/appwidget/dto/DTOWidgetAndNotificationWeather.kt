package com.lanberia.library_weather.appwidget.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.weather.tab.dto.DTOWeather
import com.google.gson.annotations.SerializedName

/**
 * Weather for the home-screen widgets and the resident notification: now, and the next three days.
 */
class DTOWidgetAndNotificationWeather : BaseDTO() {

    @SerializedName("weather_real_time")
    var weatherRealTime: DTOWeather.DTOWeatherRealTime? = null

    @SerializedName("weather_today")
    var weatherToday: DTOWeather.DTOWeatherDay? = null

    @SerializedName("weather_tomorrow")
    var weatherTomorrow: DTOWeather.DTOWeatherDay? = null

    @SerializedName("weather_after_tomorrow")
    var weatherAfterTomorrow: DTOWeather.DTOWeatherDay? = null

    /**
     * 语音播报文本
     */
    @SerializedName("voice")
    var voice: String? = null
}
