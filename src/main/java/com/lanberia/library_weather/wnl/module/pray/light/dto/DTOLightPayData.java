/*
 * Holds the payment details for lighting a lamp: the lamp's code, image and name, a single tag
 * string, and a pay block. Its nested DTOLightPay has the pay_config list of DTOLightPayConfig,
 * the pay_type list of method names and the selected default. The continue and give-back pay
 * classes also use this nested type for their pay field.
 */
package com.lanberia.library_weather.wnl.module.pray.light.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 祈福支付详情数据
 *
 */
public class DTOLightPayData extends BaseDTO {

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
    @SerializedName("light_tag")
    public String lightTag;

    /**
     * 支付信息
     */
    @SerializedName("pay")
    public DTOLightPay pay;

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
     * light_tag is read as a single string here, unlike the list read from light_new_tag in the
     * continue and give-back classes.
     */
    public String getLightTag() {
        return lightTag;
    }

    public void setLightTag(String lightTag) {
        this.lightTag = lightTag;
    }

    public DTOLightPay getPay() {
        return pay;
    }

    public void setPay(DTOLightPay pay) {
        this.pay = pay;
    }

    /**
     * The three keys map straight to fields. Gson leaves an absent list null, not empty, so
     * readers of payConfigs or payType get null when the key is missing.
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

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }
}
