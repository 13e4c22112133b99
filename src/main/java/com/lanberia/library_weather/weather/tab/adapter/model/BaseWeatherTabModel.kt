package com.lanberia.library_weather.weather.tab.adapter.model

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.weather.tab.dto.DTOWeather

/**
 * 天气tab列表的一行：itemTyp 决定行的类型（1001 起是天气内容，2000 起是广告）。
 */
class BaseWeatherTabModel : BaseDTO {
    /**
     * Zero matches no declared type, so a model left at 0 falls through to the empty holder.
     */
    var itemTyp = 0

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
    constructor(itemTyp: Int, dtoWeather: DTOWeather?) {
        this.itemTyp = itemTyp
        this.dtoWeather = dtoWeather
    }

    /**
     * Ad rows carry only placeId; dtoWeather stays null.
     */
    constructor(itemTyp: Int, placeId: String?) {
        this.itemTyp = itemTyp
        this.placeId = placeId
    }
}
