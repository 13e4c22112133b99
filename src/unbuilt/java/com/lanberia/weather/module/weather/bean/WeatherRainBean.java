/*
 * Gson model for current rain and weather details. "rain" maps to RainInfo, which holds a
 * description and a list of rainfall values. "weather" maps to Weather, which holds the current
 * readings. Both nested types are inner classes with no logic beyond field accessors.
 */
package com.lanberia.weather.module.weather.bean;

import com.google.gson.annotations.SerializedName;
import com.lanberia.library_base.http.data.BaseDTO;

import java.util.List;

/**
 * 实时天气降雨
 */
public class WeatherRainBean extends BaseDTO {

    @SerializedName("rain")
    public RainInfo rainInfo;

    @SerializedName("weather")
    public Weather weather;

    public RainInfo getRainInfo() {
        return rainInfo;
    }

    public Weather getWeather() {
        return weather;
    }

    public void setRainInfo(RainInfo rainInfo) {
        this.rainInfo = rainInfo;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    /**
     * An inner (non-static) class, so new RainInfo needs an enclosing WeatherRainBean instance, as
     * in outer.new RainInfo().
     */
    public class RainInfo extends BaseDTO {

        @SerializedName("des")
        public String des;

        /**
         * Boxed Float values in JSON array order. An element is null wherever the array holds
         * null, so check it before unboxing to float. The list itself is null when "rain_fall" is
         * absent.
         */
        @SerializedName("rain_fall")
        public List<Float> rainFall;

        public String getDes() {
            return des;
        }

        public List<Float> getRainFall() {
            return rainFall;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setRainFall(List<Float> rainFall) {
            this.rainFall = rainFall;
        }
    }

    /**
     * An inner class like RainInfo. Unlike WeatherRealTime, it carries air pressure, humidity,
     * ultraviolet and visibility readings.
     */
    public class Weather extends BaseDTO {

        /**
         * Float readings default to 0f when their keys are missing, so a visibility or humidity of
         * 0 may mean the data was absent.
         */
        @SerializedName("air_pressure")
        public float airPressure;

        @SerializedName("humidity")
        public float humidity;

        @SerializedName("somatosensory")
        public String somatosensory;

        @SerializedName("temperature")
        public float temperature;

        /**
         * Kept as a string, unlike the float readings beside it.
         */
        @SerializedName("ultraviolet")
        public String ultraviolet;

        @SerializedName("visibility")
        public float visibility;

        @SerializedName("weather_code")
        public int weatherCode;

        @SerializedName("weather_text")
        public String weatherText;

        @SerializedName("wind_direction")
        public String windDirection;

        @SerializedName("wind_speed")
        public String windSpeed;

        public float getAirPressure() {
            return airPressure;
        }

        public float getHumidity() {
            return humidity;
        }

        public String getSomatosensory() {
            return somatosensory;
        }

        public float getTemperature() {
            return temperature;
        }

        public String getUltraviolet() {
            return ultraviolet;
        }

        public float getVisibility() {
            return visibility;
        }

        public int getWeatherCode() {
            return weatherCode;
        }

        public String getWeatherText() {
            return weatherText;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public void setAirPressure(float airPressure) {
            this.airPressure = airPressure;
        }

        public void setHumidity(float humidity) {
            this.humidity = humidity;
        }

        public void setSomatosensory(String somatosensory) {
            this.somatosensory = somatosensory;
        }

        public void setTemperature(float temperature) {
            this.temperature = temperature;
        }

        public void setUltraviolet(String ultraviolet) {
            this.ultraviolet = ultraviolet;
        }

        public void setVisibility(float visibility) {
            this.visibility = visibility;
        }

        public void setWeatherCode(int weatherCode) {
            this.weatherCode = weatherCode;
        }

        public void setWeatherText(String weatherText) {
            this.weatherText = weatherText;
        }

        public void setWindDirection(String windDirection) {
            this.windDirection = windDirection;
        }

        public void setWindSpeed(String windSpeed) {
            this.windSpeed = windSpeed;
        }
    }
}
