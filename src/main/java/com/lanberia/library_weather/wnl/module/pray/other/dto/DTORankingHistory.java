/*
 * Gson-mapped page of merit change history, holding a list of entries and a next_data string.
 * PrayRankingHistoryAdapter binds each DTOHistoryList, showing desc, a plus-prefixed meritsValue
 * and createTime.
 */
package com.lanberia.library_weather.wnl.module.pray.other.dto;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 排行历史
 */
public class DTORankingHistory extends BaseDTO {
    /**
     * 下次数据请求
     */
    @SerializedName("next_data")
    public String nextData;

    /**
     * 历史记录列表
     */
    @SerializedName("list")
    public List<DTOHistoryList> list;

    public List<DTOHistoryList> getList() {
        return list;
    }

    public String getNextData() {
        return nextData;
    }

    public void setList(List<DTOHistoryList> list) {
        this.list = list;
    }

    public void setNextData(String nextData) {
        this.nextData = nextData;
    }

    /**
     * An entry without merits_value leaves it 0, which the adapter shows as "+0". Missing strings
     * stay null.
     */
    public static class DTOHistoryList extends BaseDTO {
        /**
         * 功德变化描述
         */
        @SerializedName("desc")
        public String desc;

        /**
         * 功德变化值
         */
        @SerializedName("merits_value")
        public int meritsValue;

        /**
         * 功德变化时间
         */
        @SerializedName("create_time")
        public String createTime;

        public String getCreateTime() {
            return createTime;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Returned as an int, to which the adapter prepends "+" without checking its sign.
         */
        public int getMeritsValue() {
            return meritsValue;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setMeritsValue(int meritsValue) {
            this.meritsValue = meritsValue;
        }
    }
}
