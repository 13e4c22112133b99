/*
 * Gson mapping for one dream detail response: the dream id and content, plus divination fields
 * read as a show flag, a pay type, a pay platform list, and current and original price strings.
 */
package com.lanberia.library_weather.wnl.module.dream.dto

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

/**
 * 해몽 상세 페이지 모델
 */
class DTODreamDetail : BaseDTO() {
    @SerializedName("dream_id")
    var dreamId = 0

    @SerializedName("content")
    var content: String? = null

    @SerializedName("divination_is_show")
    var isLocked = 0

    @SerializedName("divination_pay_type")
    var payType = 0

    @SerializedName("divination_pay_platform")
    var payPlatform: MutableList<String?>? = null

    @SerializedName("divination_pay_price")
    var payPrice: String? = null

    @SerializedName("divination_pay_original_price")
    var payOriginPrice: String? = null
}
