/*
 * Holds a merit record page as Gson parses it: a next_data string and a list of entries, each
 * giving a description, a merit value and a creation time string. The fields are public and the
 * accessors only pass values through.
 */
package com.lanberia.wnl.module.pray.other.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 功德记录接口
 */
public class DTORankingHistory extends BaseDTO {
    @SerializedName("next_data")
    public String nextData;
    @SerializedName("list")
    public List<DTOHistoryList> list;

    public String getNextData() {
        return nextData;
    }

    public void setNextData(String nextData) {
        this.nextData = nextData;
    }

    public List<DTOHistoryList> getList() {
        return list;
    }

    public void setList(List<DTOHistoryList> list) {
        this.list = list;
    }

    public static class DTOHistoryList extends BaseDTO {
        @SerializedName("desc")
        public String desc;
        /**
         * merits_value maps to an int, so a decimal number in the JSON makes Gson fail the whole
         * response rather than round it.
         */
        @SerializedName("merits_value")
        public int meritsValue;
        @SerializedName("create_time")
        public String createTime;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getMeritsValue() {
            return meritsValue;
        }

        public void setMeritsValue(int meritsValue) {
            this.meritsValue = meritsValue;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
