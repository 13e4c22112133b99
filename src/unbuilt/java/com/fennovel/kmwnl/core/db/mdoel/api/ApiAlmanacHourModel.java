/*
 * Plain holder, not a Room entity, describing one hour slot. It has start and end time strings, an
 * hour label, several text fields, a currentHourPosition index and a DBHourYiJiModel instance. All
 * values are set and read through plain accessors with no checks.
 */
package com.fennovel.kmwnl.core.db.mdoel.api;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBBaseModel;
import com.fennovel.kmwnl.core.db.mdoel.DBHourYiJiModel;

public class ApiAlmanacHourModel extends DBBaseModel {

    public String caiShen;
    public String chongSha;
    /**
     * An unset int reads as 0, so position 0 cannot be told apart from a value that was never
     * assigned.
     */
    public int currentHourPosition;
    /**
     * Held by reference and null until set.
     */
    public DBHourYiJiModel dbHourYiJiModel;
    /**
     * endTime and startTime are kept as raw strings. Nothing here parses them or checks that start
     * comes before end.
     */
    public String endTime;
    public String fuShen;
    public String hour;
    public String jiXiong;
    public String startTime;
    public String xiShen;

    public String getCaiShen() {
        return caiShen;
    }

    public void setCaiShen(String caiShen) {
        this.caiShen = caiShen;
    }

    public String getChongSha() {
        return chongSha;
    }

    public void setChongSha(String chongSha) {
        this.chongSha = chongSha;
    }

    public int getCurrentHourPosition() {
        return currentHourPosition;
    }

    public void setCurrentHourPosition(int currentHourPosition) {
        this.currentHourPosition = currentHourPosition;
    }

    public DBHourYiJiModel getDbHourYiJiModel() {
        return dbHourYiJiModel;
    }

    public void setDbHourYiJiModel(DBHourYiJiModel dbHourYiJiModel) {
        this.dbHourYiJiModel = dbHourYiJiModel;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFuShen() {
        return fuShen;
    }

    public void setFuShen(String fuShen) {
        this.fuShen = fuShen;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getJiXiong() {
        return jiXiong;
    }

    public void setJiXiong(String jiXiong) {
        this.jiXiong = jiXiong;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getXiShen() {
        return xiShen;
    }

    public void setXiShen(String xiShen) {
        this.xiShen = xiShen;
    }
}
