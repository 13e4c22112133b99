/*
 * Gson-mapped response for a give-back payment step. It repeats the light fields of
 * DTOLightPayData and adds the light's background and fire images plus the wish text and wisher.
 * The pay options sit in a nested "pay" object typed as DTOLightPayData.DTOLightPay. Every value
 * comes from a @SerializedName key, and absent keys stay null. The accessors only read and write
 * the public fields.
 */
package com.lanberia.wnl.module.pray.light.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;
import payment.common.module.order.pay.data.config.PayConfig;

import java.util.List;

public class DTOLightGiveBackPayData extends BaseDTO {
    /**
     * This and light_fire_img are the two image keys this response carries beyond DTOLightPayData.
     * DTOLightDetailInfo and MyLightItem use the same keys.
     */
    @SerializedName("light_bg_img")
    public String lightBgImg;
    @SerializedName("light_code")
    public String lightCode;
    @SerializedName("light_fire_img")
    public String lightFireImg;
    @SerializedName("light_img")
    public String lightImg;
    @SerializedName("light_name")
    public String lightName;
    /**
     * Declared as a single String, so the server must send a plain string here and not an array.
     */
    @SerializedName("light_tag")
    public String lightTag;
    /**
     * Shares the DTOLightPayData pay type, so code built to read pay_config, pay_type and selected
     * for the plain pay step can take this object unchanged.
     */
    @SerializedName("pay")
    public DTOLightPayData.DTOLightPay pay;
    @SerializedName("wish_desc")
    public String wishDesc;
    @SerializedName("wish_people")
    public String wishPeople;

    public String getLightBgImg() {
        return lightBgImg;
    }

    public String getLightCode() {
        return lightCode;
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

    public void setLightBgImg(String lightBgImg) {
        this.lightBgImg = lightBgImg;
    }

    public void setLightCode(String lightCode) {
        this.lightCode = lightCode;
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
