/*
 * Static helpers for day arithmetic in the default time zone. daysBetween counts calendar days
 * between two instants, sameDayNextYear finds the next yearly occurrence of a date from today on,
 * and daysFromToday combines the two. weekdayNames supplies the weekday labels used by the
 * picker's solar day list.
 */
package app.calendar.picker;

import java.util.Calendar;

public class CalendarUtils {

    /**
     * Three rows of ever shorter names, each starting with Sunday, so Calendar.DAY_OF_WEEK - 1
     * indexes them.
     */
    public static final String[][] weekdayNames = {{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"},
            {"周日", "周一", "周二", "周三", "周四", "周五", "周六"},
            {"日", "一", "二", "三", "四", "五", "六"}};

    /**
     * Get number of days between the two timestamps, counted by calendar day
     */
    public static long daysBetween(long smallTime, long bigTime) {
        // Both ends are cut to local midnight, so 23:59 on one day and 00:01 on the next count as
        // 1 day.
        Calendar smallCalendar = Calendar.getInstance();
        smallCalendar.setTimeInMillis(smallTime);
        smallCalendar.set(Calendar.HOUR_OF_DAY, 0);
        smallCalendar.set(Calendar.MINUTE, 0);
        smallCalendar.set(Calendar.SECOND, 0);
        smallCalendar.set(Calendar.MILLISECOND, 0);

        Calendar bigCalendar = Calendar.getInstance();
        bigCalendar.setTimeInMillis(bigTime);
        bigCalendar.set(Calendar.HOUR_OF_DAY, 0);
        bigCalendar.set(Calendar.MINUTE, 0);
        bigCalendar.set(Calendar.SECOND, 0);
        bigCalendar.set(Calendar.MILLISECOND, 0);

        return Math.round((bigCalendar.getTimeInMillis() - smallCalendar.getTimeInMillis()) / (double) (1000 * 60 * 60 * 24));
    }

    /**
     * 日历表上的日期与今天之间差的天数
     */
    public static long daysFromToday(long timestamp) {
        Calendar smallCalendar = Calendar.getInstance();
        // Zero when the yearly date falls today; otherwise the days until its next occurrence.
        Calendar bigCalendar = sameDayNextYear(timestamp);
        return daysBetween(smallCalendar.getTimeInMillis(), bigCalendar.getTimeInMillis());
    }

    // 返回日历表中与今天的日子相同的今年或者次年的日子
    public static Calendar sameDayNextYear(long timestamp) {
        // 日历表中的日子
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTimeInMillis(timestamp);
        // 今天的日子
        Calendar nowCal = Calendar.getInstance();
        int nowYear = nowCal.get(Calendar.YEAR);
        int nowDOY = nowCal.get(Calendar.DAY_OF_YEAR);

        // Copies the timestamp's month and day into the current year, then compares its day of
        // year with today's to choose this year or the next. With today 10 March, 5 January lands
        // next year and 20 March this year.
        Calendar bigCalendar = Calendar.getInstance();
        bigCalendar.setTimeInMillis(timestamp);
        bigCalendar.set(Calendar.YEAR, nowYear);
        if (bigCalendar.get(Calendar.MONTH) != currentCal.get(Calendar.MONTH)) {
            bigCalendar.set(nowYear, Calendar.FEBRUARY, 28);
        }
        int day_of_year = bigCalendar.get(Calendar.DAY_OF_YEAR);
        if (day_of_year >= nowDOY) {
            // 日历表中的日子在今年
            if (currentCal.get(Calendar.MONTH) == Calendar.FEBRUARY && currentCal.get(Calendar.DAY_OF_MONTH) == 29) {
                // 如果timestamp表示的是闰日2月29日，则当前年份检查一下是不是闰年，如果不是闰年则设置为2月28日
                if (!((nowYear % 4 == 0) && (nowYear % 100 != 0) || (nowYear % 400 == 0))) {
                    // A 29 February date falls back to 28 February when the target year is not a
                    // leap year.
                    bigCalendar.set(nowYear, Calendar.FEBRUARY, 28);
                    return bigCalendar;
                } else {
                    // 今年是闰年，则设置回2.29这一天
                    bigCalendar.set(nowYear, Calendar.FEBRUARY, 29);
                }

                return bigCalendar;
            } else {
                // 正常时间
                return bigCalendar;
            }
        } else {
            // 日历表中的日子在下一年
            if (currentCal.get(Calendar.MONTH) == Calendar.FEBRUARY && currentCal.get(Calendar.DAY_OF_MONTH) == 29) {
                int nextYear = nowYear + 1;
                // 如果timestamp表示的是闰日2月29日，则检查下一年是不是闰年，如果不是闰年则设置为2月28日
                if (!((nextYear % 4 == 0) && (nextYear % 100 != 0) || (nextYear % 400 == 0))) {
                    bigCalendar.set(nextYear, Calendar.FEBRUARY, 28);
                } else {
                    // 下一年是闰年，则设置回2.29这一天
                    bigCalendar.set(nextYear, Calendar.FEBRUARY, 29);
                }

                return bigCalendar;
            } else {
                bigCalendar.set(Calendar.YEAR, nowYear + 1);
                return bigCalendar;
            }
        }
    }

    /**
     * True when both timestamps share year and month in the default time zone.
     */
    public static boolean isSameMonth(long timestamp1, long timestamp2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(timestamp1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(timestamp2);
        return (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH));
    }
}
