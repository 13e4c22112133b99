/*
 * Gson model of a city AQI ranking. It holds the full list, two ranking numbers, and the entries
 * under best and bad, all typed by its own nested item class. It reads the same JSON keys as
 * DTOAqi.DTOCityRank but exposes them as allList, best and bad.
 */
package com.lanberia.library_weather.weather.aqi.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.google.gson.annotations.SerializedName

class DTOCityRank : BaseDTO() {
    // 城市排行数据
    @SerializedName("all")
    var allList: List<DTOCityRankItem>? = null
    @SerializedName("ranking_all")
    var rankingAll: Int = 0
    @SerializedName("ranking_now")
    var rankingNow: Int = 0
    @SerializedName("best")
    var best: DTOCityRankItem? = null
    @SerializedName("bad")
    var bad: DTOCityRankItem? = null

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
