/*
 * Room entity for the "ji_xiong" table, one row per integer id with three text columns named after
 * their fields. ApiAlmanacModel holds one instance in its divine field, so a row read here travels
 * inside the almanac result.
 */
package com.fennovel.kmwnl.core.db.mdoel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBBaseModel;

@Entity(tableName = "ji_xiong")
public class DBDivineModel extends DBBaseModel {

    @ColumnInfo
    @PrimaryKey
    public int id;

    @ColumnInfo
    public String jsyq;

    /**
     * With no name given, Room uses the field name, so this column is literally "key".
     */
    @ColumnInfo
    public String key;

    @ColumnInfo
    public String xsyj;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJsyq() {
        return jsyq;
    }

    public void setJsyq(String jsyq) {
        this.jsyq = jsyq;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getXsyj() {
        return xsyj;
    }

    public void setXsyj(String xsyj) {
        this.xsyj = xsyj;
    }

}
