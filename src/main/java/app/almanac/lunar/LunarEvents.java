package app.almanac.lunar;

import com.nlf.calendar.Solar;

import java.util.HashMap;
import java.util.Map;

/**
 * The 24 solar terms of a Gregorian year with their exact moments, from the lunar library.
 */
public final class LunarEvents {

    private LunarEvents() {
    }

    /** A term's moment; month is 1-based. */
    public static class LunarEvent {
        public double year;
        public double month;
        public double day;
        public double hour;
        public double minute;
        public double second;
    }

    /** Term name to moment, for the terms that fall in the given year. */
    public static HashMap<String, LunarEvent> loadEvents(int year) {
        HashMap<String, LunarEvent> events = new HashMap<>();
        // A lunar year's table names its terms from the winter solstice before it; the next lunar
        // year's table holds this year's winter solstice. Terms outside the year are left out.
        for (int y = year; y <= year + 1; y++) {
            for (Map.Entry<String, Solar> e : Solar.fromYmd(y, 6, 1).getLunar().getJieQiTable().entrySet()) {
                Solar s = e.getValue();
                if (s.getYear() == year && !e.getKey().matches("[A-Z_]+")) {
                    events.put(e.getKey(), toEvent(s));
                }
            }
        }
        return events;
    }

    private static LunarEvent toEvent(Solar s) {
        LunarEvent event = new LunarEvent();
        event.year = s.getYear();
        event.month = s.getMonth();
        event.day = s.getDay();
        event.hour = s.getHour();
        event.minute = s.getMinute();
        event.second = s.getSecond();
        return event;
    }
}
