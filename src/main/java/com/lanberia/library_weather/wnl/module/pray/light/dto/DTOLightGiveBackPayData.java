/*
 * Holds the payment details for the give-back step, which Gson fills from the named keys. It
 * carries the lamp's code, image, name, background and fire images, a tag list read from
 * light_new_tag, the wish text and wisher, and a pay block. Compared with DTOLightContinuePayData
 * it adds the background and fire image keys, and its pay field uses the same type.
 */
package com.lanberia.library_weather.wnl.module.pray.light.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 还愿支付详情数据
 *
 */
public class DTOLightGiveBackPayData extends BaseDTO {

    /**
     * 灯具点灯背景
     */
    @SerializedName("light_bg_img")
    public String lightBgImg;

    /**
     * 灯具编号
     */
    @SerializedName("light_code")
    public String lightCode;

    /**
     * 灯具点灯火焰
     */
    @SerializedName("light_fire_img")
    public String lightFireImg;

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

    /**
     * light_bg_img and light_fire_img are the same keys the my-list row uses, where the adapter
     * loads the background into the lamp view and plays the fire URL as a Lottie animation.
     */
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
     * These tags come from the key light_new_tag as a list. The same method name in
     * DTOLightPayData returns one string from light_tag.
     */
    public List<String> getLightTag() {
        return lightTag;
    }

    public void setLightTag(List<String> lightTag) {
        this.lightTag = lightTag;
    }

    /**
     * Typed by DTOLightPayData's nested class, so the block holds DTOLightPayConfig entries with
     * price, merits and expire time.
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
     * A second nested class with the same keys as DTOLightPayData.DTOLightPay. The two are
     * separate types and cannot be assigned to each other in Java, even though their JSON shapes
     * match.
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
