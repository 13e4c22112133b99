/*
 * Gson-mapped catalogue of lights, nested two levels deep. The top "list" is a list of
 * DTOLightList groups, and each group's "item" list holds DTOLightListItem entries. To reach every
 * light, a caller loops over the groups and then over each group's items. Either list is null when
 * its key is missing.
 */
package com.lanberia.wnl.module.pray.light.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DTOLightListData extends BaseDTO {

    /**
     * Outer level. Each element is one group, and its order is whatever the JSON array gives.
     */
    @SerializedName("list")
    public List<DTOLightList> list;

    public List<DTOLightList> getList() {
        return list;
    }

    public void setList(List<DTOLightList> list) {
        this.list = list;
    }

    public static class DTOLightList extends BaseDTO {

        /**
         * Inner level, the lights of a single group. A group with no "item" key yields null here,
         * not an empty list.
         */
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
     * One selectable light. Its light_code is the same key that the detail, pay and wish-info DTOs
     * carry for a light.
     */
    public static class DTOLightListItem extends BaseDTO {
        @SerializedName("light_code")
        public String lightCode;
        @SerializedName("light_desc")
        public String lightDesc;
        /**
         * Kept as a plain String on each item. Grouping within the outer list comes from the JSON
         * nesting, not from this value.
         */
        @SerializedName("light_group")
        public String lightGroup;
        @SerializedName("light_img")
        public String lightImg;
        @SerializedName("light_label")
        public String lightLabel;
        @SerializedName("light_name")
        public String lightName;
        /**
         * A single String here, unlike the List form in the detail and wish-info DTOs.
         */
        @SerializedName("light_tag")
        public String lightTag;

        public String getLightCode() {
            return lightCode;
        }

        public String getLightDesc() {
            return lightDesc;
        }

        public String getLightGroup() {
            return lightGroup;
        }

        public String getLightImg() {
            return lightImg;
        }

        public String getLightLabel() {
            return lightLabel;
        }

        public String getLightName() {
            return lightName;
        }

        public String getLightTag() {
            return lightTag;
        }

        public void setLightCode(String lightCode) {
            this.lightCode = lightCode;
        }

        public void setLightDesc(String lightDesc) {
            this.lightDesc = lightDesc;
        }

        public void setLightGroup(String lightGroup) {
            this.lightGroup = lightGroup;
        }

        public void setLightImg(String lightImg) {
            this.lightImg = lightImg;
        }

        public void setLightLabel(String lightLabel) {
            this.lightLabel = lightLabel;
        }

        public void setLightName(String lightName) {
            this.lightName = lightName;
        }

        public void setLightTag(String lightTag) {
            this.lightTag = lightTag;
        }
    }
}
