/*
 * Holds the reply to a pray payment request as Gson parses it: whether paying is open, a type, a
 * wish id and a nested payment block. The payment block carries a raw param string, app id,
 * partner id, prepay id, package, nonce, timestamp and signature strings, and an order number.
 * Nothing here builds, checks or signs these values; they are kept exactly as received.
 */
package com.lanberia.wnl.module.pray.pay.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

/**
 * 祈福支付
 */
public class DTOPrayAppOrder extends BaseDTO {
    /**
     * When is_open_pay is missing, Gson leaves false. The getter isOpenPay and the setter
     * setOpenPay both wrap this one field.
     */
    @SerializedName("is_open_pay")
    public boolean isOpenPay;
    @SerializedName("payment")
    public DTOPayment payment;
    @SerializedName("type")
    public String type;
    /**
     * A missing wish_id key gives 0, so callers cannot tell an absent wish from id 0 by this field
     * alone.
     */
    @SerializedName("wish_id")
    public int wishId;

    public DTOPayment getPayment() {
        return payment;
    }

    public void setPayment(DTOPayment payment) {
        this.payment = payment;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getWishId() {
        return wishId;
    }

    public void setWishId(int wishId) {
        this.wishId = wishId;
    }

    public boolean isOpenPay() {
        return isOpenPay;
    }

    public void setOpenPay(boolean openPay) {
        isOpenPay = openPay;
    }

    public static class DTOPayment extends BaseDTO {
        @SerializedName("param")
        public String param;
        @SerializedName("appid")
        public String appId;
        @SerializedName("partnerid")
        public String partnerId;
        @SerializedName("prepayid")
        public String prepayId;
        /**
         * package is a Java keyword, so the field is named packageStr while the JSON key stays
         * package.
         */
        @SerializedName("package")
        public String packageStr;
        @SerializedName("noncestr")
        public String nonceStr;
        /**
         * The timestamp stays a string exactly as sent, with no numeric parsing.
         */
        @SerializedName("timestamp")
        public String timestamp;
        @SerializedName("sign")
        public String sign;
        /**
         * The field name starts with a capital letter, so the setter can assign it without this
         * even though its parameter is orderNo.
         */
        @SerializedName("order_no")
        public String OrderNo;

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getPackageStr() {
            return packageStr;
        }

        public void setPackageStr(String packageStr) {
            this.packageStr = packageStr;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }
    }
}
