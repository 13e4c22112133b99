package com.lanberia.library_weather.weather.tab.adapter.model

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.weather.tab.dto.DTOWeather

/**
 * 天气tab列表的一行：itemType 决定行的类型（1001 起是天气内容，2000 起是广告）。
 */
class BaseWeatherTabModel : BaseDTO {
    /**
     * Zero matches no declared type, so a model left at 0 falls through to the empty holder.
     */
    var itemType = 0

    /**
     * 天气详情
     */
    var dtoWeather: DTOWeather? = null

    /**
     * 广告位
     */
    var placeId: String? = null

    /**
     * Content rows carry the weather and leave placeId null.
     */
    constructor(itemType: Int, dtoWeather: DTOWeather?) {
        this.itemType = itemType
        this.dtoWeather = dtoWeather
    }

    /**
     * Ad rows carry only placeId; dtoWeather stays null.
     */
    constructor(itemType: Int, placeId: String?) {
        this.itemType = itemType
        this.placeId = placeId
    }
}
