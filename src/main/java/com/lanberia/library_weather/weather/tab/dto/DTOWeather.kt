/*
 * Models a whole weather response. Gson maps each top-level JSON key onto one field, and each
 * section is a nested DTO type declared here. Every section is nullable, and list sections may be
 * null rather than empty, so callers must null-check before reading. Most nested types only carry
 * data; DTOWeatherRainMinute adds isRain and isSnow, which compare weatherMarker against its two
 * constants. DTOWeatherForty is used both at the top level and inside the real-time block, and
 * DTOWeatherDay serves both today and tomorrow.
 */
package com.lanberia.library_weather.weather.tab.dto

import android.text.TextUtils

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

/**
 * 天气实体类
 */
class DTOWeather : BaseDTO() {

    /**
     * 分钟降雨量
     */
    @SerializedName("weather_minutely")
    var weatherMinute: DTOWeatherRainMinute? = null

    /**
     * 小时天气
     */
    @SerializedName("weather_hours")
    var weatherHours: MutableList<DTOWeatherHour>? = null

    /**
     * 7天/15天
     */
    @SerializedName("weather_fifteen")
    var weatherFifteens: MutableList<DTOWeatherFifteen>? = null

    /**
     * 40天
     */
    @SerializedName("weather_forty")
    var weatherForty: DTOWeatherForty? = null

    /**
     * 实时天气
     */
    @SerializedName("weather_real_time")
    var weatherRealTime: DTOWeatherRealTime? = null

    /**
     * 生活指数
     */
    @SerializedName("life_index")
    var lifeIndex: MutableList<DTOLifeIndex>? = null

    /**
     * 农历
     */
    @SerializedName("almanac_info")
    var almanacInfo: DTOAlmanacInfo? = null

    /**
     * 新闻
     */
    @SerializedName("news_info")
    var newsInfos: MutableList<DTONewsInfo>? = null

    /**
     * 警告
     */
    @SerializedName("warning")
    var warnings: MutableList<DTOWarning>? = null

    /**
     * 视频
     */
    @SerializedName("video")
    var video: DTOVideo? = null

    /**
     * 日出日落
     */
    @SerializedName("sun")
    var sun: DTOSun? = null

    /**
     * 语音播报
     */
    @SerializedName("voice")
    var voice: String? = null

    /**
     * 今日
     */
    @SerializedName("weather_today")
    var weatherToday: DTOWeatherDay? = null

    /**
     * 明日
     */
    @SerializedName("weather_tomorrow")
    var weatherTomorrow: DTOWeatherDay? = null

    /**
     * 实时天气
     */
    class DTOWeatherRealTime : BaseDTO() {
        /**
         * Defaults to 0f when the key is missing, as does every Float in these types, so 0 may
         * mean absent rather than zero degrees.
         */
        @SerializedName("temperature")
        var temperature: Float = 0f

        /** 湿度*/
        @SerializedName("humidity")
        var humidity: Float = 0f

        /** 体感*/
        @SerializedName("somatosensory")
        var somatosensory: String? = null

        /** 风向*/
        @SerializedName("wind_direction")
        var windDirection: String? = null

        /** 风力速度*/
        @SerializedName("wind_speed")
        var windSpeed: String? = null

        /** 天气代码*/
        @SerializedName("weather_code")
        var weatherCode: Int = 0

        /** 天气描述*/
        @SerializedName("weather_text")
        var weatherText: String? = null

        /**
         * 是否是夜间
         */
        @SerializedName("is_night")
        var isNight: Int = 0

        /** 预警*/
        @SerializedName("rain_warning")
        var rainWarning: String? = null

        /** 空气质量指数*/
        @SerializedName("aqi")
        var aqi: Float = 0f

        /** 空气质量描述*/
        @SerializedName("aqi_text")
        var aqiText: String? = null

        /**
         * Same DTOWeatherForty type as the top-level weatherForty field, but read from a key
         * inside the real-time object, so the two are filled independently and either can be null.
         */
        @SerializedName("weather_forty")
        var weatherForty: DTOWeatherForty? = null
    }

    /**
     * 40天天气
     */
    class DTOWeatherForty : BaseDTO() {
        /**
         * 温度
         */
        @SerializedName("temperature")
        var temperature: String? = null

        /**
         * 雨量
         */
        @SerializedName("rain")
        var rain: String? = null
    }

    /**
     * 天
     */
    class DTOWeatherDay : BaseDTO() {
        /**
         * The property name differs from the JSON key date_month, so only the annotation ties them
         * together; renaming the property is safe, changing the annotation is not.
         */
        @SerializedName("date_month")
        var date: String? = null

        /**
         * Code and text are separate keys, so nothing here keeps them consistent with each other.
         */
        @SerializedName("weather_code")
        var weatherCode: Int = 0

        @SerializedName("weather_text")
        var weatherText: String? = null

        /**
         * tempLow and tempHigh come from separate keys; nothing here checks that low is not above
         * high.
         */
        @SerializedName("temp_low")
        var tempLow: Float = 0f

        @SerializedName("temp_high")
        var tempHigh: Float = 0f

        /**
         * Numeric index with aqiText as its matching description; a missing aqi reads as 0f.
         */
        @SerializedName("aqi")
        var aqi: Float = 0f

        @SerializedName("aqi_text")
        var aqiText: String? = null
    }

    /**
     * 天气小时
     */
    class DTOWeatherHour : BaseDTO() {
        /**类型*/
        @SerializedName("type")
        var type: Int = 0

        /**天气代码*/
        @SerializedName("weather_code")
        var weatherCode: Int = 0

        /**天气描述*/
        @SerializedName("weather_text")
        var weatherText: String? = null

        /**时间描述*/
        @SerializedName("hour_text")
        var hourText: String? = null

        /**温度*/
        @SerializedName("temperature")
        var temperature: Float = 0f

        /**风向*/
        @SerializedName("wind_direction")
        var windDirection: String? = null

        /**风力速度*/
        @SerializedName("wind_speed")
        var windSpeed: String? = null

        /** 空气质量指数*/
        @SerializedName("aqi")
        var aqi: Float = 0f

        /** 空气质量描述*/
        @SerializedName("aqi_text")
        var aqiText: String? = null
    }

    /**
     * 7天 15天天气
     */
    class DTOWeatherFifteen : BaseDTO() {
        /**
         * 类型
         */
        @SerializedName("type")
        var type: Int = 0

        /**
         * The date arrives as two display strings, month and weekday, stored exactly as sent
         * without parsing.
         */
        @SerializedName("date_month")
        var dateMonth: String? = null

        @SerializedName("date_week")
        var dateWeek: String? = null

        /**
         * Day and night conditions are two independent code/text pairs, each pair read from its
         * own keys.
         */
        @SerializedName("weather_code_day")
        var weatherCodeDay: Int = 0

        @SerializedName("weather_text_day")
        var weatherTextDay: String? = null

        @SerializedName("weather_code_night")
        var weatherCodeNight: Int = 0

        @SerializedName("weather_text_night")
        var weatherTextNight: String? = null

        /**
         * Low and high temperatures for the day, both defaulting to 0f when missing.
         */
        @SerializedName("temp_low")
        var tempLow: Float = 0f

        @SerializedName("temp_high")
        var tempHigh: Float = 0f

        /**
         * Wind is kept as strings, unlike temperature and aqi, so no arithmetic can be done on it
         * here.
         */
        @SerializedName("wind_direction")
        var windDirection: String? = null

        @SerializedName("wind_speed")
        var windSpeed: String? = null

        @SerializedName("aqi")
        var aqi: Float = 0f

        @SerializedName("aqi_text")
        var aqiText: String? = null
    }

    /**
     * 生活指数
     */
    class DTOLifeIndex : BaseDTO() {
        /**
         * This key sits inside each list element and is separate from the top-level life_index key
         * that holds the list itself.
         */
        @SerializedName("life_index")
        var lifeIndex: String? = null

        @SerializedName("des")
        var des: String? = null

        @SerializedName("detail")
        var detail: String? = null

        @SerializedName("image_url")
        var imageUrl: String? = null

        @SerializedName("title")
        var title: String? = null

        /**
         * Here type is a String, whereas the hourly and daily types declare type as Int.
         */
        @SerializedName("type")
        var type: String? = null

        @SerializedName("url")
        var url: String? = null
    }

    /**
     * 农历
     */
    class DTOAlmanacInfo : BaseDTO() {
        /**
         * 农历日期 二月二十七
         */
        @SerializedName("lunar_month")
        var lunarMonth: String? = null

        /**
         * Year fields are plain strings, stored as sent.
         */
        @SerializedName("lunar_year")
        var lunarYear: String? = null

        @SerializedName("date_year")
        var dateYear: String? = null

        /** 星期几*/
        @SerializedName("date_week")
        var dateWeek: String? = null

        /** 宜*/
        @SerializedName("yi")
        var yi: String? = null

        /**忌*/
        @SerializedName("ji")
        var ji: String? = null
    }

    /**
     * 新闻
     */
    class DTONewsInfo : BaseDTO() {
        /** 渠道id*/
        @SerializedName("channel_id")
        var channelId: Int = 0

        /** 渠道标题*/
        @SerializedName("channel_title")
        var channelTitle: String? = null
    }

    /**
     * 警告
     */
    class DTOWarning : BaseDTO() {
        /**
         * Each warning is a flat set of strings; none of them is parsed or checked here.
         */
        @SerializedName("url")
        var url: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("status")
        var status: String? = null

        /**
         * Publication date is kept as the raw string, so any ordering or formatting must be done
         * by the caller.
         */
        @SerializedName("pub_date")
        var pubDate: String? = null


        /**
         * type and level are free strings, not enums, so unknown values pass through unchanged.
         */
        @SerializedName("type")
        var type: String? = null

        @SerializedName("description")
        var description: String? = null

        @SerializedName("level")
        var level: String? = null

        @SerializedName("icon")
        var icon: String? = null
    }

    /**
     * 视频
     */
    class DTOVideo : BaseDTO() {
        /**
         * Every field in the video block is an independent nullable string; any of them may be
         * missing.
         */
        @SerializedName("photo")
        var photo: String? = null

        @SerializedName("title")
        var title: String? = null

        /**
         * videoH5 and videoUrl are separate keys, so a caller must handle either one being null.
         */
        @SerializedName("video_h5")
        var videoH5: String? = null

        @SerializedName("video_url")
        var videoUrl: String? = null
    }

    /**
     * 日出日落
     */
    class DTOSun : BaseDTO() {
        /**
         * Sunrise and sunset are raw strings with no time parsing.
         */
        @SerializedName("sunrise")
        var sunRise: String? = null

        @SerializedName("sunset")
        var sunSet: String? = null
    }

    /**
     * 每分钟降雨量
     */
    class DTOWeatherRainMinute : BaseDTO() {
        /**
         * The only two values weatherMarker is compared with; a marker matching neither makes both
         * isRain and isSnow return false.
         */
        companion object {
            const val WARNING_TYPE_RAIN = "rain"
            const val WARNING_TYPE_SNOW = "snow"
        }

        /**
         * Filled from the server; read only through isRain and isSnow in this class.
         */
        @SerializedName("weather_marker")
        var weatherMarker: String? = null

        @SerializedName("description")
        var description: String? = null

        /**
         * 降雨量
         * 预测每分钟的降雨量数组
         */
        @SerializedName("precipitation")
        var precipitation: MutableList<Float>? = null

        /**
         * 降雨量描述信息
         * 雨量的描述文案数组[参考范围数组]
         */
        @SerializedName("precipitation_range")
        var range: MutableList<DTOWeatherRainRange>? = null

        /**
         * TextUtils.equals is null-safe, so a null weatherMarker returns false instead of
         * throwing; the match is exact and case-sensitive, so "Rain" gives false.
         */
        fun isRain(): Boolean {
            return TextUtils.equals(WARNING_TYPE_RAIN, weatherMarker)
        }

        /**
         * Same comparison as isRain against the snow constant; for any marker at most one of the
         * two returns true.
         */
        fun isSnow(): Boolean {
            return TextUtils.equals(WARNING_TYPE_SNOW, weatherMarker)
        }
    }

    /**
     * One element of precipitation_range, a desc label paired with a min value; the list keeps
     * server order and nothing here sorts it.
     */
    class DTOWeatherRainRange : BaseDTO() {
        @SerializedName("desc")
        var desc: String? = null

        /**
         * Defaults to 0f when the key is missing, the same as an entry sent with min 0.
         */
        @SerializedName("min")
        var min: Float = 0f
    }
}
