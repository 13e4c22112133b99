/*
 * Gson data model for the aggregated weather response. WeatherBean holds one field for each
 * top-level JSON section, and each section is a static nested class bound to its keys through
 * @SerializedName. Gson fills the public fields directly, and the getters and setters only read
 * and write those same fields, so a value written either way is seen both ways. None of the
 * classes validates or converts its data: a key missing from the JSON leaves a reference field
 * null and a numeric field at 0. WeatherHour is the only type that also serves Hour24Adapter,
 * through HourModel, and LifeIndex is the only one that gets extra data attached after parsing,
 * through bindOperationAd.
 */
package com.lanberia.weather.module.weather.bean;

import com.google.gson.annotations.SerializedName;
import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.lanberia.weather.module.weather.adapter.Hour24Adapter;
import com.lanberia.library_base.http.data.BaseDTO;

import java.util.List;
import java.util.Objects;

/**
 * 天气聚合接口 bean
 */
public class WeatherBean extends BaseDTO {

    /**
     * 当日黄历
     */
    @SerializedName("almanac_info")
    public AlmanacInfo almanacInfo;

    /**
     * 生活指数
     */
    @SerializedName("life_index")
    public List<LifeIndex> lifeIndex;

    /**
     * 最新资讯
     */
    @SerializedName("news_info")
    public List<NewsInfo> newsInfos;

    /**
     * 昼夜时间(日出时间、日落时间)
     */
    @SerializedName("sun")
    public Sun sun;

    /**
     * 视频
     */
    @SerializedName("video")
    public Video video;

    /**
     * Raw string under the "voice" key. Nothing here parses it, and it stays null when the key is
     * absent.
     */
    @SerializedName("voice")
    public String voice;

    /**
     * 预警信息
     */
    @SerializedName("warning")
    public List<Warning> warnings;

    /**
     * 未来15天天气
     */
    @SerializedName("weather_fifteen")
    public List<WeatherFifteen> weatherFifteens;

    /**
     * 未来40天趋势
     */
    @SerializedName("weather_forty")
    public WeatherForty weatherForty;

    /**
     * 24小时天气
     */
    @SerializedName("weather_hours")
    public List<WeatherHour> weatherHours;

    /**
     * 实时天气
     */
    @SerializedName("weather_real_time")
    public WeatherRealTime weatherRealTime;

    /**
     * 今日天气
     */
    @SerializedName("weather_today")
    public WeatherDay weatherToday;

    /**
     * 明日天气
     */
    @SerializedName("weather_tomorrow")
    public WeatherDay weatherTomorrow;

    /**
     * Each getter returns the stored reference itself rather than a copy, so changing the returned
     * object changes this bean.
     */
    public AlmanacInfo getAlmanacInfo() {
        return almanacInfo;
    }

    /**
     * Returns the list Gson built, or null when "life_index" is absent. No empty-list default is
     * set, so check for null before iterating.
     */
    public List<LifeIndex> getLifeIndex() {
        return lifeIndex;
    }

    public List<NewsInfo> getNewsInfos() {
        return newsInfos;
    }

    public Sun getSun() {
        return sun;
    }

    public Video getVideo() {
        return video;
    }

    public String getVoice() {
        return voice;
    }

    public List<Warning> getWarnings() {
        return warnings;
    }

    /**
     * The fifteen-day list keeps the order of the JSON array. Nothing here sorts it by date or
     * limits its length to fifteen.
     */
    public List<WeatherFifteen> getWeatherFifteens() {
        return weatherFifteens;
    }

    /**
     * This is a separate object from weatherRealTime.weatherForty. The two come from different
     * keys, and nothing here keeps them in step.
     */
    public WeatherForty getWeatherForty() {
        return weatherForty;
    }

    /**
     * Null when "weather_hours" is absent. Each element is a WeatherHour, so each can be handed to
     * Hour24Adapter as an HourModel.
     */
    public List<WeatherHour> getWeatherHours() {
        return weatherHours;
    }

    /**
     * Null when "weather_real_time" is absent, so check it before reading nested values such as
     * its own weatherForty.
     */
    public WeatherRealTime getWeatherRealTime() {
        return weatherRealTime;
    }

    /**
     * Today and tomorrow share the WeatherDay type but are distinct objects, parsed from
     * "weather_today" and "weather_tomorrow".
     */
    public WeatherDay getWeatherToday() {
        return weatherToday;
    }

    public WeatherDay getWeatherTomorrow() {
        return weatherTomorrow;
    }

    /**
     * Each setter replaces a whole section reference. Passing null clears that section, and no
     * other field is updated with it.
     */
    public void setAlmanacInfo(AlmanacInfo almanacInfo) {
        this.almanacInfo = almanacInfo;
    }

    public void setLifeIndex(List<LifeIndex> lifeIndex) {
        this.lifeIndex = lifeIndex;
    }

    public void setNewsInfos(List<NewsInfo> newsInfos) {
        this.newsInfos = newsInfos;
    }

    public void setSun(Sun sun) {
        this.sun = sun;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setWarnings(List<Warning> warnings) {
        this.warnings = warnings;
    }

    public void setWeatherFifteens(List<WeatherFifteen> weatherFifteens) {
        this.weatherFifteens = weatherFifteens;
    }

    public void setWeatherForty(WeatherForty weatherForty) {
        this.weatherForty = weatherForty;
    }

    public void setWeatherHours(List<WeatherHour> weatherHours) {
        this.weatherHours = weatherHours;
    }

    public void setWeatherRealTime(WeatherRealTime weatherRealTime) {
        this.weatherRealTime = weatherRealTime;
    }

    public void setWeatherToday(WeatherDay weatherToday) {
        this.weatherToday = weatherToday;
    }

    public void setWeatherTomorrow(WeatherDay weatherTomorrow) {
        this.weatherTomorrow = weatherTomorrow;
    }

    /**
     * Almanac section. Every value is kept as the display string from the JSON. ji and yi are read
     * verbatim from keys of the same names.
     */
    public static class AlmanacInfo extends BaseDTO {

        @SerializedName("date_week")
        public String dateWeek;

        @SerializedName("date_year")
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
     * One life index card. Its text and link fields come from the JSON, while operationData is
     * attached in code by bindOperationAd, so one card can carry both.
     */
    public static class LifeIndex extends BaseDTO {

        @SerializedName("des")
        public String des;

        @SerializedName("detail")
        public String detail;

        /**
         * 生活指数图标
         */
        @SerializedName("image_url")
        public String imageUrl;

        @SerializedName("title")
        public String title;

        @SerializedName("type")
        public String type;

        /**
         * url 地址
         */
        @SerializedName("url")
        public String url;

        /**
         * 运营的指数卡片数据
         */
        public DTOAdConfig.DTOOperationData operationData;

        /**
         * Attaches operation card data after parsing. A later call overwrites an earlier one, and
         * passing null detaches it. It is the only method here that writes operationData; there is
         * no setter by that name.
         */
        public void bindOperationAd(DTOAdConfig.DTOOperationData data) {
            this.operationData = data;
        }

        public String getDes() {
            return des;
        }

        public String getDetail() {
            return detail;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public DTOAdConfig.DTOOperationData getOperationData() {
            return operationData;
        }

        /**
         * Alias of getType: both return the same type field, so setType changes what both report.
         */
        public String getOperationType() {
            return type;
        }

        /**
         * Alias of getUrl: both read the same url field.
         */
        public String getOperationUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * News channel entry whose identity, as defined by equals and hashCode, is the pair channelId
     * plus channelTitle.
     */
    public static class NewsInfo extends BaseDTO {

        @SerializedName("channel_id")
        public int channelId;

        @SerializedName("channel_title")
        public String channelTitle;

        /**
         * Requires an exact class match through getClass, so a subclass instance never equals a
         * NewsInfo. Objects.equals lets null titles match: channelId 5 with a null title equals
         * another channelId 5 with a null title, but not channelId 5 titled "a".
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || NewsInfo.class != o.getClass()) {
                return false;
            }
            NewsInfo info = (NewsInfo) o;
            return this.channelId == info.channelId && Objects.equals(this.channelTitle, info.channelTitle);
        }

        public int getChannelId() {
            return channelId;
        }

        public String getChannelTitle() {
            return channelTitle;
        }

        /**
         * Hashes the same two fields that equals compares, so equal entries always produce equal
         * hashes. If either field changes after the entry is put in a HashSet or HashMap, lookups
         * can no longer find it.
         */
        @Override
        public int hashCode() {
            return Objects.hash(this.channelTitle, this.channelId);
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setChannelTitle(String channelTitle) {
            this.channelTitle = channelTitle;
        }
    }

    /**
     * Sunrise and sunset are kept as raw strings from the "sunrise" and "sunset" keys. No time
     * parsing happens here.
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
     * videoUrl and videoH5 are independent strings from "video_url" and "video_h5". Nothing here
     * chooses between them or requires either one to be present.
     */
    public static class Video extends BaseDTO {

        @SerializedName("photo")
        public String photo;

        @SerializedName("title")
        public String title;

        @SerializedName("video_h5")
        public String videoH5;

        @SerializedName("video_url")
        public String videoUrl;

        public String getPhoto() {
            return photo;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoH5() {
            return videoH5;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoH5(String videoH5) {
            this.videoH5 = videoH5;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    /**
     * One warning entry. level, status and type are strings, so any check against them is a string
     * comparison, not a numeric one.
     */
    public static class Warning extends BaseDTO {

        @SerializedName("description")
        public String description;

        @SerializedName("level")
        public String level;

        @SerializedName("pub_date")
        public String pubDate;

        @SerializedName("status")
        public String status;

        @SerializedName("title")
        public String title;

        @SerializedName("type")
        public String type;

        @SerializedName("url")
        public String url;

        public String getDescription() {
            return description;
        }

        public String getLevel() {
            return level;
        }

        public String getPubDate() {
            return pubDate;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One day of the fifteen-day list. Numeric values are primitives, so a missing key reads as 0
     * and cannot be told apart from a real 0 reading, such as a 0 degree low.
     */
    public static class WeatherFifteen extends BaseDTO {

        @SerializedName("aqi")
        public float aqi;

        @SerializedName("aqi_text")
        public String aqiText;

        @SerializedName("date_month")
        public String dateMonth;

        @SerializedName("date_week")
        public String dateWeek;

        @SerializedName("temp_high")
        public float tempHigh;

        @SerializedName("temp_low")
        public float tempLow;

        /**
         * type is an int here, unlike the String type fields in LifeIndex and Warning.
         */
        @SerializedName("type")
        public int type;

        /**
         * Day and night each have their own code and text. Nothing keeps a code consistent with
         * its text.
         */
        @SerializedName("weather_code_day")
        public int weatherCodeDay;

        @SerializedName("weather_code_night")
        public int weatherCodeNight;

        @SerializedName("weather_text_day")
        public String weatherTextDay;

        @SerializedName("weather_text_night")
        public String weatherTextNight;

        @SerializedName("wind_direction")
        public String windDirection;

        /**
         * Wind direction and speed stay strings, so any unit or range text passes through
         * unparsed.
         */
        @SerializedName("wind_speed")
        public String windSpeed;

        public float getAqi() {
            return aqi;
        }

        public String getAqiText() {
            return aqiText;
        }

        public String getDateMonth() {
            return dateMonth;
        }

        public String getDateWeek() {
            return dateWeek;
        }

        public float getTempHigh() {
            return tempHigh;
        }

        public float getTempLow() {
            return tempLow;
        }

        public int getType() {
            return type;
        }

        public int getWeatherCodeDay() {
            return weatherCodeDay;
        }

        public int getWeatherCodeNight() {
            return weatherCodeNight;
        }

        public String getWeatherTextDay() {
            return weatherTextDay;
        }

        public String getWeatherTextNight() {
            return weatherTextNight;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public void setAqi(float aqi) {
            this.aqi = aqi;
        }

        public void setAqiText(String aqiText) {
            this.aqiText = aqiText;
        }

        public void setDateMonth(String dateMonth) {
            this.dateMonth = dateMonth;
        }

        public void setDateWeek(String dateWeek) {
            this.dateWeek = dateWeek;
        }

        public void setTempHigh(float tempHigh) {
            this.tempHigh = tempHigh;
        }

        public void setTempLow(float tempLow) {
            this.tempLow = tempLow;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWeatherCodeDay(int weatherCodeDay) {
            this.weatherCodeDay = weatherCodeDay;
        }

        public void setWeatherCodeNight(int weatherCodeNight) {
            this.weatherCodeNight = weatherCodeNight;
        }

        public void setWeatherTextDay(String weatherTextDay) {
            this.weatherTextDay = weatherTextDay;
        }

        public void setWeatherTextNight(String weatherTextNight) {
            this.weatherTextNight = weatherTextNight;
        }

        public void setWindDirection(String windDirection) {
            this.windDirection = windDirection;
        }

        public void setWindSpeed(String windSpeed) {
            this.windSpeed = windSpeed;
        }
    }

    /**
     * Forty-day trend held as two plain strings. The same type is used for the top-level
     * "weather_forty" key and for the one nested in WeatherRealTime.
     */
    public static class WeatherForty extends BaseDTO {

        @SerializedName("rain")
        public String rain;

        @SerializedName("temperature")
        public String temperature;

        public String getRain() {
            return rain;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setRain(String rain) {
            this.rain = rain;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }
    }

    /**
     * One hourly entry. It implements HourModel, so it can be handed to Hour24Adapter.
     */
    public static class WeatherHour extends BaseDTO implements Hour24Adapter.HourModel {

        @SerializedName("hour_text")
        public String hourText;

        @SerializedName("temperature")
        public float temperature;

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
         * Each getHourModel method returns the same field as its plain getter below. For example,
         * setTemperature(21.5f) makes both getTemperature and getHourModelTemperature return
         * 21.5f.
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

    /**
     * Current conditions. It carries its own WeatherForty from a nested "weather_forty" key,
     * independent of WeatherBean.weatherForty.
     */
    public static class WeatherRealTime extends BaseDTO {

        @SerializedName("aqi")
        public float aqi;

        @SerializedName("aqi_text")
        public String aqiText;

        /**
         * Kept as the int from the JSON. No boolean conversion happens here, and a missing key
         * reads as 0.
         */
        @SerializedName("is_night")
        public int isNight;

        @SerializedName("rain_warning")
        public String rainWarning;

        @SerializedName("somatosensory")
        public String somatosensory;

        @SerializedName("temperature")
        public float temperature;

        @SerializedName("weather_code")
        public int weatherCode;

        @SerializedName("weather_forty")
        public WeatherForty weatherForty;

        @SerializedName("weather_text")
        public String weatherText;

        @SerializedName("wind_direction")
        public String windDirection;

        @SerializedName("wind_speed")
        public String windSpeed;

        public float getAqi() {
            return aqi;
        }

        public String getAqiText() {
            return aqiText;
        }

        public int getIsNight() {
            return isNight;
        }

        public String getRainWarning() {
            return rainWarning;
        }

        public String getSomatosensory() {
            return somatosensory;
        }

        public float getTemperature() {
            return temperature;
        }

        public int getWeatherCode() {
            return weatherCode;
        }

        public WeatherForty getWeatherForty() {
            return weatherForty;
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

        public void setAqi(float aqi) {
            this.aqi = aqi;
        }

        public void setAqiText(String aqiText) {
            this.aqiText = aqiText;
        }

        public void setIsNight(int isNight) {
            this.isNight = isNight;
        }

        public void setRainWarning(String rainWarning) {
            this.rainWarning = rainWarning;
        }

        public void setSomatosensory(String somatosensory) {
            this.somatosensory = somatosensory;
        }

        public void setTemperature(float temperature) {
            this.temperature = temperature;
        }

        public void setWeatherCode(int weatherCode) {
            this.weatherCode = weatherCode;
        }

        public void setWeatherForty(WeatherForty weatherForty) {
            this.weatherForty = weatherForty;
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
     * One day's summary. The same type is used for both weatherToday and weatherTomorrow in
     * WeatherBean.
     */
    public static class WeatherDay extends BaseDTO {

        @SerializedName("aqi")
        public float aqi;

        @SerializedName("aqi_text")
        public String aqiText;

        /**
         * Bound to the "date_month" key, even though the Java field and its accessors use the
         * shorter name date.
         */
        @SerializedName("date_month")
        public String date;

        @SerializedName("temp_high")
        public float tempHigh;

        @SerializedName("temp_low")
        public float tempLow;

        @SerializedName("weather_code")
        public int weatherCode;

        @SerializedName("weather_text")
        public String weatherText;

        public float getAqi() {
            return aqi;
        }

        public String getAqiText() {
            return aqiText;
        }

        public String getDate() {
            return date;
        }

        /**
         * tempHigh and tempLow are independent floats, and nothing enforces tempLow <= tempHigh.
         */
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

        /**
         * aqi and aqiText are set separately, so changing one leaves the other as it was.
         */
        public void setAqi(float aqi) {
            this.aqi = aqi;
        }

        public void setAqiText(String aqiText) {
            this.aqiText = aqiText;
        }

        public void setDate(String date) {
            this.date = date;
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
