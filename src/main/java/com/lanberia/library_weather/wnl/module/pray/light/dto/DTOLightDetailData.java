/*
 * Wraps the light detail response, whose top-level object holds a single info key. Gson turns that
 * key into DTOLightDetailInfo, which has the lamp's images, name, description, tags and merit
 * values, and the wish's id, wisher and text. It also has start, end and current times as longs
 * and the isEffective and isVotive flags. Everything is reached through getInfo(), which stays
 * null when the response has no info key.
 */
package com.lanberia.library_weather.wnl.module.pray.light.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 祈灯-灯具详情
 *
 */
public class DTOLightDetailData extends BaseDTO {

    /**
     * The response nests every detail field under the info key, which is why the outer class has
     * only this field.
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
     * The detail of one lit lamp and its wish. Unlike the my-list row, it carries the times, the
     * merit values and the lamp's name and description.
     */
    public static class DTOLightDetailInfo extends BaseDTO {

        /**
         * 有效期描述
         */
        @SerializedName("effective_desc")
        public String effectiveDesc;

        /**
         * 灯具有效期结束时间
         */
        @SerializedName("end_time")
        public long endTime;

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
         * 点灯背景
         */
        @SerializedName("light_bg_img")
        public String lightBgImg;

        /**
         * 灯具编号
         */
        @SerializedName("light_code")
        public String lightCode;

        /**
         * 灯具描述
         */
        @SerializedName("light_desc")
        public String lightDesc;

        /**
         * 点灯火焰图
         */
        @SerializedName("light_fire_img")
        public String lightFireImg;

        /**
         * 点灯LOGO
         */
        @SerializedName("light_img")
        public String lightImg;

        /**
         * 点灯名称
         */
        @SerializedName("light_name")
        public String lightName;

        /**
         * 标签
         */
        @SerializedName("light_tag")
        public List<String> lightTag;

        /**
         * 点灯功德值
         */
        @SerializedName("light_up_merits")
        public String lightUpMerits;

        /**
         * 当前时间
         */
        @SerializedName("now_time")
        public long nowTime;

        /**
         * 祈福开始时间
         */
        @SerializedName("start_time")
        public long startTime;

        /**
         * 供奉功德
         */
        @SerializedName("votive_merits")
        public String votiveMerits;

        /**
         * 心愿描述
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

        /**
         * endTime, startTime and nowTime are longs taken as given. A missing key leaves 0.
         */
        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        /**
         * isEffective and isVotive are primitive booleans, so a missing JSON key reads as false,
         * never null. The setters drop the is prefix from their names.
         */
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

        public String getLightBgImg() {
            return lightBgImg;
        }

        public void setLightBgImg(String lightBgImg) {
            this.lightBgImg = lightBgImg;
        }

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

        public String getLightFireImg() {
            return lightFireImg;
        }

        public void setLightFireImg(String lightFireImg) {
            this.lightFireImg = lightFireImg;
        }

        public String getLightImg() {
            return lightImg;
        }

        public void setLightImg(String lightImg) {
            this.lightImg = lightImg;
        }

        public String getLightName() {
            return lightName;
        }

        public void setLightName(String lightName) {
            this.lightName = lightName;
        }

        /**
         * In this class light_tag is a list, while DTOLightListItem and DTOLightPayData read the
         * same key as one string.
         */
        public List<String> getLightTag() {
            return lightTag;
        }

        public void setLightTag(List<String> lightTag) {
            this.lightTag = lightTag;
        }

        /**
         * lightUpMerits and votiveMerits are strings here, whereas DTOLightPayConfig keeps
         * meritsValue as an int.
         */
        public String getLightUpMerits() {
            return lightUpMerits;
        }

        public void setLightUpMerits(String lightUpMerits) {
            this.lightUpMerits = lightUpMerits;
        }

        public long getNowTime() {
            return nowTime;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getVotiveMerits() {
            return votiveMerits;
        }

        public void setVotiveMerits(String votiveMerits) {
            this.votiveMerits = votiveMerits;
        }

        public String getWishDesc() {
            return wishDesc;
        }

        public void setWishDesc(String wishDesc) {
            this.wishDesc = wishDesc;
        }

        /**
         * The wish id is an int and stays 0 when the key is absent.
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
