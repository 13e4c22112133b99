/*
 * Gson-mapped holiday data for one year: a year string and a nullable list of entries, each bound
 * to the JSON key in its SerializedName.
 */
package com.lanberia.library_weather.wnl.module.calendar.bean

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

class DTOHolidayList : BaseDTO() {
    @SerializedName("year")
    var year: String? = null

    @SerializedName("holidays")
    var holidays: List<DTOHolidayListItem>? = null

    /**
     * Every field is a nullable String, so day counts and weekday arrive as text and must be
     * parsed before any arithmetic.
     */
    class DTOHolidayListItem : BaseDTO() {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("vacation")
        var vacation: String? = null

        @SerializedName("days")
        var days: String? = null

        @SerializedName("vacations_day")
        var vacationsDay: String? = null

        @SerializedName("compensatory_leave")
        var compensatoryLeave: String? = null

        @SerializedName("week_day")
        var weekDay: String? = null
    }
}
