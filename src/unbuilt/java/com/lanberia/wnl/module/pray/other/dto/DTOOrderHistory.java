/*
 * Holds an order history page as Gson parses it: a next_data string kept as raw text and a list of
 * order items, each with a title, pay time, price, source and pay type. Nothing here validates,
 * formats or converts these values.
 */
package com.lanberia.wnl.module.pray.other.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订单记录
 */
public class DTOOrderHistory extends BaseDTO {

    @SerializedName("next_data")
    public String nextData;
    @SerializedName("list")
    public List<DTOOrderItem> list;

    public String getNextData() {
        return nextData;
    }

    public void setNextData(String nextData) {
        this.nextData = nextData;
    }

    public List<DTOOrderItem> getList() {
        return list;
    }

    public void setList(List<DTOOrderItem> list) {
        this.list = list;
    }

    public static class DTOOrderItem extends BaseDTO {
        @SerializedName("title")
        public String title;
        /**
         * The pay time stays exactly the string the server sent and is never parsed as a date
         * here.
         */
        @SerializedName("pay_time")
        public String payTime;
        /**
         * Price is parsed as a float, so a decimal amount may not be stored exactly, and adding or
         * comparing several prices can show rounding.
         */
        @SerializedName("price")
        public float price;
        @SerializedName("from")
        public String from;
        @SerializedName("pay_type")
        public String payType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }
}
