/*
 * Gson-mapped page of the user's own lights. It holds a "list" of MyLightItem entries, each
 * pointing to a DTOWishInfo under "wish_info", plus a "next_data" string. Each item supplies the
 * light's code and three images. The wish object supplies the wish text, wisher, id and two flags.
 * Absent keys leave references null, booleans false and the id 0.
 */
package com.lanberia.wnl.module.pray.light.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DTOLightMyListData extends BaseDTO {

    /**
     * Kept as an opaque String and not read anywhere in this class. It is null when the response
     * omits the key.
     */
    @SerializedName("next_data")
    public String nextData;
    @SerializedName("list")
    public List<MyLightItem> list;

    public String getNextData() {
        return nextData;
    }

    public void setNextData(String nextData) {
        this.nextData = nextData;
    }

    public List<MyLightItem> getList() {
        return list;
    }

    public void setList(List<MyLightItem> list) {
        this.list = list;
    }

    /**
     * Unlike the other DTOs here it does not extend BaseDTO and has no setters. Values reach it
     * only through Gson's reflective field writes or direct field assignment.
     */
    public static class MyLightItem {

        @SerializedName("light_code")
        public String lightCode;
        @SerializedName("light_img")
        public String lightImg;
        @SerializedName("light_bg_img")
        public String lightBgImg;
        @SerializedName("light_fire_img")
        public String lightFireImg;
        /**
         * May be null when the server omits "wish_info", so guard getWishInfo() before reading its
         * flags or text.
         */
        @SerializedName("wish_info")
        public DTOWishInfo wishInfo;

        public String getLightCode() {
            return lightCode;
        }

        public String getLightImg() {
            return lightImg;
        }

        public String getLightBgImg() {
            return lightBgImg;
        }

        public String getLightFireImg() {
            return lightFireImg;
        }

        public DTOWishInfo getWishInfo() {
            return wishInfo;
        }
    }

    /**
     * Holds the wish-related subset of DTOLightDetailInfo's fields, under the same JSON keys and
     * with the same default-on-missing behaviour.
     */
    public static class DTOWishInfo extends BaseDTO {
        @SerializedName("is_effective")
        public boolean isEffective;
        @SerializedName("effective_desc")
        public String effectiveDesc;
        @SerializedName("is_votive")
        public boolean isVotive;
        @SerializedName("wish_desc")
        public String wishDesc;
        /**
         * A primitive int that becomes 0 when the key is absent.
         */
        @SerializedName("wish_id")
        public int wishId;
        @SerializedName("wish_people")
        public String wishPeople;

        public boolean isEffective() {
            return isEffective;
        }

        public String getEffectiveDesc() {
            return effectiveDesc;
        }

        public boolean isVotive() {
            return isVotive;
        }

        public String getWishDesc() {
            return wishDesc;
        }

        public int getWishId() {
            return wishId;
        }

        public String getWishPeople() {
            return wishPeople;
        }

        public void setEffective(boolean effective) {
            isEffective = effective;
        }

        public void setEffectiveDesc(String effectiveDesc) {
            this.effectiveDesc = effectiveDesc;
        }

        public void setVotive(boolean votive) {
            isVotive = votive;
        }

        public void setWishDesc(String wishDesc) {
            this.wishDesc = wishDesc;
        }

        public void setWishId(int wishId) {
            this.wishId = wishId;
        }

        public void setWishPeople(String wishPeople) {
            this.wishPeople = wishPeople;
        }
    }
}
