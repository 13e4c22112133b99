/*
 * Holds one forecast day that Gson parses from the same keys as
 * CalendarTabBean.CalendarWeatherFifteen except year_date, so any year value in the response is
 * ignored.
 */
package com.lanberia.wnl.module.calendar.bean;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

/**
 * The "$" is an ordinary identifier character in this name. The class is declared at top level in
 * its own file, so it is referenced by this full name and is not a member of any other class.
 */
public class CalendarTabWeatherBean$WeatherFifteen extends BaseDTO {
    @SerializedName("month_date")
    public String monthDate;
    @SerializedName("temp_high")
    public float tempHigh;
    @SerializedName("temp_low")
    public float tempLow;
    @SerializedName("weather_code")
    public int weatherCode;
    @SerializedName("weather_text")
    public String weatherText;
    @SerializedName("week_date")
    public String weekDate;

    public String getMonthDate() {
        return this.monthDate;
    }

    public float getTempHigh() {
        return this.tempHigh;
    }

    public float getTempLow() {
        return this.tempLow;
    }

    public int getWeatherCode() {
        return this.weatherCode;
    }

    public String getWeatherText() {
        return this.weatherText;
    }

    public String getWeekDate() {
        return this.weekDate;
    }

    public void setMonthDate(String monthDate) {
        this.monthDate = monthDate;
    }

    public void setTempHigh(float tempHigh) {
        this.tempHigh = tempHigh;
    }

    public void setTempLow(float tempLow) {
        this.tempLow = tempLow;
    }

    public void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    public void setWeatherText(String weatherText) {
        this.weatherText = weatherText;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }
}
