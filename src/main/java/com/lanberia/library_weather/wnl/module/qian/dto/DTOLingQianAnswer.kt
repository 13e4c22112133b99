/*
 * Gson-mapped answer for one drawn divination slip. It carries the payment terms: a
 * divination_is_show flag, the pay platforms, original and current price strings, and pay type. It
 * also carries the slip's code, id, poetry lines, note, topic, level and sort. The labelled answer
 * and hide sections use the nested label/content type.
 */
package com.lanberia.library_weather.wnl.module.qian.dto

import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.http.data.BaseDTO

class DTOLingQianAnswer : BaseDTO() {

    @SerializedName("divination_is_show")
    var isLocked = 0

    @SerializedName("divination_pay_platform")
    var payPlatform: MutableList<String>? = null

    @SerializedName("divination_pay_original_price")
    var payOriginalPrice: String? = null

    @SerializedName("divination_pay_price")
    var payPrice: String? = null

    @SerializedName("divination_pay_type")
    var payType = 0

    @SerializedName(value = "code")
    var code: String? = null

    /**
     * 签ID
     */
    @SerializedName(value = "id")
    var id: Int = 0

    /**
     * The property name portry differs from its JSON key poetry, so code must use the property
     * name while the payload uses the key.
     */
    @SerializedName("poetry")
    var portry: MutableList<String>? = null

    @SerializedName("answer")
    var answer: MutableList<DTOLingQianContent>? = null

    @SerializedName("hide")
    var hide: MutableList<DTOLingQianContent>? = null

    @SerializedName("note")
    var note: String? = null

    @SerializedName("topic")
    var topic: String? = null

    @SerializedName("level")
    var level: String? = null

    @SerializedName(value = "sort")
    var sort: String? = null

    /**
     * One shape serves both the answer and hide lists, each item being a label and its content;
     * either list stays null when its key is absent.
     */
    class DTOLingQianContent : BaseDTO() {
        @SerializedName("label")
        var label: String? = null

        @SerializedName("content")
        var content: String? = null
    }
}
