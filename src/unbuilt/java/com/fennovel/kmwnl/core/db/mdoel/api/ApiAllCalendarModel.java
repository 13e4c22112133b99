/*
 * Plain holder, not a Room entity, bundling one day's results: an almanac, a festival list, a
 * lunar date, a solar-term string and a taboo row. It reuses the festival and taboo entity classes
 * directly rather than copying their fields.
 */
package com.fennovel.kmwnl.core.db.mdoel.api;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBBaseModel;
import com.fennovel.kmwnl.core.db.mdoel.DBFestivalModel;
import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;

import java.util.List;

public class ApiAllCalendarModel extends DBBaseModel {

    public ApiAlmanacModel almanac;

    /**
     * The list is null until set. Because DBFestivalModel is Comparable, Collections.sort on it
     * orders entries by level.
     */
    public List<DBFestivalModel> festivalList;

    public ApiLunarDateModel lunar;

    /**
     * A single string, left null when unset.
     */
    public String solarTerm;

    public DBTabooModel taboo;

    public ApiAlmanacModel getAlmanac() {
        return almanac;
    }

    public void setAlmanac(ApiAlmanacModel almanac) {
        this.almanac = almanac;
    }

    public List<DBFestivalModel> getFestivalList() {
        return festivalList;
    }

    public void setFestivalList(List<DBFestivalModel> festivalList) {
        this.festivalList = festivalList;
    }

    public ApiLunarDateModel getLunar() {
        return lunar;
    }

    public void setLunar(ApiLunarDateModel lunar) {
        this.lunar = lunar;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    public void setSolarTerm(String solarTerm) {
        this.solarTerm = solarTerm;
    }

    public DBTabooModel getTaboo() {
        return taboo;
    }

    public void setTaboo(DBTabooModel taboo) {
        this.taboo = taboo;
    }
}
