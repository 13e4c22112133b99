/*
 * Gson-mapped zodiac pairing payload holding two arrays: "tag" entries become DTOTag, and
 * "content" entries become DTOContent rows that supply a label and content to LabelContentAdapter.
 */
package com.lanberia.library_weather.wnl.module.zodiac.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter

import com.google.gson.annotations.SerializedName

/**
 * 生肖配对
 */
class DTOZodiacCompare: BaseDTO() {
    @SerializedName("tag")
    var tagList: List<DTOTag>? = null

    @SerializedName("content")
    var contentList: List<DTOContent>? = null

    /**
     * Has the same two fields as DTOContent but does not implement LabelContentItem.
     */
    class DTOTag: BaseDTO() {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("content")
        var content: String? = null
    }

    /**
     * Here the label comes from the JSON key "name", unlike the character entry, which reads
     * "title".
     */
    class DTOContent: BaseDTO(), LabelContentAdapter.LabelContentItem {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("content")
        var content: String? = null

        override fun getViewLabel(): String? = name

        override fun getViewContent(): String? = content
    }
}
