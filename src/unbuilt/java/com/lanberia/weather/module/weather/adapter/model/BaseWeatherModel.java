/*
 * Model for one row of the weather list. It carries an item type plus whichever payload that row
 * uses: a fifteen-day forecast entry, a WeatherBean, an AqiBean or an ad place id. Most setters
 * return this, so a row can be built in one chained expression; setFifteenWeather returns void.
 */
package com.lanberia.weather.module.weather.adapter.model;

import com.lanberia.weather.module.aqi.bean.AqiBean;
import com.lanberia.weather.module.fifteen.bean.FifteenWeatherBean;
import com.lanberia.weather.module.weather.bean.WeatherBean;
import com.lanberia.library_base.http.data.BaseDTO;

public class BaseWeatherModel extends BaseDTO {

    /**
     * item type
     */
    public int itemType;

    /**
     * fifteen weather bean
     * 15日天气
     */
    public FifteenWeatherBean.FifteenWeather fifteenWeather;

    /**
     * weather bean
     */
    public WeatherBean weatherBean;

    /**
     * aqi bean
     */
    public AqiBean aqiBean;

    /**
     * ad place id
     */
    public String adPlaceId;

    public int getItemType() {
        return itemType;
    }

    /**
     * Returns this so the type can be set in the same chain as the row's payload.
     */
    public BaseWeatherModel setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public FifteenWeatherBean.FifteenWeather getFifteenWeather() {
        return fifteenWeather;
    }

    public void setFifteenWeather(FifteenWeatherBean.FifteenWeather fifteenWeather) {
        this.fifteenWeather = fifteenWeather;
    }

    /**
     * Reads the same fifteenWeather field as getFifteenWeather, so both getters always agree.
     */
    public FifteenWeatherBean.FifteenWeather getFifteenWeatherBean() {
        return fifteenWeather;
    }

    /**
     * Writes the same field as setFifteenWeather, but returns this for chaining.
     */
    public BaseWeatherModel setFifteenWeatherBean(FifteenWeatherBean.FifteenWeather fifteenWeatherBean) {
        this.fifteenWeather = fifteenWeatherBean;
        return this;
    }

    public WeatherBean getWeatherBean() {
        return weatherBean;
    }

    public BaseWeatherModel setWeatherBean(WeatherBean weatherBean) {
        this.weatherBean = weatherBean;
        return this;
    }

    public AqiBean getAqiBean() {
        return aqiBean;
    }

    public BaseWeatherModel setAqiBean(AqiBean aqiBean) {
        this.aqiBean = aqiBean;
        return this;
    }

    public String getAdPlaceId() {
        return adPlaceId;
    }

    public BaseWeatherModel setAdPlaceId(String adPlaceId) {
        this.adPlaceId = adPlaceId;
        return this;
    }
}
