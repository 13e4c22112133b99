package com.lanberia.library_weather.weather.aqi.dto

import com.lanberia.library_base.http.data.BaseDTO
import d.t.a.a.c

/**
 * Absent numeric fields keep their defaults of 0 and 0f. Absent objects and lists stay null, so
 * readers must null-check them.
 */
class DTOAqi : BaseDTO() {
    /// 基本aqi
    @c("aqi_info")
    var aqiInfo: DTOAqiInfo? = null

    // 每日aqi数据
    @c("aqi_days")
    var aqiDays: List<DTOAqiDay>? = null

    @c("station_data")
    var stationData: List<DTOStationData>? = null // 周边站点数据

    // 城市排行数据
    @c("city_rank")
    var cityRank: DTOCityRank? = null

    // 生活建议
    @c("suggest")
    var suggest: List<DTOSuggest>? = null

    /**
     * A missing pollutant value reads as 0f. The header then shows "0" and colours it level_1, the
     * same as a real zero.
     */
    class DTOAqiInfo : BaseDTO() {
        @c("aqi")
        var aqi: Float = 0f

        @c("aqi_text")
        var aqiText: String? = null

        @c("aqi_desc")
        var aqiDesc: String? = null

        @c("pm25")
        var pm25: Float = 0f

        @c("pm10")
        var pm10: Float = 0f

        @c("co")
        var co: Float = 0f

        @c("no2")
        var no2: Float = 0f

        @c("o3")
        var o3: Float = 0f

        @c("so2")
        var so2: Float = 0f
    }

    class DTOSuggest : BaseDTO() {
        // 标题
        @c("title")
        var title: String? = null

        // 简略介绍
        @c("desc")
        var desc: String? = null

        // 详细介绍
        @c("detail")
        var detail: String? = null

        // 配图
        @c("img_url")
        var imgUrl: String? = null
    }


    class DTOAqiDay : BaseDTO() {
        @c("date_month")
        var dateMonth: String? = null

        @c("date_week")
        var dateWeek: String? = null

        @c("type")
        var type: Int = 0

        @c("aqi")
        var aqi: Float = 0f

        @c("aqi_text")
        var aqiText: String? = null

        @c("aqi_hours")
        var aqiHours: List<DTOAqiHour>? = null
    }


    class DTOAqiHour : BaseDTO() {
        // 小时
        @c("hour_text")
        var dateHour: String? = null

        // 该 小时 空气质量
        @c("aqi")
        var aqi: Float = 0f

        // 文字描述
        @c("aqi_text")
        var aqiText: String? = null

        @c("type")
        var type: Int = 0

        // 是否当前小时
        @c("is_current")
        var current: Int = 0
    }

    /**
     * This aqi is an Int, unlike the Float aqi in the info, day and hour classes.
     */
    class DTOStationData : BaseDTO() {
        @c("station")
        var station: String? = null

        @c("aqi")
        var aqi: Int = 0

        @c("aqi_text")
        var aqiText: String? = null

        @c("distance")
        var distance: Float = 0f
    }

    /**
     * This nested class has the same keys as the top-level DTOCityRank, but it is a separate type.
     * Instances of one cannot be used as the other.
     */
    class DTOCityRank : BaseDTO() {
        @c("all")
        var cityList: List<DTOCityRankItem>? = null

        @c("ranking_all")
        var rankingAll: Int = 0

        @c("ranking_now")
        var rankingNow: Int = 0

        @c("best")
        var cityBest: DTOCityRankItem? = null

        @c("bad")
        var cityBad: DTOCityRankItem? = null
    }

    class DTOCityRankItem : BaseDTO() {
        @c("province")
        var province: String? = null

        @c("city")
        var city: String? = null

        @c("aqi")
        var aqi: Int = 0

        @c("aqi_text")
        var aqiText: String? = null

        @c("ranking")
        var ranking: Int = 0
    }
}
