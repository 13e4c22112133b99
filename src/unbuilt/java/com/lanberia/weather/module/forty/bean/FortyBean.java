/*
 * Gson data model for the forty-day weather response. The top level holds a Rain and a Temperature
 * section, each with two label texts, a top-right title, a page title and a detail list, plus
 * weather_list, the per-day entries. The view holders read a section for their labels and link,
 * and hand the whole weather list to the curve views. Detail lists travel to FortyDetailActivity
 * as Serializable intent extras. Every type extends BaseDTO and exposes public fields alongside
 * getters and setters, so either path changes the same value.
 */
package com.lanberia.weather.module.forty.bean;

import com.google.gson.annotations.SerializedName;
import com.lanberia.library_base.http.data.BaseDTO;

import java.util.List;

/**
 * 四十天天气数据 Bean
 */
public class FortyBean extends BaseDTO {

    /**
     * The SerializedName values are the JSON keys Gson reads, so renaming a Java field does not
     * change the wire format, but changing an annotation does.
     */
    @SerializedName("rain")
    public Rain rain;
    @SerializedName("temperature")
    public Temperature temperature;
    /**
     * Passed whole to both curve views; a null list makes the view holders skip the curve update.
     */
    @SerializedName("weather_list")
    public List<FortyItem> weatherList;

    public Rain getRain() {
        return rain;
    }

    public Temperature getTemperature() {
        return temperature;
    }

    public List<FortyItem> getWeatherList() {
        return weatherList;
    }

    public void setRain(Rain rain) {
        this.rain = rain;
    }

    public void setTemperature(Temperature temperature) {
        this.temperature = temperature;
    }

    public void setWeatherList(List<FortyItem> weatherList) {
        this.weatherList = weatherList;
    }

    /**
     * The rain view holder reads this section: both labels, the top-right title shown only when
     * detailList is non-empty, and the page title sent as the title extra.
     */
    public static class Rain extends BaseDTO {
        @SerializedName("label_main")
        public String labelMain;
        @SerializedName("label_sub")
        public String labelSub;
        @SerializedName("top_right_title")
        public String topRightTitle;
        @SerializedName("page_title")
        public String pageTitle;
        /**
         * Sent as the list extra after a cast to Serializable, so the list Gson builds here must
         * implement that interface.
         */
        @SerializedName("detail_list")
        public List<DetailItem> detailList;

        public List<DetailItem> getDetailList() {
            return detailList;
        }

        public String getLabelMain() {
            return labelMain;
        }

        public String getLabelSub() {
            return labelSub;
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public String getTopRightTitle() {
            return topRightTitle;
        }

        public void setDetailList(List<DetailItem> detailList) {
            this.detailList = detailList;
        }

        public void setLabelMain(String labelMain) {
            this.labelMain = labelMain;
        }

        public void setLabelSub(String labelSub) {
            this.labelSub = labelSub;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public void setTopRightTitle(String topRightTitle) {
            this.topRightTitle = topRightTitle;
        }
    }

    /**
     * Has the same fields and JSON keys as Rain and is read the same way by the temperature view
     * holder; a change to one type's keys does not carry over to the other.
     */
    public static class Temperature extends BaseDTO {
        @SerializedName("label_main")
        public String labelMain;
        @SerializedName("label_sub")
        public String labelSub;
        @SerializedName("top_right_title")
        public String topRightTitle;
        @SerializedName("page_title")
        public String pageTitle;
        /**
         * An empty or missing list hides the card's top-right title and disables the link to the
         * detail page.
         */
        @SerializedName("detail_list")
        public List<DetailItem> detailList;

        public List<DetailItem> getDetailList() {
            return detailList;
        }

        public String getLabelMain() {
            return labelMain;
        }

        public String getLabelSub() {
            return labelSub;
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public String getTopRightTitle() {
            return topRightTitle;
        }

        public void setDetailList(List<DetailItem> detailList) {
            this.detailList = detailList;
        }

        public void setLabelMain(String labelMain) {
            this.labelMain = labelMain;
        }

        public void setLabelSub(String labelSub) {
            this.labelSub = labelSub;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public void setTopRightTitle(String topRightTitle) {
            this.topRightTitle = topRightTitle;
        }
    }

    /**
     * One row of a section's detail list; it reaches the detail page inside the Serializable list
     * extra.
     */
    public static class DetailItem extends BaseDTO {
        @SerializedName("date")
        public String date;
        /**
         * Kept as a string, unlike the int temperatures in FortyItem, so the JSON may hold any
         * text here.
         */
        @SerializedName("temp")
        public String temp;
        /**
         * A primitive int, so a missing weather_code key leaves it at 0.
         */
        @SerializedName("weather_code")
        public int weatherCode;
        @SerializedName("weather_text")
        public String weatherText;

        public String getDate() {
            return date;
        }

        public String getTemp() {
            return temp;
        }

        public int getWeatherCode() {
            return weatherCode;
        }

        public String getWeatherText() {
            return weatherText;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public void setWeatherCode(int weatherCode) {
            this.weatherCode = weatherCode;
        }

        public void setWeatherText(String weatherText) {
            this.weatherText = weatherText;
        }
    }

    /**
     * One day in weather_list, as drawn by the rain and temperature curves.
     */
    public static class FortyItem extends BaseDTO {
        @SerializedName("almanac_info")
        public AlmanacInfo almanacInfo;
        /**
         * The int flags and temperatures are primitives, so a key missing from the JSON leaves
         * them at 0 rather than null.
         */
        @SerializedName("is_rain")
        public int isRain;
        @SerializedName("is_snow")
        public int isSnow;
        @SerializedName("temp")
        public int temp;
        @SerializedName("temp_high")
        public int tempHigh;
        @SerializedName("temp_low")
        public int tempLow;
        /**
         * A long, so values past the int range still parse.
         */
        @SerializedName("timestamp")
        public long timestamp;
        @SerializedName("weather_code")
        public int weatherCode;
        @SerializedName("weather_situation")
        public List<WeatherSituation> weatherSituations;
        @SerializedName("weather_text")
        public String weatherText;
        @SerializedName("wind_direction")
        public String windDirection;
        /**
         * Unlike the other keys this one is camelCase, so the JSON must send windSpeedText spelled
         * exactly so.
         */
        @SerializedName("windSpeedText")
        public String windSpeedText;

        /**
         * Has no SerializedName, so Gson binds it only if the JSON holds a key named isEmpty;
         * otherwise it stays at the value the constructor gave it.
         */
        public boolean isEmpty;

        public AlmanacInfo getAlmanacInfo() {
            return almanacInfo;
        }

        public int getIsRain() {
            return isRain;
        }

        public int getIsSnow() {
            return isSnow;
        }

        public int getTemp() {
            return temp;
        }

        public int getTempHigh() {
            return tempHigh;
        }

        public int getTempLow() {
            return tempLow;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getWeatherCode() {
            return weatherCode;
        }

        public List<WeatherSituation> getWeatherSituations() {
            return weatherSituations;
        }

        public String getWeatherText() {
            return weatherText;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindSpeedText() {
            return windSpeedText;
        }

        /**
         * A plain getter for the flag, named isEmpty rather than getIsEmpty, so code that looks up
         * getter names would see a property called empty.
         */
        public boolean isEmpty() {
            return isEmpty;
        }

        public void setAlmanacInfo(AlmanacInfo almanacInfo) {
            this.almanacInfo = almanacInfo;
        }

        public void setEmpty(boolean empty) {
            isEmpty = empty;
        }

        public void setIsRain(int isRain) {
            this.isRain = isRain;
        }

        public void setIsSnow(int isSnow) {
            this.isSnow = isSnow;
        }

        public void setTemp(int temp) {
            this.temp = temp;
        }

        public void setTempHigh(int tempHigh) {
            this.tempHigh = tempHigh;
        }

        public void setTempLow(int tempLow) {
            this.tempLow = tempLow;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setWeatherCode(int weatherCode) {
            this.weatherCode = weatherCode;
        }

        public void setWeatherSituations(List<WeatherSituation> weatherSituations) {
            this.weatherSituations = weatherSituations;
        }

        public void setWeatherText(String weatherText) {
            this.weatherText = weatherText;
        }

        public void setWindDirection(String windDirection) {
            this.windDirection = windDirection;
        }

        public void setWindSpeedText(String windSpeedText) {
            this.windSpeedText = windSpeedText;
        }

        /**
         * Date and lunar calendar texts for the day, all kept as plain strings.
         */
        public static class AlmanacInfo extends BaseDTO {
            @SerializedName("date_week")
            public String dateWeek;
            @SerializedName("date_year")
            public String dateYear;
            @SerializedName("lunar_month")
            public String lunarMonth;
            @SerializedName("lunar_year")
            public String lunarYear;

            public String getDateWeek() {
                return dateWeek;
            }

            public String getDateYear() {
                return dateYear;
            }

            public String getLunarMonth() {
                return lunarMonth;
            }

            public String getLunarYear() {
                return lunarYear;
            }

            public void setDateWeek(String dateWeek) {
                this.dateWeek = dateWeek;
            }

            public void setDateYear(String dateYear) {
                this.dateYear = dateYear;
            }

            public void setLunarMonth(String lunarMonth) {
                this.lunarMonth = lunarMonth;
            }

            public void setLunarYear(String lunarYear) {
                this.lunarYear = lunarYear;
            }
        }

        /**
         * Its fields carry no annotations, so Gson matches them to JSON keys named color and text.
         */
        public static class WeatherSituation extends BaseDTO {
            public String color;
            public String text;

            public String getColor() {
                return color;
            }

            public String getText() {
                return text;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Sets isEmpty directly, which lets a day entry be built in code and marked without any
         * JSON.
         */
        public FortyItem(boolean isEmpty) {
            this.isEmpty = isEmpty;
        }

        /**
         * Gson uses this no-argument constructor, so a parsed item starts with isEmpty false.
         */
        public FortyItem() {
        }
    }
}
