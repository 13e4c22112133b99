/*
 * Holds the calendar-tab response as five separate sections: festival countdowns, constellation
 * entries, current weather, a day-by-day forecast, and a pray block that nests one category object
 * and a module list. Gson reads and writes the public fields directly through their SerializedName
 * keys, so the getters and setters play no part in parsing. Every nested type is a static nested
 * class, so Gson can create it without an enclosing CalendarTabBean. The sections share no state
 * and need no call order, so each can be read on its own.
 */
package com.lanberia.wnl.module.calendar.bean;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response model for the calendar tab, filled by the JSON mapper from the keys named in each SerializedName
 * annotation. Renaming a Java field is safe; changing an annotation string breaks the mapping. Any
 * section whose key is absent in the response stays null, so callers must null-check every list
 * and object before use.
 */
public class CalendarTabBean extends BaseDTO {
    /**
     * The key "countdown_day" fills festivalList, so the JSON name and the Java name differ.
     * FestivalListBean reads the same key and the same five item keys into its own item type.
     */
    @SerializedName("countdown_day")
    public List<CalendarFestivalBean> festivalList;
    /**
     * The field is typed as a List, so the response must send a JSON array here. A single object
     * under "constellation" makes Gson throw instead of returning a one-element list.
     */
    @SerializedName("constellation")
    public List<Constellation> constellationList;
    /**
     * The field is a single object, so a JSON array under "weather_real_time" fails to parse for
     * the same reason.
     */
    @SerializedName("weather_real_time")
    public WeatherRealTime weatherRealTime;
    /**
     * Holds one entry per forecast day, in the order the array arrives. The length is whatever the
     * response sends, and nothing here sorts or caps it.
     */
    @SerializedName("weather_list")
    public List<CalendarWeatherFifteen> weatherFifteen;
    /**
     * The key "pray_data" maps to DTOPray, which extends BaseDTO like the other sections.
     */
    @SerializedName("pray_data")
    public DTOPray pray;


    /**
     * The getters hand back the stored reference itself, so a caller that edits a returned list
     * changes this bean for every other holder of it.
     */
    public List<Constellation> getConstellationList() {
        return constellationList;
    }

    public List<CalendarFestivalBean> getFestivalList() {
        return festivalList;
    }

    public DTOPray getPray() {
        return pray;
    }

    public List<CalendarWeatherFifteen> getWeatherFifteen() {
        return weatherFifteen;
    }

    public WeatherRealTime getWeatherRealTime() {
        return weatherRealTime;
    }

    /**
     * The setters store the given reference without copying it and accept null, which the matching
     * getter then returns.
     */
    public void setConstellationList(List<Constellation> constellationList) {
        this.constellationList = constellationList;
    }

    public void setFestivalList(List<CalendarFestivalBean> festivalList) {
        this.festivalList = festivalList;
    }

    public void setPray(DTOPray pray) {
        this.pray = pray;
    }

    public void setWeatherFifteen(List<CalendarWeatherFifteen> weatherFifteen) {
        this.weatherFifteen = weatherFifteen;
    }

    public void setWeatherRealTime(WeatherRealTime weatherRealTime) {
        this.weatherRealTime = weatherRealTime;
    }

    /**
     * Holds one constellation entry. dateStart and dateEnd stay raw strings, so any comparison or
     * date arithmetic must parse them first.
     */
    public static class Constellation extends BaseDTO {
        @SerializedName("name")
        public String name;
        @SerializedName("date_start")
        public String dateStart;
        @SerializedName("date_end")
        public String dateEnd;
        @SerializedName("desc")
        public String desc;
        @SerializedName("friend")
        public String friend;
        @SerializedName("luck_color")
        public String luckColor;
        /**
         * luckNumber is a String, so a JSON number under "luck_number" is stored as its text and
         * must be parsed before any arithmetic.
         */
        @SerializedName("luck_number")
        public String luckNumber;
        /**
         * A missing or null "star" key leaves the primitive at 0, which cannot be told apart from
         * a real 0, and no range is enforced.
         */
        @SerializedName("star")
        public int star;

        public String getDateEnd() {
            return dateEnd;
        }

        public String getDateStart() {
            return dateStart;
        }

        public String getDesc() {
            return desc;
        }

        public String getFriend() {
            return friend;
        }

        public String getLuckColor() {
            return luckColor;
        }

        public String getLuckNumber() {
            return luckNumber;
        }

        public String getName() {
            return name;
        }

        public int getStar() {
            return star;
        }

        public void setDateEnd(String dateEnd) {
            this.dateEnd = dateEnd;
        }

        public void setDateStart(String dateStart) {
            this.dateStart = dateStart;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFriend(String friend) {
            this.friend = friend;
        }

        public void setLuckColor(String luckColor) {
            this.luckColor = luckColor;
        }

        public void setLuckNumber(String luckNumber) {
            this.luckNumber = luckNumber;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStar(int star) {
            this.star = star;
        }
    }

    /**
     * Holds one forecast day. It has the same keys as CalendarTabWeatherBean$WeatherFifteen plus
     * year_date, and the two classes are separate, so editing one does not change the other.
     */
    public static class CalendarWeatherFifteen extends BaseDTO {
        @SerializedName("month_date")
        public String monthDate;
        /**
         * When "temp_high" or "temp_low" is missing or null, the value defaults to 0.0 and looks
         * like a real reading of zero. Nothing checks that tempLow is at most tempHigh.
         */
        @SerializedName("temp_high")
        public float tempHigh;
        @SerializedName("temp_low")
        public float tempLow;
        /**
         * weatherCode gets its meaning outside this class. A missing key gives 0, the same as an
         * explicit 0.
         */
        @SerializedName("weather_code")
        public int weatherCode;
        @SerializedName("weather_text")
        public String weatherText;
        @SerializedName("week_date")
        public String weekDate;
        @SerializedName("year_date")
        public String yearDate;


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

        public String getYearDate() {
            return yearDate;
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

        public void setYearDate(String yearDate) {
            this.yearDate = yearDate;
        }
    }

    /**
     * Holds one countdown entry. distance is stored exactly as received and is never derived from
     * date here, so the two can disagree if either is set by hand.
     */
    public static class CalendarFestivalBean extends BaseDTO {
        @SerializedName("festival")
        public String festival;
        @SerializedName("date")
        public long date;
        @SerializedName("distance")
        public int distance;
        @SerializedName("url")
        public String url;
        @SerializedName("holiday_nums")
        public String holidayNums;


        public long getDate() {
            return date;
        }

        public int getDistance() {
            return distance;
        }

        public String getFestival() {
            return festival;
        }

        public String getHolidayNums() {
            return holidayNums;
        }

        public String getUrl() {
            return url;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setFestival(String festival) {
            this.festival = festival;
        }

        public void setHolidayNums(String holidayNums) {
            this.holidayNums = holidayNums;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Holds current conditions. temperature, tempDay and tempNight are three independent floats,
     * each 0.0 when absent, and nothing checks that they are consistent.
     */
    public static class WeatherRealTime extends BaseDTO {
        @SerializedName("weather_code")
        public int weatherCode;
        @SerializedName("weather_text")
        public String weatherText;
        @SerializedName("aqi")
        public int aqi;
        @SerializedName("temperature")
        public float temperature;
        @SerializedName("temp_day")
        public float tempDay;
        @SerializedName("temp_night")
        public float tempNight;

        public int getAqi() {
            return aqi;
        }

        public float getTempDay() {
            return tempDay;
        }

        public float getTempNight() {
            return tempNight;
        }

        public float getTemperature() {
            return temperature;
        }

        public int getWeatherCode() {
            return weatherCode;
        }

        public String getWeatherText() {
            return weatherText;
        }

        public void setAqi(int aqi) {
            this.aqi = aqi;
        }

        public void setTempDay(float tempDay) {
            this.tempDay = tempDay;
        }

        public void setTempNight(float tempNight) {
            this.tempNight = tempNight;
        }

        public void setTemperature(float temperature) {
            this.temperature = temperature;
        }

        public void setWeatherCode(int weatherCode) {
            this.weatherCode = weatherCode;
        }

        public void setWeatherText(String weatherText) {
            this.weatherText = weatherText;
        }
    }


    /**
     * Despite its key, "category_list" maps to one DTOCategory, and the list sits a level lower
     * under "list". The JSON path to an item is therefore pray_data.category_list.list[i].
     */
    public static class DTOPray extends BaseDTO {
        @SerializedName("category_list")
        public DTOCategory category;
        /**
         * An empty "module" array gives an empty list, which callers must tell apart from the null
         * left by a missing key.
         */
        @SerializedName("module")
        public List<DTOModule> moduleList;

        public DTOCategory getCategory() {
            return category;
        }

        public List<DTOModule> getModuleList() {
            return moduleList;
        }

        public void setCategory(DTOCategory category) {
            this.category = category;
        }

        public void setModuleList(List<DTOModule> moduleList) {
            this.moduleList = moduleList;
        }
    }

    /**
     * The category's own title and each item's title use the same "title" key. Their nesting level
     * decides which field Gson fills.
     */
    public static class DTOCategory extends BaseDTO {
        @SerializedName("title")
        public String title;
        @SerializedName("list")
        public List<DTOCategoryItem> categoryList;

        public List<DTOCategoryItem> getCategoryList() {
            return categoryList;
        }

        public String getTitle() {
            return title;
        }

        public void setCategoryList(List<DTOCategoryItem> categoryList) {
            this.categoryList = categoryList;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * type is a free-form String with no constants or checks, so code that branches on it must
     * handle values it does not know.
     */
    public static class DTOCategoryItem extends BaseDTO {
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("image_url")
        public String imageUrl;
        @SerializedName("h5_url")
        public String h5Url;
        @SerializedName("type")
        public String type;

        public String getDescription() {
            return description;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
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
    }

    /**
     * Shares the "title" and "image_url" keys with DTOCategoryItem, adds "tag", and has no
     * description, h5_url or type.
     */
    public static class DTOModule extends BaseDTO {
        @SerializedName("title")
        public String title;
        @SerializedName("image_url")
        public String imageUrl;
        @SerializedName("tag")
        public String tag;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
