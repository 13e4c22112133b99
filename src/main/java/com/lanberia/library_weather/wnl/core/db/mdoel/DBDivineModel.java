/*
 * Room entity mapping one row of the ji_xiong table: an int primary key and three text columns,
 * read and written through plain accessors.
 */
package com.lanberia.library_weather.wnl.core.db.mdoel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "ji_xiong")
public class DBDivineModel extends DBBaseModel {

    @PrimaryKey
    @ColumnInfo
    public int id;
    // 星宿
    @ColumnInfo
    public String key;

    @ColumnInfo
    public String jsyq;

    @ColumnInfo
    public String xsyj;

    public int getId() {
        return id;
    }

    public String getJsyq() {
        return jsyq;
    }

    public String getKey() {
        return key;
    }

    public String getXsyj() {
        return xsyj;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJsyq(String jsyq) {
        this.jsyq = jsyq;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setXsyj(String xsyj) {
        this.xsyj = xsyj;
    }
}
