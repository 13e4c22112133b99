/*
 * A child to-do entry inside a to-do list, read from and written to JSON by Gson. It has a
 * description, a done flag and a local row-type marker that tells the special "add" row apart from
 * real entries.
 */
package com.lanberia.notepad.module.todolist.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanberia.library_base.http.data.BaseDTO;

/**
 * 代办子项
 *
 */
public class TodoChildBean extends BaseDTO {
    /**
     * Marks the placeholder "add" row that the create screen appends after the real children.
     */
    public static final int ITEM_TYPE_ADD = 1000;

    /**
     * Maps to the JSON key "desc".
     */
    @SerializedName(value = "desc")
    public String desc;

    @SerializedName(value = "child_status")
    public boolean childStatus;

    // 本地变量
    @Expose(deserialize = false, serialize = false)
    public int itemType;

    public String getDesc() {
        return desc;
    }

    public boolean isChildStatus() {
        return childStatus;
    }

    public int getItemType() {
        return itemType;
    }

    public void setChildStatus(boolean childStatus) {
        this.childStatus = childStatus;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * The create screen sets ITEM_TYPE_ADD here for the add row; real children keep the default 0.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
