/*
 * Plain holder for the almanac of one traditional two-hour period: its name, fortune text, the
 * three deity readings, the clash text, its start and end times as strings, and an attached detail
 * model. currentHourPosition records a position as a bare int, and every field is set and read
 * only through plain accessors.
 */
package com.lanberia.wnl.core.db.mdoel.api;

import com.lanberia.wnl.core.db.mdoel.DBBaseModel;
import com.lanberia.wnl.core.db.mdoel.DBHourYiJiModel;

/**
 * 时辰黄历信息
 */
public class ApiAlmanacHourModel extends DBBaseModel {

    // 当前位置
    public int currentHourPosition;

    // 时辰
    public String hour;

    // 吉凶
    public String jiXiong;

    // 喜神
    public String xiShen;

    // 福神
    public String fuShen;

    // 财神
    public String caiShen;

    // 冲煞
    public String chongSha;

    // 开始时间
    public String startTime;

    // 结束时间
    public String endTime;

    // 详情数据
    public DBHourYiJiModel dbHourYiJiModel;

    /**
     * Defaults to 0 when unset, which cannot be told apart from a real position of 0.
     */
    public int getCurrentHourPosition() {
        return currentHourPosition;
    }

    /**
     * Returns the attached detail object as stored, or null when none was set.
     */
    public DBHourYiJiModel getDbHourYiJiModel() {
        return dbHourYiJiModel;
    }

    public String getCaiShen() {
        return caiShen;
    }

    public String getChongSha() {
        return chongSha;
    }

    /**
     * Start and end times stay as text; any ordering or duration check must parse them first,
     * since nothing here does.
     */
    public String getEndTime() {
        return endTime;
    }

    public String getFuShen() {
        return fuShen;
    }

    public String getHour() {
        return hour;
    }

    public String getJiXiong() {
        return jiXiong;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getXiShen() {
        return xiShen;
    }

    public void setCaiShen(String caiShen) {
        this.caiShen = caiShen;
    }

    public void setChongSha(String chongSha) {
        this.chongSha = chongSha;
    }

    public void setCurrentHourPosition(int currentHourPosition) {
        this.currentHourPosition = currentHourPosition;
    }

    public void setDbHourYiJiModel(DBHourYiJiModel dbHourYiJiModel) {
        this.dbHourYiJiModel = dbHourYiJiModel;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFuShen(String fuShen) {
        this.fuShen = fuShen;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setJiXiong(String jiXiong) {
        this.jiXiong = jiXiong;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setXiShen(String xiShen) {
        this.xiShen = xiShen;
    }
}
