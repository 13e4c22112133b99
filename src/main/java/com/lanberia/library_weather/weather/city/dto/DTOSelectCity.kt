/*
 * Holds the city picker's two JSON lists, the "hot" areas and the full "area" list; each is null
 * when its key is absent.
 */
package com.lanberia.library_weather.weather.city.dto

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

/**
 * 选择城市信息。
 */
class DTOSelectCity : BaseDTO() {

    @SerializedName("hot")
    var hotAreaInfo: List<DTOAreaInfo>? = null

    @SerializedName("area")
    var areaInfo: List<DTOAreaInfo>? = null
}
