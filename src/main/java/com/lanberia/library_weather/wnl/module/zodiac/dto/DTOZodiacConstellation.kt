/*
 * Gson-mapped zodiac constellation payload. The JSON "content" array fills contentList, and each
 * entry's "name" and "content" become the label and body of a LabelContentAdapter row.
 */
package com.lanberia.library_weather.wnl.module.zodiac.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter

import com.google.gson.annotations.SerializedName

/**
 * 生肖星座
 */
class DTOZodiacConstellation: BaseDTO() {

    /**
     * Stays null when the response has no "content" key.
     */
    @SerializedName("content")
    var contentList: List<DTOContent>? = null

    class DTOContent: BaseDTO(), LabelContentAdapter.LabelContentItem {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("content")
        var content: String? = null

        override fun getViewLabel(): String? = name

        override fun getViewContent(): String? = content
    }
}
