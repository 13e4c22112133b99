/*
 * Gson model for one page of clock-in history, mapping JSON keys to a list of records, each with a
 * punch time, a punch date and an integer event code.
 */
package com.lanberia.library_weather.wnl.module.clocked.dto

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

/**
 * 打卡历史
 */
class DTOClockInHistory : BaseDTO() {
    /**
     * 历史列表
     */
    @SerializedName("list")
    var list: List<DTOClockInHistoryList>? = null

    /**
     * Raw string from the "next_data" key; null when the key is absent.
     */
    @SerializedName("next_data")
    var nextData: String? = null

    /**
     * 历史列表
     */
    class DTOClockInHistoryList : BaseDTO() {
        /**
         * 打卡时间
         */
        @SerializedName("punch_time")
        var time: String? = null

        /**
         * 日期
         */
        @SerializedName("punch_date")
        var date: String? = null

        /**
         * 打卡状态
         */
        @SerializedName("event")
        var event = 0
    }
}
