/*
 * Room entity for one row of the huangli table: text for suitable and unsuitable activities plus
 * int columns jx and gz. The yi and ji columns map to the fields appropriate and taboo through
 * ColumnInfo names, so the fields can be renamed but those names must keep matching the schema.
 */
package com.lanberia.library_weather.wnl.core.db.mdoel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "huangli")
public class DBTabooModel extends DBBaseModel {

    @ColumnInfo
    @PrimaryKey
    public int id;

    @ColumnInfo
    public int jx;

    /**
     * 宜
     */
    @ColumnInfo(name = "yi")
    public String appropriate;

    /**
     * 忌
     */
    @ColumnInfo(name = "ji")
    public String taboo;

    /**
     * 干支
     */
    @ColumnInfo
    public int gz;

    public int getId() {
        return id;
    }

    public int getGz() {
        return gz;
    }

    public int getJx() {
        return jx;
    }

    public String getAppropriate() {
        return appropriate;
    }

    public String getTaboo() {
        return taboo;
    }

    public void setAppropriate(String appropriate) {
        this.appropriate = appropriate;
    }

    public void setGz(int gz) {
        this.gz = gz;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJx(int jx) {
        this.jx = jx;
    }

    public void setTaboo(String taboo) {
        this.taboo = taboo;
    }
}
