/*
 * Gson-mapped page of divination history: a next_data string and a list of orders, each holding
 * the slip id, level, sort, slip code and creation time as strings.
 */
package com.lanberia.library_weather.wnl.module.qian.dto

import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.http.data.BaseDTO

class DTOLingQianHistory : BaseDTO() {
    @SerializedName("next_data")
    var nextData: String? = null

    @SerializedName("list")
    var orderList: MutableList<DTOLingQianOrder>? = null

    /**
     * The id of a history row is read from divination_id, while the other slip DTOs in this
     * package read it from id.
     */
    class DTOLingQianOrder : BaseDTO() {
        /**
         * 签ID
         */
        @SerializedName(value = "divination_id")
        var id: Int = 0

        @SerializedName("level")
        var level: String? = null

        @SerializedName(value = "sort")
        var sort: String? = null

        /**
         * 签号
         */
        @SerializedName(value = "code")
        var code: String? = null

        @SerializedName(value = "create_time")
        var createTime: String? = null
    }
}
