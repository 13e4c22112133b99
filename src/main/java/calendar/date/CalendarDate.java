/*
 * Keeps one mutable java.util.Calendar and reads year, zero-based month, day and a Chinese week
 * label from it, formats it and counts days to another instance. daysBetween first calls
 * syncTimeToNow on both instances, so both sides share the same hour, minute and second before
 * whole days are compared.
 */
package calendar.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历Date
 */
public class CalendarDate {

    public enum CalendarType {
        SOLAR, // 公历
        LUNAR // 农历
    }

    /**
     * 日历显示类型
     */
    public CalendarType calendarType = CalendarType.SOLAR;

    /**
     * Holds the date state. The constructor creates it at the current time in the default zone,
     * and setDate and syncTimeToNow change it in place. The getters return 0, an empty string or a
     * new Date when it is null.
     */
    public Calendar calendar;

    public CalendarDate() {
        this.calendar = Calendar.getInstance();
    }

    /**
     * 该Date和另一个Date中间差了多少天
     */
    public long daysBetween(CalendarDate date) {
        if (date == null) {
            return 0;
        }
        long time = 0;
        // This call changes the other instance as well as this one, because syncTimeToNow sets the
        // fields on that object directly.
        Calendar otherCalendar = date.syncTimeToNow();
        if (otherCalendar != null && calendar != null) {
            syncTimeToNow();
            // 一天的毫秒数：1000 * 3600 * 24
            time = calendar.getTimeInMillis() / (1000 * 3600 * 24) - otherCalendar.getTimeInMillis() / (1000 * 3600 * 24);
        }
        // Each side is floored to whole days since the epoch, at 86,400,000 ms per day, and then
        // subtracted, so a later date on this side gives a positive count. For example,
        // 172,800,000 ms is day 2 and 86,400,000 ms is day 1, which gives 1.
        return time;
    }

    /**
     * 将当前时间的时分秒同步到该日期
     */
    public Calendar syncTimeToNow() {
        Calendar nowCalendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, nowCalendar.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, nowCalendar.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, nowCalendar.get(Calendar.SECOND));
        return calendar;
    }

    /*
     * 得到"日"
     */
    public int getDay() {
        return calendar == null ? 0 : calendar.get(Calendar.DAY_OF_MONTH);
    }

    public Calendar getCalendar() {
        return calendar;
    }

    /*
     * 得到日期
     */
    public Date getDate() {
        return calendar != null ? calendar.getTime() : new Date();
    }

    /**
     * 格式化Date
     */
    public String format2(String pattern) {
        if (calendar == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(calendar.getTime());
    }

    /*
    * 得到"月"
    */
    public int getMonth() {
        // Calendar.MONTH is zero-based, so January returns 0, and setDate expects the same base.
        return calendar == null ? 0 : calendar.get(Calendar.MONTH);
    }

    /*
     * 得到"周"
     */
    public String getWeekName() {
        String week = "周";
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                week += "一";
                break;
            case Calendar.TUESDAY:
                week += "二";
                break;
            case Calendar.WEDNESDAY:
                week += "三";
                break;
            case Calendar.THURSDAY:
                week += "四";
                break;
            case Calendar.FRIDAY:
                week += "五";
                break;
            case Calendar.SATURDAY:
                week += "六";
                break;
            case Calendar.SUNDAY:
                week += "日";
                break;
            default:
                week += "一";
                break;
        }
        return week;
    }

    /**
     * 得到"年"
     */
    public int getYear() {
        return calendar == null ? 0 : calendar.get(Calendar.YEAR);
    }

    public boolean isLunar() {
        return CalendarType.LUNAR == calendarType;
    }

    public void setDate(int year, int month, int day) {
        if (calendar == null) {
            return;
        }
        // Only the date fields are set and the time of day is kept. Calendar's lenient mode
        // normalizes values that are out of range, so day 32 of January becomes a day in February.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
    }
}
