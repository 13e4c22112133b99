/*
 * Holds the payment details for continuing a lit lamp, which Gson fills from the JSON keys named
 * in each @SerializedName. It carries the lamp's code, image, name and tag list, the wish text and
 * wisher, and a pay block with the payment configs, the payment methods and the default method.
 */
package com.lanberia.library_weather.wnl.module.pray.light.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 续灯支付详情数据
 *
 */
public class DTOLightContinuePayData extends BaseDTO {

    /**
     * 灯具编号
     */
    @SerializedName("light_code")
    public String lightCode;

    /**
     * 灯具LOGO
     */
    @SerializedName("light_img")
    public String lightImg;

    /**
     * 灯具名称
     */
    @SerializedName("light_name")
    public String lightName;

    /**
     * 灯具标签
     */
    @SerializedName("light_new_tag")
    public List<String> lightTag;

    /**
     * 支付信息
     */
    @SerializedName("pay")
    public DTOLightPayData.DTOLightPay pay;

    /**
     * 祈福描述
     */
    @SerializedName("wish_desc")
    public String wishDesc;

    /**
     * 祈福人
     */
    @SerializedName("wish_people")
    public String wishPeople;

    public String getLightCode() {
        return lightCode;
    }

    public void setLightCode(String lightCode) {
        this.lightCode = lightCode;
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
     * These tags come from the JSON key light_new_tag as a list. DTOLightPayData reads a single
     * string from light_tag instead.
     */
    public List<String> getLightTag() {
        return lightTag;
    }

    public void setLightTag(List<String> lightTag) {
        this.lightTag = lightTag;
    }

    /**
     * The pay block is typed as DTOLightPayData.DTOLightPay, not as the DTOLightPay nested in this
     * class. The two are distinct Java types even though their fields match.
     */
    public DTOLightPayData.DTOLightPay getPay() {
        return pay;
    }

    public void setPay(DTOLightPayData.DTOLightPay pay) {
        this.pay = pay;
    }

    public String getWishDesc() {
        return wishDesc;
    }

    public void setWishDesc(String wishDesc) {
        this.wishDesc = wishDesc;
    }

    public String getWishPeople() {
        return wishPeople;
    }

    public void setWishPeople(String wishPeople) {
        this.wishPeople = wishPeople;
    }

    /**
     * Has the same three keys as DTOLightPayData.DTOLightPay: the pay_config entries, the pay_type
     * method names and the selected default.
     */
    public static class DTOLightPay extends BaseDTO {

        /**
         * 支付配置
         */
        @SerializedName("pay_config")
        public List<DTOLightPayConfig> payConfigs;

        /**
         * 支付方式列表
         */
        @SerializedName("pay_type")
        public List<String> payType;

        /**
         * 默认支付方式
         */
        @SerializedName("selected")
        public String selected;

        public List<DTOLightPayConfig> getPayConfigs() {
            return payConfigs;
        }

        public void setPayConfigs(List<DTOLightPayConfig> payConfigs) {
            this.payConfigs = payConfigs;
        }

        public List<String> getPayType() {
            return payType;
        }

        public void setPayType(List<String> payType) {
            this.payType = payType;
        }

        /**
         * Gson leaves selected, like the two lists above, null when its key is absent from the
         * JSON.
         */
        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }
}
