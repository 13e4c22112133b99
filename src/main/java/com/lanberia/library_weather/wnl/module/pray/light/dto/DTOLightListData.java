/*
 * Models the lamp catalogue on two levels. The top object holds list, each DTOLightList in it
 * holds an item array, and each DTOLightListItem carries one lamp's code, description, group,
 * image, label, name and tag, all as strings. Reaching a lamp therefore takes getList(), then
 * getItem() on each group, and either level is null when its key is absent.
 */
package com.lanberia.library_weather.wnl.module.pray.light.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 祈福点灯列表数据
 *
 */
public class DTOLightListData extends BaseDTO {

    @SerializedName("list")
    public List<DTOLightList> list;

    public List<DTOLightList> getList() {
        return list;
    }

    public void setList(List<DTOLightList> list) {
        this.list = list;
    }

    /**
     * One group of lamps. The group's name is not stored here; each item carries its own
     * light_group string.
     */
    public static class DTOLightList extends BaseDTO {

        @SerializedName("item")
        public List<DTOLightListItem> item;

        public List<DTOLightListItem> getItem() {
            return item;
        }

        public void setItem(List<DTOLightListItem> item) {
            this.item = item;
        }
    }

    /**
     * Every field is a String, so Gson reads each value as text and leaves absent keys null.
     */
    public static class DTOLightListItem extends BaseDTO {

        @SerializedName("light_code")
        public String lightCode;

        @SerializedName("light_desc")
        public String lightDesc;

        @SerializedName("light_group")
        public String lightGroup;

        @SerializedName("light_img")
        public String lightImg;

        @SerializedName("light_label")
        public String lightLabel;

        @SerializedName("light_name")
        public String lightName;

        /**
         * light_tag is a single string here, not a list as in the detail class.
         */
        @SerializedName("light_tag")
        public String lightTag;

        public String getLightCode() {
            return lightCode;
        }

        public void setLightCode(String lightCode) {
            this.lightCode = lightCode;
        }

        public String getLightDesc() {
            return lightDesc;
        }

        public void setLightDesc(String lightDesc) {
            this.lightDesc = lightDesc;
        }

        public String getLightGroup() {
            return lightGroup;
        }

        public void setLightGroup(String lightGroup) {
            this.lightGroup = lightGroup;
        }

        public String getLightImg() {
            return lightImg;
        }

        public void setLightImg(String lightImg) {
            this.lightImg = lightImg;
        }

        public String getLightLabel() {
            return lightLabel;
        }

        public void setLightLabel(String lightLabel) {
            this.lightLabel = lightLabel;
        }

        public String getLightName() {
            return lightName;
        }

        public void setLightName(String lightName) {
            this.lightName = lightName;
        }

        public String getLightTag() {
            return lightTag;
        }

        public void setLightTag(String lightTag) {
            this.lightTag = lightTag;
        }
    }
}
