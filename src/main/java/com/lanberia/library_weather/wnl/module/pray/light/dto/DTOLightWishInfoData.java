/*
 * Holds the response for a wish-lighting screen as two nested Gson-mapped objects. One carries the
 * lamp's text, image, code and preset wish choices, and the other carries the payment options.
 * Gson fills the public fields from the JSON keys named in each @SerializedName, so a key missing
 * from the response leaves its field null, lists included. The getters and setters only read and
 * write those same fields and add no checks or defaults.
 */
package com.lanberia.library_weather.wnl.module.pray.light.dto;

import com.google.gson.annotations.SerializedName;
import com.lanberia.library_base.http.data.BaseDTO;

import java.util.List;

/**
 * 点灯祈愿信息
 */
public class DTOLightWishInfoData extends BaseDTO {

    /**
     * Mapped from the "info" object; it stays null when the response lacks that key, so read it
     * only after a null check.
     */
    @SerializedName("info")
    public DTOLightWishInfo info;
    /**
     * Mapped from the "pay" object, with the same null rule as info.
     */
    @SerializedName("pay")
    public DTOLightPay pay;

    /**
     * All values are strings or string lists copied as-is from the JSON; nothing is parsed,
     * trimmed or validated, so empty strings and nulls reach whatever displays them.
     */
    public static class DTOLightWishInfo extends BaseDTO {
        @SerializedName("light_img")
        public String lightImg;
        @SerializedName("light_name")
        public String lightName;
        @SerializedName("light_desc")
        public String lightDesc;
        @SerializedName("light_code")
        public String lightCode;
        @SerializedName("used_number_desc")
        public String usedNumberDesc;
        @SerializedName("default_wish")
        public String defaultWish;
        @SerializedName("use_range_desc")
        public String useRangeDesc;
        @SerializedName("with_title")
        public String withTitle;
        /**
         * Gson gives an empty list for an empty JSON array and null when the key is absent, so
         * callers must handle both.
         */
        @SerializedName("light_tag")
        public List<String> lightTag;
        /**
         * Same empty-versus-null rule as lightTag.
         */
        @SerializedName("quick_select")
        public List<String> quickSelect;

        public String getLightImg() {
            return lightImg;
        }

        public String getLightName() {
            return lightName;
        }

        public String getLightDesc() {
            return lightDesc;
        }

        public String getLightCode() {
            return lightCode;
        }

        public String getUsedNumberDesc() {
            return usedNumberDesc;
        }

        public String getDefaultWish() {
            return defaultWish;
        }

        public String getUseRangeDesc() {
            return useRangeDesc;
        }

        public String getWithTitle() {
            return withTitle;
        }

        public List<String> getLightTag() {
            return lightTag;
        }

        public List<String> getQuickSelect() {
            return quickSelect;
        }

        public void setLightImg(String lightImg) {
            this.lightImg = lightImg;
        }

        public void setLightName(String lightName) {
            this.lightName = lightName;
        }

        public void setLightDesc(String lightDesc) {
            this.lightDesc = lightDesc;
        }

        public void setLightCode(String lightCode) {
            this.lightCode = lightCode;
        }

        public void setUsedNumberDesc(String usedNumberDesc) {
            this.usedNumberDesc = usedNumberDesc;
        }

        public void setDefaultWish(String defaultWish) {
            this.defaultWish = defaultWish;
        }

        public void setUseRangeDesc(String useRangeDesc) {
            this.useRangeDesc = useRangeDesc;
        }

        public void setWithTitle(String withTitle) {
            this.withTitle = withTitle;
        }

        public void setLightTag(List<String> lightTag) {
            this.lightTag = lightTag;
        }

        public void setQuickSelect(List<String> quickSelect) {
            this.quickSelect = quickSelect;
        }
    }

    /**
     * Keeps the payment lists and the selected string side by side without cross-checking them, so
     * nothing here makes selected match an entry in payType.
     */
    public static class DTOLightPay extends BaseDTO {
        /**
         * Gson maps each array element into a DTOLightPayConfig in the same way.
         */
        @SerializedName("pay_config")
        public List<DTOLightPayConfig> payConfigs;
        @SerializedName("pay_type")
        public List<String> payType;
        @SerializedName("selected")
        public String selected;

        public List<DTOLightPayConfig> getPayConfigs() {
            return payConfigs;
        }

        public List<String> getPayType() {
            return payType;
        }

        public String getSelected() {
            return selected;
        }

        public void setPayConfigs(List<DTOLightPayConfig> payConfigs) {
            this.payConfigs = payConfigs;
        }

        public void setPayType(List<String> payType) {
            this.payType = payType;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }

    public DTOLightWishInfo getInfo() {
        return info;
    }

    public DTOLightPay getPay() {
        return pay;
    }

    public void setInfo(DTOLightWishInfo info) {
        this.info = info;
    }

    public void setPay(DTOLightPay pay) {
        this.pay = pay;
    }

}
