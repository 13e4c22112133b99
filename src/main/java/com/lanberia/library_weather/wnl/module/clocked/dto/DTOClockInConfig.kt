package com.lanberia.library_weather.wnl.module.clocked.dto

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

/**
 * 打卡状态
 */
class DTOClockInConfig : BaseDTO() {
    /**
     * 打卡状态
     */
    @SerializedName("event")
    var event = 0
}
