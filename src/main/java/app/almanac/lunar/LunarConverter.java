package app.almanac.lunar;

import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Lunar date and solar term of a Calendar day. The lunar date is LunarCalendar.solarToLunar's:
 * {lunar year, lunar month 1-12, lunar day 1-30, 1 if the month is the leap month else 0}.
 */
public class LunarConverter {

    /** The 24 solar-term days of a year under "y" + year, when known; LunarCalendar computes misses. */
    public static final Map<String, int[]> cache = new HashMap<>();

    public static int[] calendarToLunar(Calendar calendar) {
        return LunarCalendar.solarToLunar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static int[] getLunarDate(Calendar calendar) {
        return calendarToLunar(calendar);
    }

    /** The name of the solar term that falls on this day, or "" on other days. */
    public static String getSolarTerm(Calendar calendar) {
        return Solar.fromCalendar(calendar).getLunar().getJieQi();
    }
}
