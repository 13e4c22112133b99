/*
 * Plain holder for one day's lunar and Gregorian labels: the stem-branch year, month and day text,
 * a combined lunar date string, the zodiac animal, the constellation and the weekday. Each label
 * is kept as display text, with an int index beside the zodiac and the weekday.
 */
package com.lanberia.library_weather.wnl.core.db.mdoel.api;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBBaseModel;

public class ApiLunarDateModel extends DBBaseModel {

    // 阴历天干地支年
    public String lunarYear;

    // 阴历（天干地支）月
    public String lunarMonth;

    // 阴历（天干地支）日
    public String lunarDay;

    // 阴历年 月
    public String lunarDate;

    // 生肖
    public String zodiac;

    // 生肖 索引
    public int zodiacIndex;

    // 星座
    public String constellation;

    // 星期
    public String week;

    // 星期索引
    public int weekIndex;

    public String getConstellation() {
        return constellation;
    }

    public String getLunarDate() {
        return lunarDate;
    }

    public String getLunarDay() {
        return lunarDay;
    }

    public String getLunarMonth() {
        return lunarMonth;
    }

    public String getLunarYear() {
        return lunarYear;
    }

    /**
     * weekIndex and week are set independently, so nothing keeps the index matching the text; an
     * unset index reads as 0.
     */
    public int getWeekIndex() {
        return weekIndex;
    }

    /**
     * zodiacIndex likewise defaults to 0 and is not derived from zodiac, so callers must set both
     * together.
     */
    public int getZodiacIndex() {
        return zodiacIndex;
    }

    public String getWeek() {
        return week;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setLunarDate(String lunarDate) {
        this.lunarDate = lunarDate;
    }

    public void setLunarDay(String lunarDay) {
        this.lunarDay = lunarDay;
    }

    public void setLunarMonth(String lunarMonth) {
        this.lunarMonth = lunarMonth;
    }

    public void setLunarYear(String lunarYear) {
        this.lunarYear = lunarYear;
    }

    public void setWeekIndex(int weekIndex) {
        this.weekIndex = weekIndex;
    }

    public void setZodiacIndex(int zodiacIndex) {
        this.zodiacIndex = zodiacIndex;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }
}
