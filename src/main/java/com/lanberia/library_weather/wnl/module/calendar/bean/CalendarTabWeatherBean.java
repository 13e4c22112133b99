package com.lanberia.library_weather.wnl.module.calendar.bean;

import com.lanberia.library_base.http.data.BaseDTO;

import d.t.a.a.c;

/**
 * A bare container that only groups WeatherFifteen. It declares no serialized fields of its own.
 */
public class CalendarTabWeatherBean extends BaseDTO {
  /**
   * 15日天气
   */
  public static class WeatherFifteen extends BaseDTO {
    /**
     * This has the same fields as CalendarTabBean.CalendarWeatherFifteen except "year_date". Keep
     * the shared keys in step.
     */
    @c("month_date")
    public String monthDate;
    @c("week_date")
    public String weekDate;
    @c("weather_code")
    public int weatherCode;
    @c("weather_text")
    public String weatherText;
    @c("temp_high")
    public float tempHigh;
    @c("temp_low")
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
