/*
 * Gson response model for the AQI screen. The top level groups current readings, daily and hourly
 * series, nearby stations, a city ranking and suggestions, each as a nested class. Every field is
 * nullable or has a default, so a key missing from the JSON leaves null or zero.
 */
package com.lanberia.library_weather.weather.aqi.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.google.gson.annotations.SerializedName

class DTOAqi : BaseDTO() {
    /// 基本aqi
    @SerializedName("aqi_info")
    var aqiInfo: DTOAqiInfo? = null

    // 每日aqi数据
    @SerializedName("aqi_days")
    var aqiDays: List<DTOAqiDay>? = null

    /**
     * Read by AqiStationDataViewHolder, which shows at most three entries until expanded.
     */
    @SerializedName("station_data")
    var stationData: List<DTOStationData>? = null // 周边站点数据

    // 城市排行数据
    @SerializedName("city_rank")
    var cityRank: DTOCityRank? = null

    // 生活建议
    @SerializedName("suggest")
    var suggest: List<DTOSuggest>? = null

    /**
     * The pollutant values are floats that AqiHeaderViewHolder shows truncated to Int and colors
     * by raw value, so a missing key reads as 0 and gets level 1.
     */
    class DTOAqiInfo : BaseDTO() {
        @SerializedName("aqi")
        var aqi: Float = 0f

        @SerializedName("aqi_text")
        var aqiText: String? = null

        @SerializedName("aqi_desc")
        var aqiDesc: String? = null

        @SerializedName("pm25")
        var pm25: Float = 0f

        @SerializedName("pm10")
        var pm10: Float = 0f

        @SerializedName("co")
        var co: Float = 0f

        @SerializedName("no2")
        var no2: Float = 0f

        @SerializedName("o3")
        var o3: Float = 0f

        @SerializedName("so2")
        var so2: Float = 0f
    }

    class DTOSuggest : BaseDTO() {
        // 标题
        @SerializedName("title")
        var title: String? = null

        // 简略介绍
        @SerializedName("desc")
        var desc: String? = null

        // 详细介绍
        @SerializedName("detail")
        var detail: String? = null

        // 配图
        @SerializedName("img_url")
        var imgUrl: String? = null
    }


    /**
     * Each day carries its own hourly list in aqiHours, so hourly data is reached only through a
     * day.
     */
    class DTOAqiDay : BaseDTO() {
        @SerializedName("date_month")
        var dateMonth: String? = null

        @SerializedName("date_week")
        var dateWeek: String? = null

        @SerializedName("type")
        var type: Int = 0

        @SerializedName("aqi")
        var aqi: Float = 0f

        @SerializedName("aqi_text")
        var aqiText: String? = null

        @SerializedName("aqi_hours")
        var aqiHours: List<DTOAqiHour>? = null
    }


    class DTOAqiHour : BaseDTO() {
        // 小时
        @SerializedName("hour_text")
        var dateHour: String? = null

        // 该 小时 空气质量
        @SerializedName("aqi")
        var aqi: Float = 0f

        // 文字描述
        @SerializedName("aqi_text")
        var aqiText: String? = null

        @SerializedName("type")
        var type: Int = 0

        // 是否当前小时
        @SerializedName("is_current")
        var current: Int = 0
    }

    /**
     * Here aqi is declared Int, unlike the Float aqi in DTOAqiInfo and DTOAqiDay.
     */
    class DTOStationData : BaseDTO() {
        @SerializedName("station")
        var station: String? = null

        @SerializedName("aqi")
        var aqi: Int = 0

        @SerializedName("aqi_text")
        var aqiText: String? = null

        @SerializedName("distance")
        var distance: Float = 0f
    }

    /**
     * Maps the same keys as the standalone DTOCityRank class under different field names
     * (cityList, cityBest, cityBad); the two types are distinct and not interchangeable.
     */
    class DTOCityRank : BaseDTO() {
        @SerializedName("all")
        var cityList: List<DTOCityRankItem>? = null

        @SerializedName("ranking_all")
        var rankingAll: Int = 0

        @SerializedName("ranking_now")
        var rankingNow: Int = 0

        @SerializedName("best")
        var cityBest: DTOCityRankItem? = null

        @SerializedName("bad")
        var cityBad: DTOCityRankItem? = null
    }

    /**
     * Has the same keys and field names as DTOCityRank.DTOCityRankItem, yet is a distinct type.
     */
    class DTOCityRankItem : BaseDTO() {
        @SerializedName("province")
        var province: String? = null

        @SerializedName("city")
        var city: String? = null

        @SerializedName("aqi")
        var aqi: Int = 0

        @SerializedName("aqi_text")
        var aqiText: String? = null

        @SerializedName("ranking")
        var ranking: Int = 0
    }
}
