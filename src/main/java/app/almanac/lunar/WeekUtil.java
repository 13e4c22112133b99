package app.almanac.lunar;

import java.util.Calendar;

/**
 * Chinese weekday names.
 */
public final class WeekUtil {

    private static final String[] NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private WeekUtil() {
    }

    /** 星期一 ... 星期日 for the calendar's day of week. */
    public static String getWeekName(Calendar calendar) {
        return NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
