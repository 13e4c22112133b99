/*
 * Plain holder, not a Room entity, for a date's lunar and calendar labels. It has year, month, day
 * and full-date strings, a constellation, and a week and zodiac each kept both as a name and as an
 * int index. ApiAllCalendarModel carries one in its lunar field.
 */
package com.fennovel.kmwnl.core.db.mdoel.api;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBBaseModel;

public class ApiLunarDateModel extends DBBaseModel {

    public String constellation;
    /**
     * Stored independently of lunarYear, lunarMonth and lunarDay. Setting one does not recompute
     * the others, so they can drift apart.
     */
    public String lunarDate;
    public String lunarDay;
    public String lunarMonth;
    public String lunarYear;
    public String week;
    /**
     * The name and the index are separate fields, and no code here checks that they agree. An
     * unset index reads as 0.
     */
    public int weekIndex;
    public String zodiac;
    /**
     * Same pairing as week/weekIndex: zodiac and zodiacIndex are set separately and default
     * independently.
     */
    public int zodiacIndex;

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getLunarDate() {
        return lunarDate;
    }

    public void setLunarDate(String lunarDate) {
        this.lunarDate = lunarDate;
    }

    public String getLunarDay() {
        return lunarDay;
    }

    public void setLunarDay(String lunarDay) {
        this.lunarDay = lunarDay;
    }

    public String getLunarMonth() {
        return lunarMonth;
    }

    public void setLunarMonth(String lunarMonth) {
        this.lunarMonth = lunarMonth;
    }

    public String getLunarYear() {
        return lunarYear;
    }

    public void setLunarYear(String lunarYear) {
        this.lunarYear = lunarYear;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getWeekIndex() {
        return weekIndex;
    }

    public void setWeekIndex(int weekIndex) {
        this.weekIndex = weekIndex;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public int getZodiacIndex() {
        return zodiacIndex;
    }

    public void setZodiacIndex(int zodiacIndex) {
        this.zodiacIndex = zodiacIndex;
    }
}
