package com.lanberia.library_weather.mine.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.google.gson.annotations.SerializedName

/**
 * Unread message count shown on the mine tab's badge.
 */
class DTOMessageCount : BaseDTO() {

    @SerializedName("count")
    var count: Int = 0
}
