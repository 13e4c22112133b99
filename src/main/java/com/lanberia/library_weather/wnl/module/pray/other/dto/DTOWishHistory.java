/*
 * Gson-mapped page of wish history: a list of wishes with a next_data string.
 * PrayWishHistoryAdapter reads each DTOWishHistoryList's title, description, date, type and votive
 * flag to fill its row and to switch which views are visible. It also passes the whole item to its
 * click listeners.
 */
package com.lanberia.library_weather.wnl.module.pray.other.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 历史愿望
 */
public class DTOWishHistory extends BaseDTO {
    @SerializedName("next_data")
    public String nextData;

    @SerializedName("list")
    public List<DTOWishHistoryList> list;

    public List<DTOWishHistoryList> getList() {
        return list;
    }

    public String getNextData() {
        return nextData;
    }

    public void setList(List<DTOWishHistoryList> list) {
        this.list = list;
    }

    public void setNextData(String nextData) {
        this.nextData = nextData;
    }

    /**
     * Gson fills the fields by their SerializedName keys, so the Java names may differ from the
     * JSON, as type does for wish_type. Absent keys leave the strings null, wishId 0 and isVotive
     * false.
     */
    public static class DTOWishHistoryList extends BaseDTO {

        /**
         * 是否还愿
         * true 已还愿,false 未还愿
         */
        @SerializedName("is_votive")
        public boolean isVotive;

        /**
         * 愿望类型
         */
        @SerializedName("wish_type")
        public String type;

        /**
         * Mapped from god_light_code and exposed only through its getter and setter in these
         * classes.
         */
        @SerializedName("god_light_code")
        public String godLightCode;

        /**
         * 许愿日期
         */
        @SerializedName("wish_date")
        public String wishDate;

        /**
         * 许愿内容
         */
        @SerializedName("wish_desc")
        public String wishDesc;

        /**
         * 许愿Id
         */
        @SerializedName("wish_id")
        public int wishId;

        /**
         * 愿望名称
         */
        @SerializedName("wish_title")
        public String wishTitle;

        public String getGodLightCode() {
            return godLightCode;
        }

        /**
         * The adapter compares this with "god" and "light" to pick the action label; any other
         * value leaves the label unchanged.
         */
        public String getType() {
            return type;
        }

        public String getWishDate() {
            return wishDate;
        }

        public String getWishDesc() {
            return wishDesc;
        }

        public int getWishId() {
            return wishId;
        }

        public String getWishTitle() {
            return wishTitle;
        }

        /**
         * The getter and setter drop the field's "is" prefix (isVotive, setVotive). Gson does not
         * use them, because it maps the field from is_votive directly.
         */
        public boolean isVotive() {
            return isVotive;
        }

        public void setGodLightCode(String godLightCode) {
            this.godLightCode = godLightCode;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVotive(boolean votive) {
            isVotive = votive;
        }

        public void setWishDate(String wishDate) {
            this.wishDate = wishDate;
        }

        public void setWishDesc(String wishDesc) {
            this.wishDesc = wishDesc;
        }

        public void setWishId(int wishId) {
            this.wishId = wishId;
        }

        public void setWishTitle(String wishTitle) {
            this.wishTitle = wishTitle;
        }
    }
}
