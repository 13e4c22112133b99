/*
 * Gson-mapped response for the light payment step, pairing the light's code, image, name and tag
 * with a nested pay block. DTOLightPay is declared here and is also the pay type in
 * DTOLightContinuePayData and DTOLightGiveBackPayData. A change to its fields therefore changes
 * all three responses.
 */
package com.lanberia.wnl.module.pray.light.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;
import payment.common.module.order.pay.data.config.PayConfig;

import java.util.List;

public class DTOLightPayData extends BaseDTO {
    @SerializedName("light_code")
    public String lightCode;
    @SerializedName("light_img")
    public String lightImg;
    @SerializedName("light_name")
    public String lightName;
    @SerializedName("light_tag")
    public String lightTag;
    /**
     * Null when the response has no "pay" object. Read getPay() only after a null check.
     */
    @SerializedName("pay")
    public DTOLightPay pay;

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

    public DTOLightPay getPay() {
        return pay;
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

    public void setPay(DTOLightPay pay) {
        this.pay = pay;
    }


    /**
     * Groups the payment choices: a list of PayConfig entries from "pay_config", a list of
     * pay-type strings from "pay_type", and a "selected" string. No link between the lists is
     * enforced here; any matching is left to callers.
     */
    public static class DTOLightPay extends BaseDTO {
        @SerializedName("pay_config")
        public List<PayConfig> payConfigs;

        @SerializedName("pay_type")
        public List<String> payType;

        /**
         * Kept as a raw String with no check against payType, so it can name a value absent from
         * that list.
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
}
