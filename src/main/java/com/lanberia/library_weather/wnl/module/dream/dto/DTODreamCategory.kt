/*
 * Gson mapping for the dream category response. It holds a dream_hot list of popular entries and a
 * dream_classify list of categories, each with a name, an icon string and its own
 * grandson_classify list of titled entries. Any list the JSON omits stays null, and a missing
 * dreamId stays 0.
 */
package com.lanberia.library_weather.wnl.module.dream.dto

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

/**
 * 해몽 분류 및 인기 목록 모델
 */
class DTODreamCategory : BaseDTO() {
    class DTODreamHotItem : BaseDTO() {
        @SerializedName("dream_id")
        var dreamId: Long = 0

        @SerializedName("title")
        var title: String? = null
    }

    class DTODreamCategoryListItem : BaseDTO() {
        @SerializedName("dream_sort_title")
        var title: String? = null

        @SerializedName("dream_id")
        var dreamId: Long = 0
    }

    class DTODreamCategoryItem : BaseDTO() {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("icon")
        var icon: String? = null

        @SerializedName("grandson_classify")
        var categoryContentList: MutableList<DTODreamCategoryListItem>? = null
    }

    @SerializedName("dream_hot")
    var hotList: MutableList<DTODreamHotItem>? = null

    @SerializedName("dream_classify")
    var categoryList: MutableList<DTODreamCategoryItem>? = null
}
