package com.lanberia.library_weather.weather.forty.dto

import com.lanberia.library_base.http.data.BaseDTO

import d.t.a.a.c

class DTOForty : BaseDTO() {
    @c("temperature")
    var temperature: DTOTemperature? = null

    @c("rain")
    var rain: DTORain? = null

    @c("weather_list")
    var weatherList: List<DTOFortyItem>? = null

    class DTOTemperature : BaseDTO() {
        @c("label_main")
        var labelMain: String? = null
        @c("label_sub")
        var labelSub: String? = null

        @c("page_title")
        var pageTitle: String? = null

        @c("top_right_title")
        var topRightTitle: String? = null

        @c("detail_list")
        var detailList: List<DTODetailItem>? = null
    }

    /**
     * Same shape as DTOTemperature, keyed separately under "rain".
     */
    class DTORain : BaseDTO() {
        @c("label_main")
        var labelMain: String? = null
        @c("label_sub")
        var labelSub: String? = null

        @c("page_title")
        var pageTitle: String? = null

        @c("top_right_title")
        var topRightTitle: String? = null

        @c("detail_list")
        var detailList: List<DTODetailItem>? = null
    }

    class DTODetailItem : BaseDTO() {
        @c("date")
        var date: String? = null

        @c("temp")
        var temp: String? = null

        @c("weather_code")
        var weatherCode: Int = 0

        @c("weather_text")
        var weatherText: String? = null
    }


    class DTOFortyItem : BaseDTO {
        constructor()
        constructor(isEmpty: Boolean) {
            this.isEmpty = isEmpty
        }
        // 标记是否为空
        var isEmpty: Boolean = false
        /**
         * Epoch milliseconds; the view holder aligns it to local midnight to pick its chart
         * column.
         */
        @c("timestamp")
        var timestamp: Long = 0

        @c("weather_code")
        var weatherCode: Int = 0

        @c("temp")
        var temp: Float = 0f

        /**
         * The chart plots this value truncated toward zero, so 25.9 is drawn as 25.
         */
        @c("temp_high")
        var tempHigh: Float = 0f

        @c("temp_low")
        var tempLow: Float = 0f

        @c("weather_text")
        var weatherText: String? = null

        /**
         * 1 means rain; any other value counts as no rain.
         */
        @c("is_rain")
        var isRain: Int = 0

        /**
         * 1 means snow; any other value counts as no snow.
         */
        @c("is_snow")
        var isSnow: Int = 0

        @c("wind_direction")
        var windDirection: String? = null

        @c("windSpeedText")
        var windSpeedText: String? = null

        @c("almanac_info")
        var almanacInfo: DTOAlmanacInfo? = null

        @c("weather_situation")
        var weatherSituations: List<DTOWeatherSituation>? = null
    }

    class DTOWeatherSituation : BaseDTO() {
        @c("color")
        var color: String? = null

        @c("text")
        var text: String? = null
    }

    class DTOAlmanacInfo : BaseDTO() {
        @c("date_week")
        var dateWeek: String? = null

        @c("date_year")
        var dateYear: String? = null

        @c("lunar_year")
        var lunarYear: String? = null

        @c("lunar_month")
        var lunarMonth: String? = null
    }


}
