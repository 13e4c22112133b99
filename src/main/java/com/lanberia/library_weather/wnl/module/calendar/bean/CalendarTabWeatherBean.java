/*
 * Declares one nested Gson bean, WeatherFifteen, inside an outer CalendarTabWeatherBean that has
 * no fields of its own. WeatherFifteen maps the same keys as
 * CalendarTabBean.CalendarWeatherFifteen except year_date, so the same day-list JSON parses into
 * it with that value ignored.
 */
package com.lanberia.library_weather.wnl.module.calendar.bean;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

public class CalendarTabWeatherBean extends BaseDTO {
  /**
   * 15日天气
   */
  public static class WeatherFifteen extends BaseDTO {
    @SerializedName("month_date")
    public String monthDate;
    @SerializedName("week_date")
    public String weekDate;
    @SerializedName("weather_code")
    public int weatherCode;
    @SerializedName("weather_text")
    public String weatherText;
    /**
     * tempHigh and tempLow are floats left at 0.0 when missing. weatherCode is an int, so a
     * fractional weather_code value makes the Gson parse fail.
     */
    @SerializedName("temp_high")
    public float tempHigh;
    @SerializedName("temp_low")
    public float tempLow;

    public String getMonthDate() {
      return monthDate;
    }

    public float getTempHigh() {
      return tempHigh;
    }

    public float getTempLow() {
      return tempLow;
    }

    public int getWeatherCode() {
      return weatherCode;
    }

    public String getWeatherText() {
      return weatherText;
    }

    public String getWeekDate() {
      return weekDate;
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
}
