/*
 * Gson-mapped response describing one light for a continue-payment step: its code, image, name and
 * tag, the wish text and wisher, and a nested pay block. Each field is bound to its JSON key by
 * @SerializedName. Gson writes the public fields directly, so the getters and setters are plain
 * field access. Any key absent from the payload leaves its field null.
 */
package com.lanberia.wnl.module.pray.light.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;
import payment.common.module.order.pay.data.config.PayConfig;

import java.util.List;

public class DTOLightContinuePayData extends BaseDTO {
    @SerializedName("light_code")
    public String lightCode;
    @SerializedName("light_img")
    public String lightImg;
    @SerializedName("light_name")
    public String lightName;
    /**
     * Holds a single String here, while DTOLightDetailInfo and DTOLightWishInfo declare light_tag
     * as a List. A payload must send a plain string for this key, because Gson rejects an array
     * bound to a String field.
     */
    @SerializedName("light_tag")
    public String lightTag;
    /**
     * Typed as the pay block declared in DTOLightPayData, so getPay() hands callers that class
     * with its pay_config, pay_type and selected fields. The field is null when the response has
     * no "pay" object.
     */
    @SerializedName("pay")
    public DTOLightPayData.DTOLightPay pay;
    @SerializedName("wish_desc")
    public String wishDesc;
    @SerializedName("wish_people")
    public String wishPeople;

    public String getLightCode() {
        return lightCode;
    }

    public String getLightImg() {
        return lightImg;
    }

    public String getLightName() {
        return lightName;
    }

    public String getLightTag() {
        return lightTag;
    }

    public DTOLightPayData.DTOLightPay getPay() {
        return pay;
    }

    public String getWishDesc() {
        return wishDesc;
    }

    public String getWishPeople() {
        return wishPeople;
    }

    public void setLightCode(String lightCode) {
        this.lightCode = lightCode;
    }

    public void setLightImg(String lightImg) {
        this.lightImg = lightImg;
    }

    public void setLightName(String lightName) {
        this.lightName = lightName;
    }

    public void setLightTag(String lightTag) {
        this.lightTag = lightTag;
    }

    public void setPay(DTOLightPayData.DTOLightPay pay) {
        this.pay = pay;
    }

    public void setWishDesc(String wishDesc) {
        this.wishDesc = wishDesc;
    }

    public void setWishPeople(String wishPeople) {
        this.wishPeople = wishPeople;
    }


    public static class DTOLightPay extends BaseDTO {
        @SerializedName("pay_config")
        public List<PayConfig> payConfigs;

        @SerializedName("pay_type")
        public List<String> payType;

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
}
