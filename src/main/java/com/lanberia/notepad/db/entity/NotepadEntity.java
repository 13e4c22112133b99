/*
 * Room entity for the "notepad" table holding a title and a body text on top of the base key and
 * status columns. The nested builder is the shown way to make a fresh note. It always starts the
 * note with update time 0 and STATUS_DEFAULT.
 */
package com.lanberia.notepad.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

/**
 * 记事本本地表
 */
@Entity(tableName = "notepad")
public class NotepadEntity extends BaseNotepadEntity {

    @ColumnInfo(name = "desc")
    @SerializedName(value ="desc")
    public String desc;

    @ColumnInfo(name = "title")
    @SerializedName(value ="title")
    public String title;

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Has no with-method for createTime, so the key stays 0 unless the public field is assigned
     * directly before build().
     */
    public static class NotepadEntityBuilder {
        public String title;
        public long createTime;
        public String desc;

        public NotepadEntityBuilder withTitle(String title) {
            this.title = title;
            return NotepadEntityBuilder.this;
        }

        public NotepadEntityBuilder withDesc(String desc) {
            this.desc = desc;
            return NotepadEntityBuilder.this;
        }


        /**
         * remoteId is not set and so keeps its default 0; if createTime was never assigned, every
         * built note gets key 0.
         */
        public NotepadEntity build() {
            NotepadEntity entity = new NotepadEntity();
            entity.setCreateTime(createTime);
            entity.setUpdateTime(0);
            entity.setDataStatus(STATUS_DEFAULT);
            entity.setTitle(title);
            entity.setDesc(desc);
            return entity;
        }
    }
}
