/*
 * Public fields and matching accessors let Room read and write each of the three columns by name.
 */
package com.lanberia.library_weather.wnl.core.db.mdoel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity over BAI_ALL2: a yi/ji word (key) and its explanation (desc).
 */
@Entity(tableName = "BAI_ALL2")
public class DBModernModel extends DBBaseModel {

    @PrimaryKey
    @ColumnInfo
    public int id;

    @ColumnInfo
    public String key;

    @ColumnInfo
    public String desc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
