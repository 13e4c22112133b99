/*
 * Room entity for the "festival" table, one row per festival with a month and day, a lunar flag, a
 * start and end year and a level. compareTo orders rows by level, so sorting a list of them puts
 * lower levels first. ApiAllCalendarModel carries such rows in its festivalList field. Each column
 * is reachable through both a public field and a getter/setter pair, and the accessors add no
 * checks.
 */
package com.fennovel.kmwnl.core.db.mdoel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBBaseModel;

@Entity(tableName = "festival")
public class DBFestivalModel extends DBBaseModel implements Comparable<DBFestivalModel> {

    /**
     * Primary key with no autoGenerate, so the caller supplies it. It is a separate column from
     * festivalId, and nothing here ties the two together.
     */
    @ColumnInfo
    @PrimaryKey
    public int id;

    @ColumnInfo
    public int day;

    @ColumnInfo
    public int month;

    @ColumnInfo
    public String common;

    @ColumnInfo
    public String description;

    /**
     * Plain ints with no range check, so an unset endYear or startYear reads as 0.
     */
    @ColumnInfo
    public int endYear;

    @ColumnInfo
    public int festivalId;

    @ColumnInfo
    public String fromWhere;

    @ColumnInfo
    public int level;

    /**
     * Room stores a boolean column as an SQLite integer, 0 or 1.
     */
    @ColumnInfo
    public boolean lunar;

    @ColumnInfo
    public String name;

    @ColumnInfo
    public String shortName;

    @ColumnInfo
    public int startYear;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public int getFestivalId() {
        return festivalId;
    }

    public void setFestivalId(int festivalId) {
        this.festivalId = festivalId;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isLunar() {
        return lunar;
    }

    public void setLunar(boolean lunar) {
        this.lunar = lunar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    /**
     * Orders festivals by level: a negative result means this one sorts first.
     */
    @Override
    public int compareTo(DBFestivalModel festivalModel) {
        // A null argument puts this object ahead of it instead of throwing.
        if (null == festivalModel) {
            return -1;
        }

        // Example: level 1 compared with level 3 gives 1 - 3 = -2, so level 1 comes first. Equal
        // levels give 0, and their relative order is left to the sort.
        return level - festivalModel.level;
    }
}
