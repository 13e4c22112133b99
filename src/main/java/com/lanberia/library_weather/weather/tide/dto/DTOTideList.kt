/*
 * Gson data holder whose tideList is filled from the JSON field tide_data; its entries may be
 * null.
 */
package com.lanberia.library_weather.weather.tide.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.weather.fifteen.dto.DTOTide
import com.google.gson.annotations.SerializedName

class DTOTideList : BaseDTO() {
    @SerializedName("tide_data")
    var tideList: List<DTOTide?>? = null
}
