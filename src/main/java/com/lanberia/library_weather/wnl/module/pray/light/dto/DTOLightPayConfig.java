/*
 * Describes one payment option inside a pay block's pay_config list. Gson fills its price as a
 * float, its merit value as an int, its pay tag and tag name, an expire time kept as a string, and
 * the lamp background and fire images that go with that option.
 */
package com.lanberia.library_weather.wnl.module.pray.light.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

/**
 * 祈福支付配置
 *
 */
public class DTOLightPayConfig extends BaseDTO {

    /**
     * 过期时间
     */
    @SerializedName("expire_time")
    public String expireTime;

    /**
     * 灯背景图
     */
    @SerializedName("light_bg_img")
    public String lightBgImg;

    /**
     * 点灯火焰
     */
    @SerializedName("light_fire_img")
    public String lightFireImg;

    /**
     * 功德值
     */
    @SerializedName("merits_value")
    public int meritsValue;

    /**
     * 支付标签
     */
    @SerializedName("pay_tag")
    public String payTag;

    /**
     * 支付标签名
     */
    @SerializedName("pay_tag_name")
    public String payTagName;

    /**
     * 支付价格
     */
    @SerializedName("price")
    public float price;

    /**
     * The expire time is kept as the server's text and is not parsed into a time here.
     */
    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getLightBgImg() {
        return lightBgImg;
    }

    public void setLightBgImg(String lightBgImg) {
        this.lightBgImg = lightBgImg;
    }

    public String getLightFireImg() {
        return lightFireImg;
    }

    public void setLightFireImg(String lightFireImg) {
        this.lightFireImg = lightFireImg;
    }

    /**
     * An int here, while DTOLightDetailInfo keeps its merit values as strings.
     */
    public int getMeritsValue() {
        return meritsValue;
    }

    public void setMeritsValue(int meritsValue) {
        this.meritsValue = meritsValue;
    }

    public String getPayTag() {
        return payTag;
    }

    public void setPayTag(String payTag) {
        this.payTag = payTag;
    }

    public String getPayTagName() {
        return payTagName;
    }

    public void setPayTagName(String payTagName) {
        this.payTagName = payTagName;
    }

    /**
     * price is a float, so amounts from the JSON keep only float precision. A missing key leaves
     * 0.
     */
    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
