package com.lanberia.library_weather.wnl.module.calendar.bean

import com.lanberia.library_base.http.data.BaseDTO

import d.t.a.a.c

/**
 * Every field is a nullable String filled from the JSON key named in its annotation, so a key
 * missing from the response leaves null.
 */
class DTOHolidayList : BaseDTO() {
    @c("year")
    var year: String? = null

    @c("holidays")
    var holidays: List<DTOHolidayListItem>? = null

    class DTOHolidayListItem : BaseDTO() {
        @c("name")
        var name: String? = null

        @c("vacation")
        var vacation: String? = null

        @c("days")
        var days: String? = null

        @c("vacations_day")
        var vacationsDay: String? = null

        @c("compensatory_leave")
        var compensatoryLeave: String? = null

        @c("week_day")
        var weekDay: String? = null
    }
}
