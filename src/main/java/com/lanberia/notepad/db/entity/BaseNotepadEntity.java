/*
 * Shared base for the Room-stored notepad records and their Gson form. It holds four values: the
 * creation time used as primary key, an update time, a status code and a remote id. Each is mapped
 * to the same snake_case name for both the column and the JSON key. Subclasses annotated with
 * @Entity inherit these columns, so every table built on it shares the same key scheme.
 */
package com.lanberia.notepad.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.lanberia.library_base.INoProguard;

import java.io.Serializable;

/**
 * 所有数据类的基类
 * 数据创建时间（createTime）作为主键，必须保持唯一
 *
 */
public class BaseNotepadEntity implements INoProguard,Serializable {

    /**
     * Codes for dataStatus; they are stored as plain ints, so renumbering them would change the
     * meaning of rows already saved.
     */
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_ADD = 1;
    public static final int STATUS_UPDATE = 2;
    public static final int STATUS_DEL = 3;

    @PrimaryKey
    @ColumnInfo(name = "create_time")
    @SerializedName(value ="create_time")
    public long createTime;

    @ColumnInfo(name = "update_time")
    @SerializedName(value ="update_time")
    public long updateTime;

    @ColumnInfo(name = "data_status")
    @SerializedName(value ="data_status")
    public int dataStatus;

    /**
     * Stays 0 until a value is set, since nothing in this class assigns it.
     */
    @ColumnInfo(name = "remote_id")
    @SerializedName(value ="remote_id")
    public int remoteId;

    public long getCreateTime() {
        return createTime;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public int getRemoteId() {
        return remoteId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setRemoteId(int remoteId) {
        this.remoteId = remoteId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
