/*
 * Holds the festival countdown list that Gson parses from the "countdown_day" key. It uses the
 * same five item keys as CalendarTabBean.CalendarFestivalBean but its own item type.
 */
package com.lanberia.wnl.module.calendar.bean;

import com.lanberia.library_base.http.data.BaseDTO;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FestivalListBean extends BaseDTO {
    @SerializedName("countdown_day")
    public List<FestivalListItem> list;

    public List<FestivalListItem> getList() {
        return this.list;
    }

    public void setList(List<FestivalListItem> list) {
        this.list = list;
    }

    /**
     * Unlike the static nested types elsewhere in this package, this is an inner class. Each
     * instance belongs to an enclosing FestivalListBean, and Java code must create one through an
     * existing bean, as in bean.new FestivalListItem().
     */
    public class FestivalListItem extends BaseDTO {
        @SerializedName("date")
        public long date;
        @SerializedName("distance")
        public int distance;
        @SerializedName("festival")
        public String festival;
        /**
         * The Java name is holidayNumbers here but holidayNums in CalendarFestivalBean, although
         * both read "holiday_nums".
         */
        @SerializedName("holiday_nums")
        public String holidayNumbers;
        @SerializedName("url")
        public String url;

        public long getDate() {
            return this.date;
        }

        public int getDistance() {
            return this.distance;
        }

        public String getFestival() {
            return this.festival;
        }

        public String getHolidayNumbers() {
            return this.holidayNumbers;
        }

        public String getUrl() {
            return this.url;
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
