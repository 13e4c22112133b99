/*
 * Gson-mapped zodiac character payload. The JSON "list" array fills contentList, and each entry
 * supplies the label and content of one LabelContentAdapter row.
 */
package com.lanberia.library_weather.wnl.module.zodiac.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter

import com.google.gson.annotations.SerializedName

/**
 * 生肖性格
 */
class DTOZodiacCharacter: BaseDTO() {

    @SerializedName("list")
    var contentList: List<DTOContent>? = null

    class DTOContent: BaseDTO(), LabelContentAdapter.LabelContentItem {

        /**
         * The JSON key "title", not "name", fills this field, and getViewLabel returns it.
         */
        @SerializedName("title")
        var name: String? = null

        @SerializedName("content")
        var content: String? = null

        override fun getViewLabel(): String? = name

        override fun getViewContent(): String? = content
    }

}
