// Stand-in for the CalendarView library's (com.haibin.calendarview) solar term table, worked out with the lunar library.
package com.haibin.calendarview;

import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.List;

public final class SolarTermUtil {
    private SolarTermUtil() {
    }

    /** The 24 solar terms of a year, each as yyyyMMdd followed by the term's name, in date order. */
    public static String[] getSolarTerms(int year) {
        List<String> terms = new ArrayList<>();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, java.util.Calendar.JANUARY, 1);
        while (c.get(java.util.Calendar.YEAR) == year) {
            int month = c.get(java.util.Calendar.MONTH) + 1;
            int day = c.get(java.util.Calendar.DAY_OF_MONTH);
            String name = Solar.fromYmd(year, month, day).getLunar().getJieQi();
            if (name != null && !name.isEmpty()) {
                terms.add(year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day + name);
            }
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return terms.toArray(new String[0]);
    }
}
