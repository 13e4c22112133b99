package com.lanberia.library_weather.vip.bean;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

/**
 * Payment state of one order, as the order query returns it; status 1 means paid.
 */
public class QueryOrderBean extends BaseDTO {

  // 支付状态
  @SerializedName("status")
  public int status;

  public int getStatus() {
    return status;
  }
}
