package com.lanberia.library_weather.weather.fifteen.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.weather.tab.dto.DTOWeather
import d.t.a.a.c

/**
 * Response for the fifteen-day page; each field is filled from the JSON key named in its
 * annotation.
 */
class DTOFifteen : BaseDTO() {

    @c("weather_fifteen")
    var fifteenWeather: List<DTOFifteenItem>? = null

    /**
     * One day of the fifteen-day forecast; every section may be null when the server omits it.
     */
    class DTOFifteenItem : BaseDTO() {
        @c("weather")
        var weather: DTOWeatherInfo? = null

        @c("almanac_info")
        var almanacInfo: DTOAlmanacInfo? = null

        @c("sun")
        var sun: DTOSun? = null

        @c("tide")
        var tide: DTOTide? = null

        @c("weather_hours")
        var weatherHours: List<DTOWeather.DTOWeatherHour>? = null

        /**
         * The JSON key is "angling" though the property is named fish.
         */
        @c("angling")
        var fish: DTOFishInfo? = null
    }

    /**
     * 15天-天气信息
     */
    class DTOWeatherInfo : BaseDTO() {

        @c("date_week")
        var dateWeek: String? = null

        @c("date_month")
        var dateMonth: String? = null

        @c("date_time")
        var dateTime: String? = null

        /**
         * Numeric fields default to zero when absent, so a zero cannot be told apart from missing
         * data.
         */
        @c("weather_code")
        var weatherCode: Int = 0

        @c("weather_text")
        var weatherText: String? = null

        @c("wind_direction")
        var windDirection: String? = null

        @c("wind_speed")
        var windSpeed: String? = null

        @c("ultraviolet")
        var ultraviolet: String? = null

        @c("temp_high")
        var tempHigh: Float = 0f

        @c("temp_low")
        var tempLow: Float = 0f

        @c("humidity")
        var humidity: Float = 0f

        @c("visibility")
        var visibility: Float = 0f

        @c("air_pressure")
        var airPressure: Float = 0f

        @c("somatosensory")
        var somatosensory: String? = null

    }

    /**
     * 15天-黄历信息
     */
    class DTOAlmanacInfo : BaseDTO() {
        /**
         * Filled from the key "date", not a year-only field.
         */
        @c("date")
        var dateYear: String? = null

        @c("lunar_month")
        var lunarMonth: String? = null

        @c("lunar_year")
        var lunarYear: String? = null

        @c("weekday")
        var dateWeek: String? = null

        @c("yi")
        var yi: String? = null

        @c("ji")
        var ji: String? = null
    }

    /**
     * 15天-日升日落
     */
    class DTOSun : BaseDTO() {
        /**
         * Kept as text; the view holder treats empty as "00:00".
         */
        @c("sunset")
        var sunSet: String? = null

        @c("sunrise")
        var sunRise: String? = null
    }

    /**
     * 钓鱼
     */
    class DTOFishInfo : BaseDTO() {
        /**
         * Zero when the key is absent.
         */
        @c("level")
        var level: Int = 0

        @c("desc")
        var desc: String? = null

        @c("detail")
        var detail: String? = null
    }
}
