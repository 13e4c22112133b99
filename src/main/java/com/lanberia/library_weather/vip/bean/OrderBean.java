/*
 * Carries an order's payment type string and a nested Payment record of string values such as
 * order number, app id, nonce, package, partner id, prepay id, sign and timestamp. Both classes
 * extend BaseDTO and keep public fields next to plain getters and setters, so a read or write by
 * either path reaches the same field. No method here validates, converts or combines values; each
 * setter stores exactly what it is given, null included.
 */
package com.lanberia.library_weather.vip.bean;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

public class OrderBean extends BaseDTO {

  /**
   * Two candidate values for the type field; nothing in this class compares type against them or
   * limits type to these two.
   */
  public static final String PAY_ALI = "ali";
  public static final String PAY_WX = "wx";

  // 支付信息
  @SerializedName("payment")
  public Payment payment;

  // 支付类型
  @SerializedName("type")
  public String type;

  public Payment getPayment() {
    return payment;
  }

  public String getType() {
    return type;
  }

  public void setPayment(Payment payment) {
    this.payment = payment;
  }

  public void setType(String type) {
    this.type = type;
  }

  /**
   * Every field stays a String, the timestamp included, so any caller that needs a number must
   * parse it.
   */
  public static class Payment extends BaseDTO{

    /**
     * The field starts with a capital letter, while its accessors are getOrderId and setOrderId,
     * so a rename must keep the field and both accessors in step.
     */
    @SerializedName("order_no")
    public String OrderId;

    @SerializedName("appid")
    public String appId;
    @SerializedName("noncestr")
    public String nonceStr;
    @SerializedName("package")
    public String packageInfo;
    @SerializedName("param")
    public String param;
    @SerializedName("partnerid")
    public String partnerId;
    @SerializedName("prepayid")
    public String prepayid;
    @SerializedName("sign")
    public String sign;
    @SerializedName("timestamp")
    public String timestamp;

    public String getAppId() {
      return appId;
    }

    public String getNonceStr() {
      return nonceStr;
    }

    public String getOrderId() {
      return OrderId;
    }

    public String getPackageInfo() {
      return packageInfo;
    }

    public String getParam() {
      return param;
    }

    public String getPartnerId() {
      return partnerId;
    }

    public String getPrepayid() {
      return prepayid;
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

    public void setOrderId(String orderId) {
      OrderId = orderId;
    }

    public void setPackageInfo(String packageInfo) {
      this.packageInfo = packageInfo;
    }

    public void setParam(String param) {
      this.param = param;
    }

    public void setPartnerId(String partnerId) {
      this.partnerId = partnerId;
    }

    public void setPrepayid(String prepayid) {
      this.prepayid = prepayid;
    }

    public void setSign(String sign) {
      this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
      this.timestamp = timestamp;
    }
  }
}
