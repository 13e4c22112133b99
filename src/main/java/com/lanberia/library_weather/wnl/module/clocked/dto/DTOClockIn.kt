package com.lanberia.library_weather.wnl.module.clocked.dto

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

/**
 * 打卡实体
 */
class DTOClockIn : BaseDTO() {
    /**
     * 打卡时间
     */
    @SerializedName("time")
    var time: String? = null

    /**
     * 日期
     */
    @SerializedName("day")
    var day: String? = null
}
