/*
 * Gson mapping for a blood compare result holding a title string and a content string, each null
 * when absent.
 */
package com.lanberia.library_weather.wnl.module.blood.dto

import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.http.data.BaseDTO

class DTOBloodCompare : BaseDTO() {
    // 标题
    @SerializedName("title")
    var title: String? = null

    // 内容
    @SerializedName("content")
    var content: String? = null
}
