package com.lanberia.library_weather.weather.aqi.dto

import com.lanberia.library_base.http.data.BaseDTO
import d.t.a.a.c

/**
 * This class is distinct from DTOAqi.DTOCityRank, although it reads the same keys. Its fields are
 * named allList, best and bad, not cityList, cityBest and cityBad.
 */
class DTOCityRank : BaseDTO() {
    // 城市排行数据
    @c("all")
    var allList: List<DTOCityRankItem>? = null
    @c("ranking_all")
    var rankingAll: Int = 0
    @c("ranking_now")
    var rankingNow: Int = 0
    @c("best")
    var best: DTOCityRankItem? = null
    @c("bad")
    var bad: DTOCityRankItem? = null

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
