/*
 * Gson models for the fifteen-day forecast response: a list of day items, each with optional
 * weather, almanac, sun, tide, hourly and angling blocks. Every field is mutable and has a
 * default. A key missing from the JSON therefore leaves objects and strings null and numbers at
 * zero. Readers such as the view holders must null-check each block before use.
 */
package com.lanberia.library_weather.weather.fifteen.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.weather.tab.dto.DTOWeather
import com.google.gson.annotations.SerializedName

class DTOFifteen : BaseDTO() {

    /**
     * This is null when the key is absent and an empty list when the array is empty.
     */
    @SerializedName("weather_fifteen")
    var fifteenWeather: List<DTOFifteenItem>? = null

    /**
     * One day's entry. weather_hours reuses the hourly type from the tab weather models.
     */
    class DTOFifteenItem : BaseDTO() {
        @SerializedName("weather")
        var weather: DTOWeatherInfo? = null

        @SerializedName("almanac_info")
        var almanacInfo: DTOAlmanacInfo? = null

        @SerializedName("sun")
        var sun: DTOSun? = null

        @SerializedName("tide")
        var tide: DTOTide? = null

        @SerializedName("weather_hours")
        var weatherHours: List<DTOWeather.DTOWeatherHour>? = null

        /**
         * The property is named fish but reads the "angling" key. Renaming the property keeps the
         * JSON mapping, but editing the annotation changes it.
         */
        @SerializedName("angling")
        var fish: DTOFishInfo? = null
    }

    /**
     * 15天-天气信息
     */
    class DTOWeatherInfo : BaseDTO() {

        @SerializedName("date_week")
        var dateWeek: String? = null

        @SerializedName("date_month")
        var dateMonth: String? = null

        @SerializedName("date_time")
        var dateTime: String? = null

        /**
         * A missing code reads as 0, which cannot be told apart from a sent 0.
         */
        @SerializedName("weather_code")
        var weatherCode: Int = 0

        @SerializedName("weather_text")
        var weatherText: String? = null

        @SerializedName("wind_direction")
        var windDirection: String? = null

        @SerializedName("wind_speed")
        var windSpeed: String? = null

        @SerializedName("ultraviolet")
        var ultraviolet: String? = null

        /**
         * Missing numeric readings here default to 0f and look like real zeros.
         */
        @SerializedName("temp_high")
        var tempHigh: Float = 0f

        @SerializedName("temp_low")
        var tempLow: Float = 0f

        @SerializedName("humidity")
        var humidity: Float = 0f

        @SerializedName("visibility")
        var visibility: Float = 0f

        @SerializedName("air_pressure")
        var airPressure: Float = 0f

        @SerializedName("somatosensory")
        var somatosensory: String? = null

    }

    /**
     * 15天-黄历信息
     */
    class DTOAlmanacInfo : BaseDTO() {
        /**
         * The key "date" maps to dateYear, and "weekday" below maps to dateWeek.
         */
        @SerializedName("date")
        var dateYear: String? = null

        @SerializedName("lunar_month")
        var lunarMonth: String? = null

        @SerializedName("lunar_year")
        var lunarYear: String? = null

        @SerializedName("weekday")
        var dateWeek: String? = null

        @SerializedName("yi")
        var yi: String? = null

        @SerializedName("ji")
        var ji: String? = null
    }

    /**
     * 15天-日升日落
     */
    class DTOSun : BaseDTO() {
        /**
         * Times stay strings as sent; the sun view holder swaps null or empty ones for "00:00".
         */
        @SerializedName("sunset")
        var sunSet: String? = null

        @SerializedName("sunrise")
        var sunRise: String? = null
    }

    /**
     * 钓鱼
     */
    class DTOFishInfo : BaseDTO() {
        /**
         * level is 0 when the key is absent.
         */
        @SerializedName("level")
        var level: Int = 0

        @SerializedName("desc")
        var desc: String? = null

        @SerializedName("detail")
        var detail: String? = null
    }
}
