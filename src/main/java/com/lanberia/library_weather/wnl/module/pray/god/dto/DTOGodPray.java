/*
 * Gson model for the praying screen: god name, tag, code and image, plus a pay block. The nesting
 * runs pay to a pay_config list of DTOPayConfig, then to a pay_tag list of DTOPayTag. A price is
 * therefore read as getPay().getPayConfig().get(i).getPayTagList().get(j).getPrice(). Any object
 * or list on that path is null when its key is absent.
 */
package com.lanberia.library_weather.wnl.module.pray.god.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DTOGodPray extends BaseDTO {

    @SerializedName("god_name")
    public String godName;
    @SerializedName("god_tag")
    public String godTag;
    @SerializedName("god_code")
    public String godCode;
    @SerializedName("god_img")
    public String godImg;
    /**
     * Null when the pay key is missing, so each nested access has to check it first.
     */
    @SerializedName("pay")
    public DTOPay pay;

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

    public String getGodCode() {
        return godCode;
    }

    public void setGodCode(String godCode) {
        this.godCode = godCode;
    }

    public String getGodImg() {
        return godImg;
    }

    public void setGodImg(String godImg) {
        this.godImg = godImg;
    }

    public DTOPay getPay() {
        return pay;
    }

    public void setPay(DTOPay pay) {
        this.pay = pay;
    }

    /**
     * Uses the same JSON keys as DTOGodGiveBackData.DTOPay. Here, though, pay_config items are
     * this file's DTOPayConfig, which carries a nested tag list instead of flat price fields.
     */
    public static class DTOPay extends BaseDTO {
        @SerializedName("pay_type")
        public List<String> payType;

        @SerializedName("selected")
        public String selected;

        @SerializedName("pay_config")
        public List<DTOPayConfig> payConfig;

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

        public List<DTOPayConfig> getPayConfig() {
            return payConfig;
        }

        public void setPayConfig(List<DTOPayConfig> payConfig) {
            this.payConfig = payConfig;
        }
    }

    /**
     * Gson skips static fields by default, so PAY_TYPE_ALI and PAY_TYPE_WX never map to JSON. Only
     * the five instance fields are read or written.
     */
    public static class DTOPayConfig extends BaseDTO {

        // 支付类型 ali 支付宝 wx 微信
        public static final String PAY_TYPE_ALI = "ali";
        public static final String PAY_TYPE_WX = "wx";

        @SerializedName("name")
        public String name;
        @SerializedName("name_tag")
        public String nameTag;
        @SerializedName("img")
        public String img;
        @SerializedName("desc")
        public String desc;
        /**
         * The key pay_tag holds an array at this level, while inside each DTOPayTag the same key
         * holds a single string, as in pay_tag: [ { pay_tag: ..., price: 6 } ].
         */
        @SerializedName("pay_tag")
        public List<DTOPayTag> payTagList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameTag() {
            return nameTag;
        }

        public void setNameTag(String nameTag) {
            this.nameTag = nameTag;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<DTOPayTag> getPayTagList() {
            return payTagList;
        }

        public void setPayTagList(List<DTOPayTag> payTagList) {
            this.payTagList = payTagList;
        }
    }

    public static class DTOPayTag extends BaseDTO {
        /**
         * A float price: a JSON value of 6 reads as 6.0f.
         */
        @SerializedName("price")
        public float price;

        /**
         * Declared as a float, so a fractional merits_value such as 1.5 parses without error.
         */
        @SerializedName("merits_value")
        public float meritsValue;

        @SerializedName("pay_tag_name")
        public String payTagName;

        @SerializedName("pay_tag")
        public String payTag;

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getMeritsValue() {
            return meritsValue;
        }

        public void setMeritsValue(float meritsValue) {
            this.meritsValue = meritsValue;
        }

        public String getPayTagName() {
            return payTagName;
        }

        public void setPayTagName(String payTagName) {
            this.payTagName = payTagName;
        }

        public String getPayTag() {
            return payTag;
        }

        public void setPayTag(String payTag) {
            this.payTag = payTag;
        }
    }
}
