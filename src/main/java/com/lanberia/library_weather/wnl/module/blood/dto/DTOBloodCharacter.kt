/*
 * Gson mapping for a blood character response: a top-level list of items, each holding a tag
 * string and a list of name/content pairs. DTOContent implements
 * LabelContentAdapter.LabelContentItem by returning name as the label and content as the content,
 * so that adapter can show the pairs.
 */
package com.lanberia.library_weather.wnl.module.blood.dto

import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter

class DTOBloodCharacter : BaseDTO() {
    @SerializedName("list")
    var list: List<DTOBloodItem>? = null

    class DTOBloodItem : BaseDTO() {
        // 内容
        @SerializedName("content")
        var contentList: List<DTOContent>? = null

        // 标记
        @SerializedName("tag")
        var tag: String? = null
    }

    class DTOContent : BaseDTO(), LabelContentAdapter.LabelContentItem {
        // 内容
        @SerializedName("content")
        var content: String? = null

        // 标记key
        @SerializedName("name")
        var name: String? = null

        override fun getViewLabel(): String? {
            return name
        }

        override fun getViewContent(): String? {
            return content
        }
    }
}
