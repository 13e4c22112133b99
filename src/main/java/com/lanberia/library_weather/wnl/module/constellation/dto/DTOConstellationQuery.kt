/*
 * Gson response model for a constellation query. It keeps the constellation's name, a list of
 * basic info records and a list of feature entries. Only the feature entries implement
 * LabelContentItem, so only they can go straight into a LabelContentAdapter.
 */
package com.lanberia.library_weather.wnl.module.constellation.dto

import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter.LabelContentItem

class DTOConstellationQuery : BaseDTO() {
    @SerializedName("name")
    var name: String? = null

    /**
     * The field names differ from the JSON keys: infos is filled from "new_base_info" and
     * contentList from "features_info".
     */
    @SerializedName("new_base_info")
    var infos: List<DTOInfo>? = null

    class DTOInfo : BaseDTO() {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("content")
        var content: String? = null
    }

    @SerializedName("features_info")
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
