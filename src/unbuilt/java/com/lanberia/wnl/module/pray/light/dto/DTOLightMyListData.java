package com.lanberia.wnl.module.pray.light.dto;

import com.dorromex.baselib.base.http.BaseDTO;

import f.m.b.a.c_2;

import java.util.List;

/**
 * One page of the user's lamps. next_data is kept as an opaque string and passed back for the next
 * page.
 */
public class DTOLightMyListData extends BaseDTO {

    /**
     * Kept as a string, never parsed. Its value on the last page is whatever the server sends.
     */
    @c_2("next_data")
    public String nextData;
    @c_2("list")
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
     * Unlike the other nested DTOs, this does not extend BaseDTO and has no setters, so it is
     * filled only by deserialization.
     */
    public static class MyLightItem {

        @c_2("light_code")
        public String lightCode;
        @c_2("light_img")
        public String lightImg;
        @c_2("light_bg_img")
        public String lightBgImg;
        @c_2("light_fire_img")
        public String lightFireImg;
        /**
         * Wish state for this lamp. It may be null when the key is absent.
         */
        @c_2("wish_info")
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
     * The subset of the detail info needed in the list. The same rule applies: missing booleans
     * read as false and a missing wish_id as 0.
     */
    public static class DTOWishInfo extends BaseDTO {
        @c_2("is_effective")
        public boolean isEffective;
        @c_2("effective_desc")
        public String effectiveDesc;
        @c_2("is_votive")
        public boolean isVotive;
        @c_2("wish_desc")
        public String wishDesc;
        @c_2("wish_id")
        public int wishId;
        @c_2("wish_people")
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
