/*
 * Holds one JSON record (an id, a label and a list of strings) that Gson fills through the id,
 * label and list keys. itemType is set through a constructor or setter instead.
 */
package com.lanberia.library_weather.wnl.module.almanac.bean;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YiJiBean extends BaseDTO {
    @SerializedName("id")
    public int id;
    @SerializedName("label")
    public String label;
    @SerializedName("list")
    public List<String> list;

    public int itemType;

    public YiJiBean() {
    }

    public YiJiBean(int itemType) {
        this.itemType = itemType;
    }

    public int getId() {
        return id;
    }

    public int getItemType() {
        return itemType;
    }

    public String getLabel() {
        return label;
    }

    public List<String> getList() {
        return list;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
