/*
 * Gson-mapped content for the divination home page: title and two description texts, a list of tag
 * strings, four background image URLs, and the slips on offer, each holding only an id, level and
 * sort.
 */
package com.lanberia.library_weather.wnl.module.qian.dto

import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.http.data.BaseDTO

class DTOLingQianPage : BaseDTO() {
    @SerializedName("divination_title")
    var title: String? = null

    @SerializedName("divination_desc_one")
    var descOne: String? = null

    @SerializedName("divination_desc_two")
    var descTwo: String? = null

    /**
     * divination_desc_title arrives as a JSON array, so despite the title-like key it maps to a
     * string list.
     */
    @SerializedName("divination_desc_title")
    var tagList: MutableList<String>? = null

    @SerializedName("divination_left_background")
    var topLeftUrl: String? = null

    @SerializedName("divination_right_background")
    var topRightUrl: String? = null

    @SerializedName("divination_background")
    var godUrl: String? = null

    @SerializedName("divination_top_background")
    var topUrl: String? = null

    @SerializedName("divination_list")
    var list: MutableList<DTOLingQianList>? = null

    /**
     * Each entry holds only id, level and sort, so the code and other answer fields are not on
     * this page.
     */
    class DTOLingQianList : BaseDTO() {

        /**
         * 签ID
         */
        @SerializedName(value = "id")
        var id: Int = 0

        @SerializedName("level")
        var level: String? = null

        @SerializedName(value = "sort")
        var sort: String? = null
    }
}
