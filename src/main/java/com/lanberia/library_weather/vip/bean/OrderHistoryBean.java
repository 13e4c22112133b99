/*
 * Holds one page of order history: a next value kept as an opaque string, and a list of OrderItem
 * rows. Each OrderItem keeps its name, order number, paid amount, pay time, pay type and status
 * text as strings, with no parsing or formatting done here. Fields are public and also have plain
 * getters and setters that read or store them unchanged.
 */
package com.lanberia.library_weather.vip.bean;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderHistoryBean extends BaseDTO {

  // 下一页
  @SerializedName("next")
  public String next;

  /**
   * The list stays null until it is set; setOrderList keeps the reference it is given rather than
   * copying it, so later changes to that list are visible here.
   */
  @SerializedName("list")
  public List<OrderItem> orderList;


  public String getNext() {
    return next;
  }

  public List<OrderItem> getOrderList() {
    return orderList;
  }

  /**
   * next is stored exactly as given and never read or checked by this class.
   */
  public void setNext(String next) {
    this.next = next;
  }

  public void setOrderList(List<OrderItem> orderList) {
    this.orderList = orderList;
  }

  /**
   * Money and time are strings, so sorting or summing rows needs the caller to parse them first.
   */
  public static class OrderItem extends BaseDTO{

    // 商品名称
    @SerializedName("name")
    public String name;

    // 订单号
    @SerializedName("order_no")
    public String orderNo;

    // 支付金额
    @SerializedName("pay_money")
    public String payMoney;

    // 支付时间
    @SerializedName("pay_time")
    public String payTime;

    // 支付方式
    @SerializedName("pay_type")
    public String payType;

    // 状态
    @SerializedName("status_text")
    public String statusText;

    public String getName() {
      return name;
    }

    public String getOrderNo() {
      return orderNo;
    }

    public String getPayMoney() {
      return payMoney;
    }

    public String getPayTime() {
      return payTime;
    }

    public String getPayType() {
      return payType;
    }

    public String getStatusText() {
      return statusText;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setOrderNo(String orderNo) {
      this.orderNo = orderNo;
    }

    public void setPayMoney(String payMoney) {
      this.payMoney = payMoney;
    }

    public void setPayTime(String payTime) {
      this.payTime = payTime;
    }

    public void setPayType(String payType) {
      this.payType = payType;
    }

    public void setStatusText(String statusText) {
      this.statusText = statusText;
    }
  }
}
