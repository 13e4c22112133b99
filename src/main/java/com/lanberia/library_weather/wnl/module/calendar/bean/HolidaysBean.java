package com.lanberia.library_weather.wnl.module.calendar.bean;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Days off and work days of the public holidays, marked on the month calendar.
 */
public class HolidaysBean extends BaseDTO {

    @SerializedName("holidays")
    public List<Holidays> holidays;

    public List<Holidays> getHolidays() {
        return holidays;
    }

    /**
     * One date: status 1 is a day off, status 2 a work day.
     */
    public static class Holidays extends BaseDTO {
        @SerializedName("date")
        public String date;

        @SerializedName("status")
        public int status;

        public String getDate() {
            return date;
        }

        public int getStatus() {
            return status;
        }
    }
}
