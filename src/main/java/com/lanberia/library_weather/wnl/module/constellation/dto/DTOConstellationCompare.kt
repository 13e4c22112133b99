/*
 * Gson response model for a constellation comparison. It holds two separate lists: "tag" items
 * kept as plain title/content records, and "content" items that implement LabelContentItem so they
 * can be handed to a LabelContentAdapter as label/body rows.
 */
package com.lanberia.library_weather.wnl.module.constellation.dto

import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter.LabelContentItem

class DTOConstellationCompare : BaseDTO() {
    @SerializedName("tag")
    var tags: List<DTOTags>? = null

    /**
     * DTOTags reads its name from the JSON key "title", while DTOContent below reads it from
     * "name".
     */
    class DTOTags : BaseDTO() {
        @SerializedName("title")
        var name: String? = null

        @SerializedName("content")
        var content: String? = null
    }

    @SerializedName("content")
    var contentList: List<DTOContent>? = null

    class DTOContent : BaseDTO(), LabelContentItem {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("content")
        var content: String? = null

        override fun getViewLabel(): String? {
            return name
        }

        override fun getViewContent(): String? {
            return content
        }
    }
}
