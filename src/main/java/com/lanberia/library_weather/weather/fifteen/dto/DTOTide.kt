/*
 * Gson model for one day's tide data: its date, port, a list of heights under "tide" and a list of
 * range entries. The tide view holder passes the whole object to its range view and uses tideDate
 * to open the tide list.
 */
package com.lanberia.library_weather.weather.fifteen.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.google.gson.annotations.SerializedName

class DTOTide : BaseDTO() {

    @SerializedName("tide_date")
    var tideDate: String? = null

    @SerializedName("port")
    var port: DTOTidePort? = null

    /**
     * The list reads the "tide" key and is null when that key is absent.
     */
    @SerializedName("tide")
    var tideList: List<Float>? = null

    @SerializedName("range")
    var range: List<DTOTideRange>? = null

    /**
     * 15日-潮汐信息-潮口信息
     */
    class DTOTidePort : BaseDTO() {

        /**
         * A missing sea level reads as 0f.
         */
        @SerializedName("sea_level")
        var seaLevel: Float = 0f

        @SerializedName("name")
        var name: String? = null

    }

    /**
     * 15日-潮汐信息-潮汐range
     */
    class DTOTideRange : BaseDTO() {

        @SerializedName("type")
        var type: String? = null

        /**
         * A missing height reads as 0f; type and time stay unparsed strings.
         */
        @SerializedName("height")
        var height: Float = 0f

        @SerializedName("time")
        var time: String? = null
    }
}
