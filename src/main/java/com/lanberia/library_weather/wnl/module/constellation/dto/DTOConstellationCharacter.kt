/*
 * Gson response model for constellation character text. The "content" array becomes a list of
 * name/content pairs. Each pair implements LabelContentItem, so a LabelContentAdapter shows name
 * as the label and content as the body text.
 */
package com.lanberia.library_weather.wnl.module.constellation.dto

import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter.LabelContentItem

class DTOConstellationCharacter : BaseDTO() {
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
