/*
 * Holds one area record that Gson fills through the SerializedName keys: the administrative names
 * from province down to town, the joined full name, coordinates, search text and the next area
 * level. The fields uiType, keyword and title have no SerializedName, so Gson matches them by
 * their own field names.
 */
package com.lanberia.library_weather.weather.city.dto

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

/**
 * 区域数据
 */
class DTOAreaInfo : BaseDTO() {

    /**区域码*/
    @SerializedName("area_id")
    var areaId: Int = 0

    /**区域级别类型*/
    @SerializedName("area_type")
    var areaType: Int = 0

    /**区域名称*/
    @SerializedName("area_name")
    var areaName: String? = null

    /**省，直辖市名称*/
    @SerializedName("prov_name")
    var provName: String? = null

    /**地市名称*/
    @SerializedName("city_name")
    var cityName: String? = null

    /**县城名称*/
    @SerializedName("coun_name")
    var counName: String? = null

    /**乡镇名称*/
    @SerializedName("town_name")
    var townName: String? = null

    /**省市县乡镇拼接*/
    @SerializedName("area_full_name")
    var areaFullName: String? = null

    /**
     * Latitude and longitude default to 0.0 when the JSON omits them, so a missing location reads
     * as the point 0.0, 0.0.
     */
    @SerializedName("lat")
    var lat: Double = 0.0
    @SerializedName("lng")
    var lng: Double = 0.0

    @SerializedName("search_text")
    var searchText: String? = null

    /**
     * uiType starts at 0, which equals neither companion constant.
     */
    var uiType = 0
    var keyword: String? = null
    var title: String? = null

    @SerializedName("next_area_type")
    var nextAreaType: Int = 0

    companion object {
        const val TYPE_TITLE = 1 //标题的类型
        const val TYPE_TITLE_LEVEL: Int = 2 //带层级的类型
    }
}
