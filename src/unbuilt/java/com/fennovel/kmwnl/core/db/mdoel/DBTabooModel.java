/*
 * Room entity for the "huangli" table, holding two text columns stored as "yi" and "ji" but
 * exposed in Java as appropriate and taboo. It also has int columns gz and jx and a
 * caller-supplied primary key id. ApiAllCalendarModel carries one row in its taboo field.
 */
package com.fennovel.kmwnl.core.db.mdoel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBBaseModel;

@Entity(tableName = "huangli")
public class DBTabooModel extends DBBaseModel {

    // 宜
    @ColumnInfo(name = "yi")
    public String appropriate;

    @ColumnInfo
    public int gz;

    @ColumnInfo
    @PrimaryKey
    public int id;

    @ColumnInfo
    public int jx;

    // 忌
    @ColumnInfo(name = "ji")
    public String taboo;

    /**
     * The Java name and the column name differ here and in getTaboo, so SQL queries must use "yi"
     * and "ji", not the field names.
     */
    public String getAppropriate() {
        return appropriate;
    }

    public void setAppropriate(String appropriate) {
        this.appropriate = appropriate;
    }

    public int getGz() {
        return gz;
    }

    public void setGz(int gz) {
        this.gz = gz;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJx() {
        return jx;
    }

    public void setJx(int jx) {
        this.jx = jx;
    }

    public String getTaboo() {
        return taboo;
    }

    public void setTaboo(String taboo) {
        this.taboo = taboo;
    }
}
