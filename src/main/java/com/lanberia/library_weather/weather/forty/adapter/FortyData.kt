package com.lanberia.library_weather.weather.forty.adapter

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.weather.forty.dto.DTOForty

/**
 * 40天列表的一行：viewType 决定行的类型（1001 日历，1002 温度，1003 降雨，2000 广告）。
 */
class FortyData : BaseDTO() {
    /**
     * Zero matches no declared type, so a row left at 0 falls through to the empty holder.
     */
    var viewType = 0

    /**
     * 40天天气
     */
    var dtoForty: DTOForty? = null

    /**
     * 广告位
     */
    var adPlaceId: String? = null
}
