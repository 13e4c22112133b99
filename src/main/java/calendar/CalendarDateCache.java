/*
 * Process-wide holder of the calendar tab's selected date, kept in memory with its save time
 * persisted in MMKV. A stored date is reused only on the day it was saved.
 */
package calendar;

import com.tencent.mmkv.MMKV;

import com.blankj.utilcode.util.TimeUtils;
import calendar.date.CalendarDate;

/**
 * 历法日期缓存
 */
public class CalendarDateCache {

    public static volatile CalendarDateCache instance;

    public static CalendarDateCache getInstance() {
        if (instance == null) {
            synchronized (CalendarDateCache.class) {
                if (instance == null) {
                    instance = new CalendarDateCache();
                }
            }
        }
        return instance;
    }

    public CalendarDate cachedCalendar;

    public CalendarDate getCalendar() {
        // If reading fails the time stays 0, which is never today, so the date is rebuilt.
        long saveTime = 0;
        try {
            saveTime = MMKV.defaultMMKV().decodeLong("cache_key_calendar_date_save_time", 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isSameDay = TimeUtils.isToday(saveTime);
        // getCalendar never updates the save time, so after a day change each call makes a new
        // CalendarDate until saveCalendar runs again.
        if (null == cachedCalendar || !isSameDay) {
            cachedCalendar = new CalendarDate();
        }
        return cachedCalendar;
    }

    public void resetCalendar() {
        CalendarDate calendarDate = new CalendarDate();
        cachedCalendar = calendarDate;
        saveCalendar(calendarDate);
    }

    public void saveCalendar(CalendarDate calendar) {
        long localCurrentTime = System.currentTimeMillis();
        // The timestamp is written even for a null argument, which keeps the previous cached date
        // valid for today.
        MMKV.defaultMMKV().encode("cache_key_calendar_date_save_time", localCurrentTime);
        if (null != calendar) {
            cachedCalendar = calendar;
        }
    }
}
