/*
 * Wraps the countdown_day array for Gson: FestivalListBean holds the list, and each
 * FestivalListItem maps the same keys as CalendarTabBean.CalendarFestivalBean, storing
 * holiday_nums in holidayNumbers instead of holidayNums.
 */
package com.lanberia.library_weather.wnl.module.calendar.bean;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FestivalListBean extends BaseDTO {

    /**
     * 倒计时节日列表
     */
    @SerializedName("countdown_day")
    public List<FestivalListItem> list;

    public List<FestivalListItem> getList() {
        return list;
    }

    public void setList(List<FestivalListItem> list) {
        this.list = list;
    }

    /**
     * FestivalListItem is an inner class, not static, so creating one with new needs an enclosing
     * FestivalListBean instance, as in bean.new FestivalListItem(). Its accessors only read and
     * write the public fields.
     */
    public class FestivalListItem extends BaseDTO{
        @SerializedName("festival")
        public String festival;
        /**
         * distance stays 0 and date stays 0L when their keys are missing.
         */
        @SerializedName("distance")
        public int distance;
        @SerializedName("date")
        public long date;
        /**
         * 放假时间
         */
        @SerializedName("holiday_nums")
        public String holidayNumbers;
        /**
         * 跳转H5url
         */
        @SerializedName("url")
        public String url;

        public long getDate() {
            return date;
        }

        public int getDistance() {
            return distance;
        }

        public String getFestival() {
            return festival;
        }

        public String getHolidayNumbers() {
            return holidayNumbers;
        }

        public String getUrl() {
            return url;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setFestival(String festival) {
            this.festival = festival;
        }

        public void setHolidayNumbers(String holidayNumbers) {
            this.holidayNumbers = holidayNumbers;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
