package com.lanberia.library_weather.weather.city.dto

import com.lanberia.library_base.http.data.BaseDTO

import d.t.a.a.c

/**
 * 城市搜索的数据
 */
class DTOSearchCity : BaseDTO() {

    /**关键词*/
    var keyword: String? = null

    @c("area")
    var searchArea: List<DTOAreaInfo>? = null
}
