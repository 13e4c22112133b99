/*
 * Gson model for the result shown after an offering. It carries god name and image, level, two
 * description texts, an incense image, an is_effective flag and payment choices under pay. DTOPay
 * holds the list of payment methods, the selected one and a list of DTOPayConfig price tiers. Each
 * getter and setter reads or writes one public field with no conversion.
 */
package com.lanberia.library_weather.wnl.module.pray.god.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DTOGodGiveBackData extends BaseDTO {
    @SerializedName("admire_desc")
    public String admireDesc;
    @SerializedName("god_img")
    public String godImg;
    @SerializedName("god_name")
    public String godName;
    /**
     * Defaults to false when is_effective is missing; the accessors are isEffective() and
     * setEffective().
     */
    @SerializedName("is_effective")
    public boolean isEffective;
    @SerializedName("joss_sticks_img")
    public String jossSticksImg;
    /**
     * Reads 0 when the level key is absent.
     */
    @SerializedName("level")
    public int level;
    @SerializedName("pay")
    public DTOPay pay;
    @SerializedName("votive_desc")
    public String votiveDesc;

    public String getAdmireDesc() {
        return admireDesc;
    }

    public String getGodImg() {
        return godImg;
    }

    public String getGodName() {
        return godName;
    }

    public String getJossSticksImg() {
        return jossSticksImg;
    }

    public int getLevel() {
        return level;
    }

    public DTOPay getPay() {
        return pay;
    }

    public String getVotiveDesc() {
        return votiveDesc;
    }

    public boolean isEffective() {
        return isEffective;
    }

    public void setAdmireDesc(String admireDesc) {
        this.admireDesc = admireDesc;
    }

    public void setEffective(boolean effective) {
        isEffective = effective;
    }

    public void setGodImg(String godImg) {
        this.godImg = godImg;
    }

    public void setGodName(String godName) {
        this.godName = godName;
    }

    public void setJossSticksImg(String jossSticksImg) {
        this.jossSticksImg = jossSticksImg;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPay(DTOPay pay) {
        this.pay = pay;
    }

    public void setVotiveDesc(String votiveDesc) {
        this.votiveDesc = votiveDesc;
    }

    /**
     * Nested under the key pay. A list stays null when its key is absent and becomes an empty list
     * for an empty array, so check it before iterating.
     */
    public static class DTOPay extends BaseDTO {
        @SerializedName("pay_config")
        public List<DTOPayConfig> payConfigs;
        @SerializedName("pay_type")
        public List<String> payType;
        /**
         * Kept as the raw string from the JSON; nothing in this class checks it against payType.
         */
        @SerializedName("selected")
        public String selected;

        public List<DTOPayConfig> getPayConfigs() {
            return payConfigs;
        }

        public List<String> getPayType() {
            return payType;
        }

        public String getSelected() {
            return selected;
        }

        public void setPayConfigs(List<DTOPayConfig> payConfigs) {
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
     * A separate class from DTOGodPray.DTOPayConfig despite the same simple name, so references
     * need the outer class name to pick the right one.
     */
    public static class DTOPayConfig extends BaseDTO {
        @SerializedName("expire_time")
        public String expireTime;
        /**
         * Mapped to int, so merits_value must be a whole number in the JSON, whereas
         * DTOGodPray.DTOPayTag reads the same key as a float.
         */
        @SerializedName("merits_value")
        public int meritsValue;
        @SerializedName("pay_tag")
        public String payTag;
        @SerializedName("pay_tag_name")
        public String payTagName;
        /**
         * Stored as a float: a JSON value of 9.9 becomes the nearest float, not an exact decimal.
         */
        @SerializedName("price")
        public float price;

        public String getExpireTime() {
            return expireTime;
        }

        public int getMeritsValue() {
            return meritsValue;
        }

        public String getPayTag() {
            return payTag;
        }

        public String getPayTagName() {
            return payTagName;
        }

        public float getPrice() {
            return price;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setMeritsValue(int meritsValue) {
            this.meritsValue = meritsValue;
        }

        public void setPayTag(String payTag) {
            this.payTag = payTag;
        }

        public void setPayTagName(String payTagName) {
            this.payTagName = payTagName;
        }

        public void setPrice(float price) {
            this.price = price;
        }
    }
}
