/*
 * Gson mapping for a dream search response: a list whose entries carry a title and a JSON id read
 * into dreamId. Missing fields stay null or 0.
 */
package com.lanberia.library_weather.wnl.module.dream.dto

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

/**
 * 해몽 검색 결과 모델
 */
class DTODreamSearch : BaseDTO() {
    class DTODreamSearchItem : BaseDTO() {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("id")
        var dreamId: Long = 0
    }

    @SerializedName("list")
    var list: MutableList<DTODreamSearchItem>? = null
}
