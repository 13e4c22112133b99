/*
 * Gson-mapped page of order history: a list of order items plus a next_data string, the same key
 * the ranking and wish history responses carry. PrayOrderHistoryAdapter casts each DTOOrderItem
 * and shows its title, from, pay time, price and pay type.
 */
package com.lanberia.library_weather.wnl.module.pray.other.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订单历史
 */
public class DTOOrderHistory extends BaseDTO {
    /**
     * Kept as an opaque string; nothing in these classes parses it.
     */
    @SerializedName("next_data")
    public String nextData;

    @SerializedName("list")
    public List<DTOOrderItem> list;

    public List<DTOOrderItem> getList() {
        return list;
    }

    public String getNextData() {
        return nextData;
    }

    public void setList(List<DTOOrderItem> list) {
        this.list = list;
    }

    public void setNextData(String nextData) {
        this.nextData = nextData;
    }

    /**
     * One order row. Its public fields and their accessors hold the same values. A key missing
     * from the response leaves the strings null and price 0.
     */
    public static class DTOOrderItem extends BaseDTO {

        /**
         * 标题
         */
        @SerializedName("title")
        public String title;

        /**
         * 来自
         */
        @SerializedName("from")
        public String from;

        /**
         * 支付方式
         */
        @SerializedName("pay_type")
        public String payType;

        /**
         * 价格
         */
        @SerializedName("price")
        public float price;


        /**
         * 支付时间
         */
        @SerializedName("pay_time")
        public String payTime;

        public String getFrom() {
            return from;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPayType() {
            return payType;
        }

        /**
         * Parsed as a float, and the adapter prints it through String.valueOf, so 12.5 shows as
         * "12.5".
         */
        public float getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
