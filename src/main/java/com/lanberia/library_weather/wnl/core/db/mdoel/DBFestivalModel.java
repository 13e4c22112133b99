/*
 * Room entity for one row of the festival table: a name, its month and day, an int flag marking
 * the date as lunar, a start and end year, and descriptive text. Instances are Comparable by
 * level, so sorting a list of them orders festivals by ascending level without a separate
 * Comparator.
 */
package com.lanberia.library_weather.wnl.core.db.mdoel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "festival")
public class DBFestivalModel extends DBBaseModel implements Comparable<DBFestivalModel> {

    /**
     * Primary key without autoGenerate, so each row needs a unique id supplied by the data;
     * festivalId below is a separate column and is not tied to it.
     */
    @ColumnInfo
    @PrimaryKey
    public int id;

    @ColumnInfo
    public int day;

    @ColumnInfo
    public String name;

    /**
     * Month and day are read against the lunar column, so the same numbers name different dates
     * depending on that flag.
     */
    @ColumnInfo
    public int month;

    /**
     * 短名称
     */
    @ColumnInfo
    public String shortName;

    // 是否是农历
    @ColumnInfo
    public int lunar;

    @ColumnInfo
    public String description;

    @ColumnInfo
    public String fromWhere;

    // 等级，用于排序
    @ColumnInfo
    public int level;

    /**
     * 节日开始年份
     */
    @ColumnInfo
    public int startYear;

    /**
     * 节日结束年份
     */
    @ColumnInfo
    public int endYear;

    @ColumnInfo
    public int festivalId;

    @ColumnInfo
    public String common;

    public int getId() {
        return id;
    }

    public int getDay() {
        return day;
    }

    public int getFestivalId() {
        return festivalId;
    }

    public int getLevel() {
        return level;
    }

    public int getMonth() {
        return month;
    }

    public int getEndYear() {
        return endYear;
    }

    public int getStartYear() {
        return startYear;
    }

    public int getLunar() {
        return lunar;
    }

    public String getCommon() {
        return common;
    }

    public String getDescription() {
        return description;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public void setFestivalId(int festivalId) {
        this.festivalId = festivalId;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLunar(int lunar) {
        this.lunar = lunar;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    @Override
    public int compareTo(DBFestivalModel o) {
        // A null argument compares as greater, so this festival sorts ahead of it.
        if (o == null) {
            return -1;
        }
        // Ascending by level: level 1 against level 3 gives -2, so the level-1 festival comes
        // first. Equal levels give 0, and a stable sort such as Collections.sort keeps their
        // original order.
        return level - o.level;
    }
}
