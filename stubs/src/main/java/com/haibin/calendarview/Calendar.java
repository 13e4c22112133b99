// Stand-in for the CalendarView library's (com.haibin.calendarview) day model: one day of a month page.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.List;

/**
 * Holds fewer fields than the library's Calendar, which also carries festival data such as
 * gregorianFestival and traditionFestival and a lunarCalendar day.
 */
public class Calendar implements Serializable, Comparable<Calendar> {
    public int year;
    /** 1-based month. */
    public int month;
    public int day;
    public int week;
    public boolean isLeapYear;
    public boolean isCurrentMonth;
    public boolean isCurrentDay;
    public boolean isWeekend;
    /** Lunar day in Chinese; on a lunar month's first day, the month name. */
    public String lunar;
    /** The solar term falling on this day, or empty. */
    public String solarTerm;
    public String scheme;
    public int schemeColor;
    /** Further marks of the day, beside scheme. */
    public List<Scheme> schemes;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getWeek() { return week; }
    public void setWeek(int week) { this.week = week; }
    public boolean isLeapYear() { return isLeapYear; }
    public void setLeapYear(boolean leapYear) { isLeapYear = leapYear; }
    public boolean isCurrentMonth() { return isCurrentMonth; }
    public void setCurrentMonth(boolean currentMonth) { isCurrentMonth = currentMonth; }
    public boolean isCurrentDay() { return isCurrentDay; }
    public void setCurrentDay(boolean currentDay) { isCurrentDay = currentDay; }
    public boolean isWeekend() { return isWeekend; }
    public void setWeekend(boolean weekend) { isWeekend = weekend; }
    public String getLunar() { return lunar; }
    public void setLunar(String lunar) { this.lunar = lunar; }
    public String getSolarTerm() { return solarTerm; }
    public void setSolarTerm(String solarTerm) { this.solarTerm = solarTerm; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public List<Scheme> getSchemes() { return schemes; }
    public void setSchemes(List<Scheme> schemes) { this.schemes = schemes; }

    public boolean hasScheme() {
        return (scheme != null && !scheme.isEmpty()) || (schemes != null && !schemes.isEmpty());
    }

    public boolean isSameMonth(Calendar other) {
        return other != null && year == other.year && month == other.month;
    }

    /** Millisecond time of this day's midnight in the default time zone. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    void copySchemeFrom(Calendar other) {
        scheme = other == null ? null : other.scheme;
        schemeColor = other == null ? 0 : other.schemeColor;
        schemes = other == null ? null : other.schemes;
    }

    @Override
    public int compareTo(Calendar o) {
        return o == null ? 1 : Integer.compare(toKey(), o.toKey());
    }

    private int toKey() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) return false;
        Calendar c = (Calendar) o;
        return c.year == year && c.month == month && c.day == day;
    }

    @Override
    public int hashCode() {
        return toKey();
    }

    /** yyyyMMdd; the key of the map given to CalendarView.setSchemeDate. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    /** One mark of a day: a type, a colour and its text. */
    public static final class Scheme implements Serializable {
        public int type;
        public int schemeColor;
        public String scheme;
        public String other;

        public Scheme() {
        }

        public Scheme(int type, int schemeColor, String scheme) {
            this.type = type;
            this.schemeColor = schemeColor;
            this.scheme = scheme;
        }
    }
}
