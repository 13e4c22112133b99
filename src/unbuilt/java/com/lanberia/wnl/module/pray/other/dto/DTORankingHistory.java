package com.lanberia.wnl.module.pray.other.dto;

import com.dorromex.baselib.base.http.BaseDTO;

import f.m.b.a.c_2;

import java.util.List;

/**
 * 功德记录接口
 */
public class DTORankingHistory extends BaseDTO {
    /**
     * Paging cursor for the next page of merit records, with the same shape as the other history
     * DTOs.
     */
    @c_2("next_data")
    public String nextData;
    @c_2("list")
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

    /**
     * One merit record; createTime is kept as an unparsed string.
     */
    public static class DTOHistoryList extends BaseDTO {
        @c_2("desc")
        public String desc;
        /**
         * Primitive int, so it defaults to 0 when no value is assigned.
         */
        @c_2("merits_value")
        public int meritsValue;
        @c_2("create_time")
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
