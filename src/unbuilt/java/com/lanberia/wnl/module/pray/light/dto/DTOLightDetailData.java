/*
 * Gson-mapped response for a single light's detail, with all data one level down under an "info"
 * object. DTOLightDetailInfo gathers the light's images, texts, merit strings, wish details and
 * three long timestamps. It also carries two flags, is_effective and is_votive. Absent JSON keys
 * leave reference fields null, booleans false and numbers 0. Callers therefore have to tell
 * "missing" apart from a real false or zero themselves.
 */
package com.lanberia.wnl.module.pray.light.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DTOLightDetailData extends BaseDTO {
    /**
     * Null when the response lacks an "info" key, so getInfo() callers must check it before
     * reading any detail value.
     */
    @SerializedName("info")
    public DTOLightDetailInfo info;

    public DTOLightDetailInfo getInfo() {
        return info;
    }

    public void setInfo(DTOLightDetailInfo info) {
        this.info = info;
    }

    /**
     * Flat bag of the light's display data and wish data. Every value is filled by Gson from a
     * snake_case key and can be changed through the matching setter.
     */
    public static class DTOLightDetailInfo extends BaseDTO {
        /**
         * A primitive boolean, so a missing "is_effective" key reads as false, the same as an
         * explicit false.
         */
        @SerializedName("is_effective")
        public boolean isEffective;
        @SerializedName("effective_desc")
        public String effectiveDesc;
        /**
         * Together with start_time and now_time, this is a raw long copied straight from JSON with
         * no unit conversion in this class. A missing key yields 0.
         */
        @SerializedName("end_time")
        public long endTime;
        @SerializedName("light_bg_img")
        public String lightBgImg;
        @SerializedName("light_code")
        public String lightCode;
        @SerializedName("light_desc")
        public String lightDesc;
        @SerializedName("light_fire_img")
        public String lightFireImg;
        @SerializedName("light_img")
        public String lightImg;
        @SerializedName("light_name")
        public String lightName;
        @SerializedName("light_up_merits")
        public String lightUpMerits;
        /**
         * Sent beside start_time and end_time in the same object, so the three values can be
         * compared without consulting the device clock. The class itself performs no such
         * comparison.
         */
        @SerializedName("now_time")
        public long nowTime;
        @SerializedName("start_time")
        public long startTime;
        /**
         * Like isEffective, a missing "is_votive" key reads as false.
         */
        @SerializedName("is_votive")
        public boolean isVotive;
        @SerializedName("votive_merits")
        public String votiveMerits;
        @SerializedName("wish_desc")
        public String wishDesc;
        /**
         * A primitive int, so a missing "wish_id" yields 0. Code that treats 0 as "no wish" relies
         * on the server never issuing that id.
         */
        @SerializedName("wish_id")
        public int wishId;
        @SerializedName("wish_people")
        public String wishPeople;
        /**
         * A List here, unlike the single String in the pay and list DTOs. It is null when absent,
         * so iterate only after a null check.
         */
        @SerializedName("light_tag")
        public List<String> lightTag;

        public boolean isEffective() {
            return isEffective;
        }

        public String getEffectiveDesc() {
            return effectiveDesc;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getLightBgImg() {
            return lightBgImg;
        }

        public String getLightCode() {
            return lightCode;
        }

        public String getLightDesc() {
            return lightDesc;
        }

        public String getLightFireImg() {
            return lightFireImg;
        }

        public String getLightImg() {
            return lightImg;
        }

        public String getLightName() {
            return lightName;
        }

        public String getLightUpMerits() {
            return lightUpMerits;
        }

        public long getNowTime() {
            return nowTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public boolean isVotive() {
            return isVotive;
        }

        public String getVotiveMerits() {
            return votiveMerits;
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

        public List<String> getLightTag() {
            return lightTag;
        }

        public void setEffective(boolean effective) {
            isEffective = effective;
        }

        public void setEffectiveDesc(String effectiveDesc) {
            this.effectiveDesc = effectiveDesc;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setLightBgImg(String lightBgImg) {
            this.lightBgImg = lightBgImg;
        }

        public void setLightCode(String lightCode) {
            this.lightCode = lightCode;
        }

        public void setLightDesc(String lightDesc) {
            this.lightDesc = lightDesc;
        }

        public void setLightFireImg(String lightFireImg) {
            this.lightFireImg = lightFireImg;
        }

        public void setLightImg(String lightImg) {
            this.lightImg = lightImg;
        }

        public void setLightName(String lightName) {
            this.lightName = lightName;
        }

        public void setLightUpMerits(String lightUpMerits) {
            this.lightUpMerits = lightUpMerits;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setVotive(boolean votive) {
            isVotive = votive;
        }

        public void setVotiveMerits(String votiveMerits) {
            this.votiveMerits = votiveMerits;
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

        public void setLightTag(List<String> lightTag) {
            this.lightTag = lightTag;
        }
    }
}
