/*
 * Gson model for a single god's detail response. The JSON object under the key info is read into
 * DTOGodInfo, whose fields map one-to-one to the keys named in @SerializedName. The accessors only
 * read and write these public fields, so code can also use the fields directly.
 */
package com.lanberia.library_weather.wnl.module.pray.god.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

public class DTOGodDetail extends BaseDTO {

    /**
     * Stays null when the response has no info object, so check it before reading any detail.
     */
    @SerializedName("info")
    public DTOGodInfo godInfo;

    public DTOGodInfo getGodInfo() {
        return godInfo;
    }

    public void setGodInfo(DTOGodInfo godInfo) {
        this.godInfo = godInfo;
    }

    public static class DTOGodInfo extends BaseDTO {
        @SerializedName("god_name")
        public String godName; //神灵名称

        @SerializedName("god_tag")
        public String godTag; //神灵标签

        @SerializedName("god_desc")
        public String godDesc; //神灵介绍

        @SerializedName("god_code")
        public String godCode; //神灵code

        @SerializedName("god_img")
        public String godImgUrl; //神灵图像

        /**
         * Primitive fields keep their Java defaults when their key is absent: level reads 0 and
         * isInvited reads false.
         */
        @SerializedName("level")
        public int level; //敬拜等级

        /**
         * Read from the JSON key is_please; the getter is isInvited() and the setter is
         * setInvited().
         */
        @SerializedName("is_please")
        public boolean isInvited; //是否是请神状态

        @SerializedName("used_number_desc")
        public String invitedNumberDesc; //神灵请神人次

        public String getGodName() {
            return godName;
        }

        public void setGodName(String godName) {
            this.godName = godName;
        }

        public String getGodTag() {
            return godTag;
        }

        public void setGodTag(String godTag) {
            this.godTag = godTag;
        }

        public String getGodDesc() {
            return godDesc;
        }

        public void setGodDesc(String godDesc) {
            this.godDesc = godDesc;
        }

        public String getGodCode() {
            return godCode;
        }

        public void setGodCode(String godCode) {
            this.godCode = godCode;
        }

        public String getGodImgUrl() {
            return godImgUrl;
        }

        public void setGodImgUrl(String godImgUrl) {
            this.godImgUrl = godImgUrl;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public boolean isInvited() {
            return isInvited;
        }

        public void setInvited(boolean invited) {
            isInvited = invited;
        }

        public String getInvitedNumberDesc() {
            return invitedNumberDesc;
        }

        public void setInvitedNumberDesc(String invitedNumberDesc) {
            this.invitedNumberDesc = invitedNumberDesc;
        }
    }
}
