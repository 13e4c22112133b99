package com.lanberia.library_weather.weather.fifteen.dto

import com.lanberia.library_base.http.data.BaseDTO
import d.t.a.a.c

class DTOTide : BaseDTO() {

    @c("tide_date")
    var tideDate: String? = null

    @c("port")
    var port: DTOTidePort? = null

    /**
     * Heights as plain floats, with no times attached.
     */
    @c("tide")
    var tideList: List<Float>? = null

    @c("range")
    var range: List<DTOTideRange>? = null

    /**
     * 15日-潮汐信息-潮口信息
     */
    class DTOTidePort : BaseDTO() {

        /**
         * Zero when the key is absent, which reads the same as a real zero level.
         */
        @c("sea_level")
        var seaLevel: Float = 0f

        @c("name")
        var name: String? = null

    }

    /**
     * 15日-潮汐信息-潮汐range
     */
    class DTOTideRange : BaseDTO() {

        @c("type")
        var type: String? = null

        @c("height")
        var height: Float = 0f

        /**
         * Kept as text alongside the numeric height.
         */
        @c("time")
        var time: String? = null
    }
}
