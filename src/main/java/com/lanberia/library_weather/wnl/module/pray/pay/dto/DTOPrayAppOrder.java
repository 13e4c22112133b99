/*
 * Gson maps an app order response onto this type and its nested DTOPayment, pairing each public
 * field with a JSON key through @SerializedName. The top level carries the payment block, a type
 * string, a wish id and an open-pay flag. DTOPayment carries the values a client-side payment call
 * is built from (app id, partner id, prepay id, package, nonce, timestamp, sign), plus an order
 * number. The getters and setters only read and write those same public fields, so code can use
 * either.
 */
package com.lanberia.library_weather.wnl.module.pray.pay.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

public class DTOPrayAppOrder extends BaseDTO {


    /**
     * Left null when the JSON has no "payment" key, so callers check it before reading payment
     * fields.
     */
    @SerializedName("payment")
    public DTOPayment payment;

    @SerializedName("type")
    public String type;

    /**
     * Keeps the int default 0 when "wish_id" is absent.
     */
    @SerializedName("wish_id")
    public int wishId;

    /**
     * JSON key "is_open_pay" maps here; the accessor pair is isOpenPay and setOpenPay, and it
     * stays false when the key is absent.
     */
    @SerializedName("is_open_pay")
    public boolean isOpenPay;


    public DTOPayment getPayment() {
        return payment;
    }

    public String getType() {
        return type;
    }

    public int getWishId() {
        return wishId;
    }

    public boolean isOpenPay() {
        return isOpenPay;
    }

    public void setOpenPay(boolean openPay) {
        isOpenPay = openPay;
    }

    public void setPayment(DTOPayment payment) {
        this.payment = payment;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWishId(int wishId) {
        this.wishId = wishId;
    }

    public static class DTOPayment extends BaseDTO {

        /**
         * appid : APP_ID
         * partnerid : PARTNER_ID
         * prepayid : PREPAY_ID
         * param : {}
         * package : Sign=WXPay
         * noncestr : NONCE_STR
         * timestamp : TIMESTAMP
         * sign : SIGN
         */

        @SerializedName("appid")
        public String appId;
        @SerializedName("partnerid")
        public String partnerId;
        @SerializedName("prepayid")
        public String prepayId;
        @SerializedName("param")
        public String param;
        /**
         * The JSON key is "package", a Java keyword, so the field takes another name and the
         * annotation does the mapping.
         */
        @SerializedName("package")
        public String packageStr;
        @SerializedName("noncestr")
        public String nonceStr;
        /**
         * Kept as a String, so the value is passed on exactly as received, with no numeric
         * parsing.
         */
        @SerializedName("timestamp")
        public String timestamp;
        /**
         * Read from "order_no", a key the sample in the comment above does not include; the field
         * name starts with a capital, and setOrderNo assigns to it without this.
         */
        @SerializedName("order_no")
        public String OrderNo;
        @SerializedName("sign")
        public String sign;

        public String getAppId() {
            return appId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public String getPackageStr() {
            return packageStr;
        }

        public String getParam() {
            return param;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public void setPackageStr(String packageStr) {
            this.packageStr = packageStr;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
