/*
 * Holds a weather response as Gson parses it: the top object wraps a list of FifteenWeather
 * entries, and each entry groups almanac, news channel, sun, daily weather and hourly data as
 * nested beans. Every mapped field carries @SerializedName, so Gson matches the quoted JSON key
 * rather than the Java name and fills the public fields directly by reflection. The getters and
 * setters only read and write those same fields and add no checks or conversions. A key absent
 * from the JSON leaves its field at the Java default: null for strings, objects and lists, and
 * zero for numbers, so callers must check before use.
 */
package com.lanberia.weather.module.fifteen.bean;

import com.google.gson.annotations.SerializedName;
import com.lanberia.weather.module.weather.adapter.Hour24Adapter;
import com.lanberia.library_base.http.data.BaseDTO;

import java.util.List;

/**
 * Top-level response object; its only payload is the list under "weather_fifteen", kept in the
 * order the JSON array gives it.
 */
public class FifteenWeatherBean extends BaseDTO {

    /**
     * Null when the response lacks the key, while an empty JSON array gives an empty list instead,
     * so code reading it has to handle both cases.
     */
    @SerializedName("weather_fifteen")
    public List<FifteenWeather> fifteenWeathers;

    public List<FifteenWeather> getFifteenWeathers() {
        return fifteenWeathers;
    }

    public void setFifteenWeathers(List<FifteenWeather> fifteenWeathers) {
        this.fifteenWeathers = fifteenWeathers;
    }

    /**
     * One entry of the list; each of its sub-objects is parsed on its own, so any of them may be
     * null while the others are present.
     */
    public static class FifteenWeather extends BaseDTO {
        /**
         * The annotation, not the field name, decides the JSON key, so renaming a Java field is
         * harmless but editing the quoted string changes what gets parsed.
         */
        @SerializedName("almanac_info")
        public AlmanacInfo almanacInfo;
        /**
         * A JSON array of channel objects; Gson builds one NewsInfo per element, and an absent key
         * leaves the list null rather than empty.
         */
        @SerializedName("news_info")
        public List<NewsInfo> newsInfoList;
        @SerializedName("sun")
        public Sun sun;
        @SerializedName("weather")
        public WeatherInfo weather;

        /**
         * Hour rows for this entry; because WeatherHour implements Hour24Adapter.HourModel, each
         * element can be used wherever that interface is expected without conversion.
         */
        @SerializedName("weather_hours")
        public List<WeatherHour> weatherHours;

        public AlmanacInfo getAlmanacInfo() {
            return almanacInfo;
        }

        public List<NewsInfo> getNewsInfoList() {
            return newsInfoList;
        }

        public Sun getSun() {
            return sun;
        }

        public WeatherInfo getWeather() {
            return weather;
        }

        public List<WeatherHour> getWeatherHours() {
            return weatherHours;
        }

        public void setAlmanacInfo(AlmanacInfo almanacInfo) {
            this.almanacInfo = almanacInfo;
        }

        public void setNewsInfoList(List<NewsInfo> newsInfoList) {
            this.newsInfoList = newsInfoList;
        }

        public void setSun(Sun sun) {
            this.sun = sun;
        }

        public void setWeather(WeatherInfo weather) {
            this.weather = weather;
        }

        public void setWeatherHours(List<WeatherHour> weatherHours) {
            this.weatherHours = weatherHours;
        }

        /**
         * A channel reference with a numeric id and a title; a missing channel_id parses as 0,
         * which cannot be told apart from a real id of 0.
         */
        public static class NewsInfo extends BaseDTO {
            @SerializedName("channel_id")
            public int channelId;
            @SerializedName("channel_title")
            public String channelTitle;

            public int getChannelId() {
                return channelId;
            }

            public String getChannelTitle() {
                return channelTitle;
            }

            public void setChannelId(int channelId) {
                this.channelId = channelId;
            }

            public void setChannelTitle(String channelTitle) {
                this.channelTitle = channelTitle;
            }
        }

        /**
         * Daily conditions for the entry. Pressure, humidity, visibility and the high and low
         * temperatures are floats, while wind speed, ultraviolet and somatosensory are kept as the
         * raw strings the JSON sends and are never turned into numbers here.
         */
        public static class WeatherInfo extends BaseDTO {
            @SerializedName("air_pressure")
            public float airPressure;

            /**
             * Date parts arrive as separate preformatted strings; nothing in this class combines
             * or parses them.
             */
            @SerializedName("date_month")
            public String dateMonth;
            @SerializedName("date_week")
            public String dateWeek;
            @SerializedName("humidity")
            public float humidity;
            @SerializedName("somatosensory")
            public String somatosensory;
            @SerializedName("temp_high")
            public float tempHigh;
            @SerializedName("temp_low")
            public float tempLow;
            @SerializedName("ultraviolet")
            public String ultraviolet;
            @SerializedName("visibility")
            public float visibility;

            /**
             * Integer code paired with weatherText; both come from the same JSON object and are
             * not checked against each other here.
             */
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

            public String getDateMonth() {
                return dateMonth;
            }

            public String getDateWeek() {
                return dateWeek;
            }

            public float getHumidity() {
                return humidity;
            }

            public String getSomatosensory() {
                return somatosensory;
            }

            public float getTempHigh() {
                return tempHigh;
            }

            public float getTempLow() {
                return tempLow;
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

            public void setDateMonth(String dateMonth) {
                this.dateMonth = dateMonth;
            }

            public void setDateWeek(String dateWeek) {
                this.dateWeek = dateWeek;
            }

            public void setHumidity(float humidity) {
                this.humidity = humidity;
            }

            public void setSomatosensory(String somatosensory) {
                this.somatosensory = somatosensory;
            }

            public void setTempHigh(int tempHigh) {
                this.tempHigh = tempHigh;
            }

            public void setTempHigh(float tempHigh) {
                this.tempHigh = tempHigh;
            }

            public void setTempLow(int tempLow) {
                this.tempLow = tempLow;
            }

            public void setTempLow(float tempLow) {
                this.tempLow = tempLow;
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

        /**
         * Calendar data for the entry, all as strings. The Java names differ from the JSON keys:
         * dateWeek reads "weekday" and dateYear reads "date", so searching the JSON by field name
         * will not find them.
         */
        public static class AlmanacInfo extends BaseDTO {
            @SerializedName("weekday")
            public String dateWeek;
            @SerializedName("date")
            public String dateYear;
            @SerializedName("ji")
            public String ji;
            @SerializedName("lunar_month")
            public String lunarMonth;
            @SerializedName("lunar_year")
            public String lunarYear;
            @SerializedName("yi")
            public String yi;

            public String getDateWeek() {
                return dateWeek;
            }

            public String getDateYear() {
                return dateYear;
            }

            public String getJi() {
                return ji;
            }

            public String getLunarMonth() {
                return lunarMonth;
            }

            public String getLunarYear() {
                return lunarYear;
            }

            public String getYi() {
                return yi;
            }

            public void setDateWeek(String dateWeek) {
                this.dateWeek = dateWeek;
            }

            public void setDateYear(String dateYear) {
                this.dateYear = dateYear;
            }

            public void setJi(String ji) {
                this.ji = ji;
            }

            public void setLunarMonth(String lunarMonth) {
                this.lunarMonth = lunarMonth;
            }

            public void setLunarYear(String lunarYear) {
                this.lunarYear = lunarYear;
            }

            public void setYi(String yi) {
                this.yi = yi;
            }
        }

        /**
         * Sunrise and sunset kept as the strings the JSON sends; nothing here parses them into
         * times, so any comparison must parse first.
         */
        public static class Sun extends BaseDTO {
            @SerializedName("sunrise")
            public String sunRise;
            @SerializedName("sunset")
            public String sunSet;

            public String getSunRise() {
                return sunRise;
            }

            public String getSunSet() {
                return sunSet;
            }

            public void setSunRise(String sunRise) {
                this.sunRise = sunRise;
            }

            public void setSunSet(String sunSet) {
                this.sunSet = sunSet;
            }
        }

        /**
         * One hourly row. The getHourModel* methods required by Hour24Adapter.HourModel return
         * exactly the same fields as the plain getters below, so both ways of reading the object
         * always agree.
         */
        public static class WeatherHour extends BaseDTO implements Hour24Adapter.HourModel {

            @SerializedName("hour_text")
            public String hourText;
            @SerializedName("temperature")
            public float temperature;
            /**
             * Integer tag handed through getHourModelType unchanged; its values are not
             * interpreted anywhere in this class.
             */
            @SerializedName("type")
            public int type;
            @SerializedName("weather_code")
            public int weatherCode;
            @SerializedName("weather_text")
            public String weatherText;
            @SerializedName("wind_direction")
            public String windDirection;
            @SerializedName("wind_speed")
            public String windSpeed;

            /**
             * Interface view of hourText; returns the same reference as getHourText, so a setter
             * change is seen by both.
             */
            @Override
            public String getHourModelHourText() {
                return hourText;
            }

            @Override
            public float getHourModelTemperature() {
                return temperature;
            }

            @Override
            public int getHourModelType() {
                return type;
            }

            @Override
            public int getHourModelWeatherCode() {
                return weatherCode;
            }

            @Override
            public String getHourModelWeatherText() {
                return weatherText;
            }

            @Override
            public String getHourModelWindDirection() {
                return windDirection;
            }

            @Override
            public String getHourModelWindSpeed() {
                return windSpeed;
            }

            public String getHourText() {
                return hourText;
            }

            public float getTemperature() {
                return temperature;
            }

            public int getType() {
                return type;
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

            public void setHourText(String hourText) {
                this.hourText = hourText;
            }

            public void setTemperature(float temperature) {
                this.temperature = temperature;
            }

            public void setType(int type) {
                this.type = type;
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

        public static class ApiInfo extends BaseDTO {
            public float aqi;
            public String text;

            public float getAqi() {
                return aqi;
            }

            public String getText() {
                return text;
            }

            public void setAqi(float aqi) {
                this.aqi = aqi;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
