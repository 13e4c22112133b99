/*
 * Models one page of the user's lit-lamp records. list holds the WishLightItem rows that
 * PrayLightMyListAdapter binds, and nextData points to the next page as a string. Each row pairs
 * the lamp's code, name and images with a DTOWishInfo holding the wish's id, wisher, text and
 * validity description. It also holds the isEffective and isVotive flags the adapter uses to show
 * the fire and lamp or the give-back icon.
 */
package com.lanberia.library_weather.wnl.module.pray.light.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的祈福点灯记录数据
 *
 */
public class DTOLightMyListData extends BaseDTO {

    /**
     * 祈福点灯列表
     */
    @SerializedName("list")
    public List<WishLightItem> list;

    /**
     * 下一页数据
     */
    @SerializedName("next_data")
    public String nextData;

    public List<WishLightItem> getList() {
        return list;
    }

    public void setList(List<WishLightItem> list) {
        this.list = list;
    }

    public String getNextData() {
        return nextData;
    }

    public void setNextData(String nextData) {
        this.nextData = nextData;
    }

    /**
     * Unlike the other classes here, WishLightItem does not extend BaseDTO and has no getters; the
     * adapter reads its public fields directly.
     */
    public static class WishLightItem {

        @SerializedName("light_code")
        public String lightCode;

        @SerializedName("light_bg_img")
        public String lightBgImg;

        @SerializedName("light_fire_img")
        public String lightFireImg;

        @SerializedName("light_img")
        public String lightImg;

        @SerializedName("light_name")
        public String lightName;

        /**
         * A null wishInfo makes the adapter blank the row's texts and actions and ignore taps on
         * it.
         */
        @SerializedName("wish_info")
        public DTOWishInfo wishInfo;
    }

    /**
     * In the adapter, isEffective decides whether the fire animation and lamp background show, and
     * isVotive swaps the two action texts for the give-back icon.
     */
    public static class DTOWishInfo extends BaseDTO {

        /**
         * 有效期描述
         */
        @SerializedName("effective_desc")
        public String effectiveDesc;

        /**
         * 是否生效
         */
        @SerializedName("is_effective")
        public boolean isEffective;

        /**
         * 是否供奉
         */
        @SerializedName("is_votive")
        public boolean isVotive;

        /**
         * 祈福描述
         */
        @SerializedName("wish_desc")
        public String wishDesc;

        /**
         * 心愿ID
         */
        @SerializedName("wish_id")
        public int wishId;

        /**
         * 心愿人
         */
        @SerializedName("wish_people")
        public String wishPeople;

        public String getEffectiveDesc() {
            return effectiveDesc;
        }

        public void setEffectiveDesc(String effectiveDesc) {
            this.effectiveDesc = effectiveDesc;
        }

        public boolean isEffective() {
            return isEffective;
        }

        public void setEffective(boolean effective) {
            isEffective = effective;
        }

        public boolean isVotive() {
            return isVotive;
        }

        public void setVotive(boolean votive) {
            isVotive = votive;
        }

        public String getWishDesc() {
            return wishDesc;
        }

        public void setWishDesc(String wishDesc) {
            this.wishDesc = wishDesc;
        }

        /**
         * The adapter sends this id as wish_id to the detail route. It is 0 when the key is
         * absent.
         */
        public int getWishId() {
            return wishId;
        }

        public void setWishId(int wishId) {
            this.wishId = wishId;
        }

        public String getWishPeople() {
            return wishPeople;
        }

        public void setWishPeople(String wishPeople) {
            this.wishPeople = wishPeople;
        }
    }
}
