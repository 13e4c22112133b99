package app.almanac.lunar;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lunar date and solar term of a Calendar day. The lunar date is LunarCalendar.solarToLunar's:
 * {lunar year, lunar month 1-12, lunar day 1-30, 1 if the month is the leap month else 0}.
 */
public class LunarConverter {

    /** The 24 solar-term days of a year under "y" + year, when known; LunarCalendar computes misses. */
    public static final Map<String, int[]> cache = new HashMap<>();

    /**
     * Lunar years 1900-2100, one entry each after the first, which holds the year before the first:
     * the entry of year y is at y - yearTableA[0]. In yearTableA, bits 13-16 hold the leap month (0
     * for none) and bit 12 - i is set when the year's i-th month, the leap month counted in its
     * place, has 30 days. In yearTableB, the solar date of the year's first day as year << 9 |
     * month << 5 | day. Built from the lunar library.
     */
    public static final int[] yearTableA = new int[202];
    public static final int[] yearTableB = new int[202];

    static {
        yearTableA[0] = 1899;
        yearTableB[0] = 1899;
        for (int i = 1; i < yearTableA.length; i++) {
            int year = 1899 + i;
            List<LunarMonth> months = com.nlf.calendar.LunarYear.fromYear(year).getMonthsInYear();
            int bits = 0;
            for (int m = 0; m < months.size(); m++) {
                LunarMonth month = months.get(m);
                if (month.isLeap()) {
                    bits |= Math.abs(month.getMonth()) << 13;
                }
                if (month.getDayCount() == 30) {
                    bits |= 1 << (12 - m);
                }
            }
            yearTableA[i] = bits;
            Solar first = Lunar.fromYmd(year, 1, 1).getSolar();
            yearTableB[i] = first.getYear() << 9 | first.getMonth() << 5 | first.getDay();
        }
    }

    /** The length bits of data from bit shift upward. */
    public static int extractBits(int data, int length, int shift) {
        return (data >> shift) & ((1 << length) - 1);
    }

    /** A day count of a solar date (month 1-12), the inverse of the one CalendarPickerDialog reads back. */
    public static long toJulianDay(int year, int month, int day) {
        long m = (month + 9) % 12;
        long y = year - m / 10;
        return 365 * y + y / 4 - y / 100 + y / 400 + (m * 306 + 5) / 10 + (day - 1);
    }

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
