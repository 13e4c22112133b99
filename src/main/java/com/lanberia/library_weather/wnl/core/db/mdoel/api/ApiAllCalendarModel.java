/*
 * Plain holder, not a Room entity, that bundles what is shown for one day: the lunar date, almanac
 * details, a huangli row, the solar term text and a list of festivals. Its nested models extend
 * DBBaseModel too, so they share the base's serialization.
 */
package com.lanberia.library_weather.wnl.core.db.mdoel.api;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBBaseModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBFestivalModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBTabooModel;

import java.util.List;

public class ApiAllCalendarModel extends DBBaseModel {
    // 农历相关
    public ApiLunarDateModel lunar;

    // 黄历相关
    public ApiAlmanacModel almanac;

    // 宜忌相关
    public DBTabooModel taboo;

    // 节气相关
    public String solarTerm;

    // 节日相关
    public List<DBFestivalModel> festivalList;

    public ApiAlmanacModel getAlmanac() {
        return almanac;
    }

    public ApiLunarDateModel getLunar() {
        return lunar;
    }

    public DBTabooModel getTaboo() {
        return taboo;
    }

    /**
     * Returns the list itself, not a copy. It is null until set, and callers can sort it in place
     * by level through DBFestivalModel.compareTo.
     */
    public List<DBFestivalModel> getFestivalList() {
        return festivalList;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    public void setAlmanac(ApiAlmanacModel almanac) {
        this.almanac = almanac;
    }

    public void setFestivalList(List<DBFestivalModel> festivalList) {
        this.festivalList = festivalList;
    }

    public void setLunar(ApiLunarDateModel lunar) {
        this.lunar = lunar;
    }

    public void setSolarTerm(String solarTerm) {
        this.solarTerm = solarTerm;
    }

    public void setTaboo(DBTabooModel taboo) {
        this.taboo = taboo;
    }
}
