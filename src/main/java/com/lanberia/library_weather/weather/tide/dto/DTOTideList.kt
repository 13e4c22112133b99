package com.lanberia.library_weather.weather.tide.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.weather.fifteen.dto.DTOTide
import d.t.a.a.c

class DTOTideList : BaseDTO() {
    /**
     * Each entry may be null, so consumers must skip null items in the list.
     */
    @c("tide_data")
    var tideList: List<DTOTide?>? = null
}
