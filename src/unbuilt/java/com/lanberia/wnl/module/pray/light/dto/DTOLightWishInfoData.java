/*
 * Gson-mapped response for a wish-entry step. "info" carries the light's descriptive text, the
 * default wish, quick-select choices and usage descriptions. "pay" carries the payment choices in
 * this class's own DTOLightPay. Both parts are filled independently, so either can be null when
 * its key is missing. The accessors only read and write the public fields.
 */
package com.lanberia.wnl.module.pray.light.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;
import payment.common.module.order.pay.data.config.PayConfig;

import java.util.List;

public class DTOLightWishInfoData extends BaseDTO {
    /**
     * Null when "info" is absent. Callers reading the default wish or quick-select options must
     * check it first.
     */
    @SerializedName("info")
    public DTOLightWishInfo info;
    /**
     * Typed with the DTOLightPay nested in this class, not the one in DTOLightPayData. A value
     * from one cannot be assigned to the other, even though the fields match.
     */
    @SerializedName("pay")
    public DTOLightPay pay;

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


    /**
     * Same three keys as DTOLightPayData.DTOLightPay: pay_config, pay_type and selected.
     */
    public static class DTOLightPay extends BaseDTO {
        @SerializedName("pay_config")
        public List<PayConfig> payConfigs;

        @SerializedName("pay_type")
        public List<String> payType;

        /**
         * A raw String with no check that it appears in payType.
         */
        @SerializedName("selected")
        public String selected;


        public List<PayConfig> getPayConfigs() {
            return payConfigs;
        }

        public List<String> getPayType() {
            return payType;
        }

        public String getSelected() {
            return selected;
        }

        public void setPayConfigs(List<PayConfig> payConfigs) {
            this.payConfigs = payConfigs;
        }

        public void setPayType(List<String> payType) {
            this.payType = payType;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }


    /**
     * Descriptive and input-helper data for one light. Its list-valued keys (light_tag,
     * quick_select) must arrive as JSON arrays, and the rest as plain strings.
     */
    public static class DTOLightWishInfo extends BaseDTO {
        @SerializedName("default_wish")
        public String defaultWish;
        @SerializedName("light_code")
        public String lightCode;
        @SerializedName("light_desc")
        public String lightDesc;
        @SerializedName("light_img")
        public String lightImg;
        @SerializedName("light_name")
        public String lightName;
        /**
         * A List, like DTOLightDetailInfo, and null when absent.
         */
        @SerializedName("light_tag")
        public List<String> lightTag;
        /**
         * Kept as strings in the order the JSON array gives. It is null, not empty, when the key
         * is missing.
         */
        @SerializedName("quick_select")
        public List<String> quickSelect;
        /**
         * This and used_number_desc are ready-made text strings from the server. The class does no
         * formatting or counting of its own.
         */
        @SerializedName("use_range_desc")
        public String useRangeDesc;
        @SerializedName("used_number_desc")
        public String usedNumberDesc;
        @SerializedName("with_title")
        public String withTitle;

        public String getDefaultWish() {
            return defaultWish;
        }

        public String getLightCode() {
            return lightCode;
        }

        public String getLightDesc() {
            return lightDesc;
        }

        public String getLightImg() {
            return lightImg;
        }

        public String getLightName() {
            return lightName;
        }

        public List<String> getLightTag() {
            return lightTag;
        }

        public List<String> getQuickSelect() {
            return quickSelect;
        }

        public String getUseRangeDesc() {
            return useRangeDesc;
        }

        public String getUsedNumberDesc() {
            return usedNumberDesc;
        }

        public String getWithTitle() {
            return withTitle;
        }

        public void setDefaultWish(String defaultWish) {
            this.defaultWish = defaultWish;
        }

        public void setLightCode(String lightCode) {
            this.lightCode = lightCode;
        }

        public void setLightDesc(String lightDesc) {
            this.lightDesc = lightDesc;
        }

        public void setLightImg(String lightImg) {
            this.lightImg = lightImg;
        }

        public void setLightName(String lightName) {
            this.lightName = lightName;
        }

        public void setLightTag(List<String> lightTag) {
            this.lightTag = lightTag;
        }

        public void setQuickSelect(List<String> quickSelect) {
            this.quickSelect = quickSelect;
        }

        public void setUseRangeDesc(String useRangeDesc) {
            this.useRangeDesc = useRangeDesc;
        }

        public void setUsedNumberDesc(String usedNumberDesc) {
            this.usedNumberDesc = usedNumberDesc;
        }

        public void setWithTitle(String withTitle) {
            this.withTitle = withTitle;
        }
    }
}
