package com.lanberia.library_weather.weather.city.dto

import com.lanberia.library_base.http.data.BaseDTO

import d.t.a.a.c

/**
 * 选择城市信息。
 */
class DTOSelectCity : BaseDTO() {

    /**
     * Hot areas and the full area list arrive in one response and may each be null.
     */
    @c("hot")
    var hotAreaInfo: List<DTOAreaInfo>? = null

    @c("area")
    var areaInfo: List<DTOAreaInfo>? = null
}
