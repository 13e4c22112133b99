package com.lanberia.library_weather.weather.aqi.adapter

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.weather.aqi.dto.DTOAqi

/**
 * 空气质量tab列表的一行：itemType 决定行的类型（1001 起是空气质量内容，2001 起是广告）。
 */
class AqiTabModel : BaseDTO {
    /**
     * Zero matches no declared type, so a model left at 0 falls through to the empty holder.
     */
    var itemType = 0

    /**
     * 空气质量详情
     */
    var dtoAqi: DTOAqi? = null

    /**
     * 广告位
     */
    var placeId: String? = null

    /**
     * Content rows carry the air quality and leave placeId null.
     */
    constructor(dtoAqi: DTOAqi?, itemType: Int) {
        this.dtoAqi = dtoAqi
        this.itemType = itemType
    }

    /**
     * Ad rows carry only placeId; dtoAqi stays null.
     */
    constructor(placeId: String?, itemType: Int) {
        this.placeId = placeId
        this.itemType = itemType
    }
}
