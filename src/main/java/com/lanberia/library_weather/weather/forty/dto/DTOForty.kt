/*
 * Holds the Gson-mapped forty-day response: a temperature block and a rain block with header texts
 * and a detail list, plus weather_list, the daily items the chart is built from. Each field is
 * bound to its JSON key by @SerializedName; absent keys leave the declared defaults, null for
 * objects and 0 for numbers.
 */
package com.lanberia.library_weather.weather.forty.dto

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

class DTOForty : BaseDTO() {
    @SerializedName("temperature")
    var temperature: DTOTemperature? = null

    @SerializedName("rain")
    var rain: DTORain? = null

    @SerializedName("weather_list")
    var weatherList: List<DTOFortyItem>? = null

    class DTOTemperature : BaseDTO() {
        @SerializedName("label_main")
        var labelMain: String? = null
        @SerializedName("label_sub")
        var labelSub: String? = null

        @SerializedName("page_title")
        var pageTitle: String? = null

        @SerializedName("top_right_title")
        var topRightTitle: String? = null

        @SerializedName("detail_list")
        var detailList: List<DTODetailItem>? = null
    }

    /**
     * Same keys and shape as DTOTemperature, kept as its own type for the rain block.
     */
    class DTORain : BaseDTO() {
        @SerializedName("label_main")
        var labelMain: String? = null
        @SerializedName("label_sub")
        var labelSub: String? = null

        @SerializedName("page_title")
        var pageTitle: String? = null

        @SerializedName("top_right_title")
        var topRightTitle: String? = null

        @SerializedName("detail_list")
        var detailList: List<DTODetailItem>? = null
    }

    class DTODetailItem : BaseDTO() {
        @SerializedName("date")
        var date: String? = null

        @SerializedName("temp")
        var temp: String? = null

        /**
         * A missing weather_code reads as 0, the same as an explicit code 0.
         */
        @SerializedName("weather_code")
        var weatherCode: Int = 0

        @SerializedName("weather_text")
        var weatherText: String? = null
    }


    /**
     * One daily entry of weather_list. The Boolean constructor lets code build a placeholder
     * marked by isEmpty; the chart code in FortyTempViewHolder does not read that flag.
     */
    class DTOFortyItem : BaseDTO {
        constructor()
        constructor(isEmpty: Boolean) {
            this.isEmpty = isEmpty
        }
        // 标记是否为空
        var isEmpty: Boolean = false
        @SerializedName("timestamp")
        var timestamp: Long = 0

        @SerializedName("weather_code")
        var weatherCode: Int = 0

        @SerializedName("temp")
        var temp: Float = 0f

        /**
         * The chart plots only this value, truncated to Int.
         */
        @SerializedName("temp_high")
        var tempHigh: Float = 0f

        @SerializedName("temp_low")
        var tempLow: Float = 0f

        @SerializedName("weather_text")
        var weatherText: String? = null

        /**
         * Kept as an Int flag; the chart treats only 1 as true.
         */
        @SerializedName("is_rain")
        var isRain: Int = 0

        @SerializedName("is_snow")
        var isSnow: Int = 0

        @SerializedName("wind_direction")
        var windDirection: String? = null

        /**
         * This key is camelCase, unlike the snake_case keys around it, so the JSON must use that
         * exact spelling.
         */
        @SerializedName("windSpeedText")
        var windSpeedText: String? = null

        @SerializedName("almanac_info")
        var almanacInfo: DTOAlmanacInfo? = null

        @SerializedName("weather_situation")
        var weatherSituations: List<DTOWeatherSituation>? = null
    }

    class DTOWeatherSituation : BaseDTO() {
        @SerializedName("color")
        var color: String? = null

        @SerializedName("text")
        var text: String? = null
    }

    class DTOAlmanacInfo : BaseDTO() {
        @SerializedName("date_week")
        var dateWeek: String? = null

        @SerializedName("date_year")
        var dateYear: String? = null

        @SerializedName("lunar_year")
        var lunarYear: String? = null

        @SerializedName("lunar_month")
        var lunarMonth: String? = null
    }


}
