/*
 * Gson model for a multi-city weather list. The "weather" array becomes a list of WeatherCityBean
 * entries, each holding one area's name, temperature range, weather code and text. The accessors
 * only read and write the public fields, and a missing array leaves the list null.
 */
package com.lanberia.weather.module.weather.bean;

import com.google.gson.annotations.SerializedName;
import com.lanberia.library_base.http.data.BaseDTO;

import java.util.List;

/**
 * 多城市天气
 */
public class WeatherCityListBean extends BaseDTO {

    @SerializedName("weather")
    public List<WeatherCityBean> weatherCityBean;

    public List<WeatherCityBean> getWeatherCityBean() {
        return weatherCityBean;
    }

    public void setWeatherCityBean(List<WeatherCityBean> weatherCityBean) {
        this.weatherCityBean = weatherCityBean;
    }

    /**
     * An inner (non-static) class, so creating one with new in Java code needs an enclosing
     * WeatherCityListBean instance, as in outer.new WeatherCityBean().
     */
    public class WeatherCityBean extends BaseDTO {

        @SerializedName("area_full_name")
        public String areaFullName;

        /**
         * A missing temperature key reads as 0f, not null.
         */
        @SerializedName("temp_high")
        public float tempHigh;

        @SerializedName("temp_low")
        public float tempLow;

        @SerializedName("weather_code")
        public int weatherCode;

        @SerializedName("weather_text")
        public String weatherText;

        public String getAreaFullName() {
            return areaFullName;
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

        public void setAreaFullName(String areaFullName) {
            this.areaFullName = areaFullName;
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
    }
}
