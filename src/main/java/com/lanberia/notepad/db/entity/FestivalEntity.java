/*
 * Room entity for the "festival" table, also used as its Gson form. It adds a name, a date, a
 * remark, a type code and separate lunar year, month and day fields to the base key and status
 * columns. festivalType takes one of the three TYPE_ constants. The class only carries data and
 * enforces nothing between its fields.
 */
package com.lanberia.notepad.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

/**
 * 纪念日-纪念日表
 */
@Entity(tableName = "festival")
public class FestivalEntity extends BaseNotepadEntity {

    //【纪念日类型】(0 仅生日 1纪念日 2倒数日)
    public static final int TYPE_BIRTHDAY = 0;
    /**
     * These numbers are persisted in festival_type, so changing one would reinterpret stored rows
     * and JSON from elsewhere.
     */
    public static final int TYPE_MEMORY = 1;
    public static final int TYPE_COUNTDOWN = 2;


    @ColumnInfo(name = "festival_name")
    @SerializedName(value ="festival_name")
    public String festivalName;

    /**
     * Kept as a long separate from the lunar fields below.
     */
    @ColumnInfo(name = "festival_date")
    @SerializedName(value ="festival_date")
    public long festivalDate;

    @ColumnInfo(name = "festival_remark")
    @SerializedName(value ="festival_remark")
    public String festivalRemark;

    @ColumnInfo(name = "festival_type")
    @SerializedName(value ="festival_type")
    public int festivalType;

    /**
     * No named constants for dateType are declared here, so this class fixes none of its values.
     */
    @ColumnInfo(name = "date_type")
    @SerializedName(value ="date_type")
    public int dateType;

    /**
     * The lunar year, month and day are three independent columns, and nothing in this class keeps
     * them consistent with festivalDate.
     */
    @ColumnInfo(name = "lunar_year")
    @SerializedName(value ="lunar_year")
    public int lunarYear;

    @ColumnInfo(name = "lunar_month")
    @SerializedName(value ="lunar_month")
    public int lunarMonth;

    @ColumnInfo(name = "lunar_day")
    @SerializedName(value ="lunar_day")
    public int lunarDay;


    public int getDateType() {
        return dateType;
    }

    public long getFestivalDate() {
        return festivalDate;
    }

    public String getFestivalName() {
        return festivalName;
    }

    public String getFestivalRemark() {
        return festivalRemark;
    }

    public int getFestivalType() {
        return festivalType;
    }

    public int getLunarDay() {
        return lunarDay;
    }

    public int getLunarMonth() {
        return lunarMonth;
    }

    public int getLunarYear() {
        return lunarYear;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public void setFestivalDate(long festivalDate) {
        this.festivalDate = festivalDate;
    }

    public void setFestivalName(String festivalName) {
        this.festivalName = festivalName;
    }

    public void setFestivalRemark(String festivalRemark) {
        this.festivalRemark = festivalRemark;
    }

    public void setFestivalType(int festivalType) {
        this.festivalType = festivalType;
    }

    public void setLunarDay(int lunarDay) {
        this.lunarDay = lunarDay;
    }

    public void setLunarMonth(int lunarMonth) {
        this.lunarMonth = lunarMonth;
    }

    public void setLunarYear(int lunarYear) {
        this.lunarYear = lunarYear;
    }
}
