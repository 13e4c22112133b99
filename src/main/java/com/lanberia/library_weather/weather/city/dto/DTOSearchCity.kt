/*
 * Holds one city search result: the areas from the JSON "area" array, plus a keyword that Gson
 * maps by its field name.
 */
package com.lanberia.library_weather.weather.city.dto

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

/**
 * 城市搜索的数据
 */
class DTOSearchCity : BaseDTO() {

    /**关键词*/
    var keyword: String? = null

    @SerializedName("area")
    var searchArea: List<DTOAreaInfo>? = null
}
