/*
 * Holds a wish history page as Gson parses it: a next_data string and a list of wish records, each
 * with an id, date, title, description, type, a votive flag and a god light code. The records are
 * plain values with only getters and setters.
 */
package com.lanberia.wnl.module.pray.other.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 愿望祈福记录，包含是否祈福，是否点灯
 *
 */
public class DTOWishHistory extends BaseDTO {

    @SerializedName("next_data")
    public String nextData;
    @SerializedName("list")
    public List<DTOWishHistoryList> list;

    public String getNextData() {
        return nextData;
    }

    public void setNextData(String nextData) {
        this.nextData = nextData;
    }

    public List<DTOWishHistoryList> getList() {
        return list;
    }

    public void setList(List<DTOWishHistoryList> list) {
        this.list = list;
    }

    public static class DTOWishHistoryList extends BaseDTO {
        @SerializedName("wish_id")
        public int wishId;
        @SerializedName("wish_date")
        public String wishDate;
        @SerializedName("wish_title")
        public String wishTitle;
        @SerializedName("wish_desc")
        public String wishDesc;
        /**
         * The JSON key wish_type lands in a field named type, so a search for wishType finds only
         * the key and not the field.
         */
        @SerializedName("wish_type")
        public String type;
        /**
         * The field and its getter share the name isVotive, while the setter drops the prefix as
         * setVotive. Gson reads the field, so only the key is_votive decides parsing, and a
         * missing key leaves false.
         */
        @SerializedName("is_votive")
        public boolean isVotive;
        @SerializedName("god_light_code")
        public String godLightCode;

        public int getWishId() {
            return wishId;
        }

        public void setWishId(int wishId) {
            this.wishId = wishId;
        }

        public String getWishDate() {
            return wishDate;
        }

        public void setWishDate(String wishDate) {
            this.wishDate = wishDate;
        }

        public String getWishTitle() {
            return wishTitle;
        }

        public void setWishTitle(String wishTitle) {
            this.wishTitle = wishTitle;
        }

        public String getWishDesc() {
            return wishDesc;
        }

        public void setWishDesc(String wishDesc) {
            this.wishDesc = wishDesc;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isVotive() {
            return isVotive;
        }

        public void setVotive(boolean votive) {
            // The parameter is named votive, so the unqualified name here still refers to the
            // field.
            isVotive = votive;
        }

        public String getGodLightCode() {
            return godLightCode;
        }

        public void setGodLightCode(String godLightCode) {
            this.godLightCode = godLightCode;
        }
    }
}
