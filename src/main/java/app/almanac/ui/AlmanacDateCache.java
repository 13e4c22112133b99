/*
 * Keeps one process-wide CalendarDate for the almanac screen and records in MMKV when it was last
 * saved. getInstance builds the singleton lazily, with double-checked locking on the volatile
 * field. The next-day and previous-day methods shift the held calendar in place and then save,
 * which stamps the current time. loadAlmanacDate replaces the held date with a new CalendarDate
 * whenever the saved time is not today, so day navigation carried past midnight is reset.
 */
package app.almanac.ui;

import com.tencent.mmkv.MMKV;

import calendar.date.CalendarDate;
import com.blankj.utilcode.util.TimeUtils;

import java.util.Calendar;

/**
 * 日期缓存
 */
public class AlmanacDateCache {

    public CalendarDate almanacDate;

    public static volatile AlmanacDateCache instance;

    public static AlmanacDateCache getInstance() {
        if (instance == null) {
            synchronized (AlmanacDateCache.class) {
                if (instance == null) {
                    instance = new AlmanacDateCache();
                }
            }
        }
        return instance;
    }

    /**
     * 到下一天
     */
    public void moveToNextDay() {
        if (almanacDate == null) {
            almanacDate = new CalendarDate();
        }
        // The calendar is changed in place, so every holder of this CalendarDate sees the shift.
        // Calendar.add carries across months and years, so Dec 31 becomes Jan 1.
        Calendar calendar = almanacDate.calendar;
        if (calendar != null) {
            // add calendar
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        saveAlmanacDate(almanacDate);
    }

    public CalendarDate loadAlmanacDate() {
        long cacheTime = 0;
        try {
            // If the read fails, cacheTime stays 0, which isToday does not treat as today, so a
            // fresh date is made.
            cacheTime = MMKV.defaultMMKV().decodeLong("cache_key_almanac_date_save_time", 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isSameDay = TimeUtils.isToday(cacheTime);
        if (almanacDate == null || !isSameDay) {
            almanacDate = new CalendarDate();
        }

        return almanacDate;
    }

    /**
     * 到上一天
     */
    public void moveToPreviousDay() {
        if (almanacDate == null) {
            almanacDate = new CalendarDate();
        }
        Calendar calendar = almanacDate.calendar;
        if (calendar != null) {
            // minus calendar
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        saveAlmanacDate(almanacDate);
    }

    public void saveAlmanacDate(CalendarDate calendarDate) {
        // 存储当前的时间
        long currentTimeMillis = System.currentTimeMillis();
        // Only the save time is persisted, while the date itself stays in memory. A null argument
        // keeps the old date but still refreshes the timestamp.
        MMKV.defaultMMKV().encode("cache_key_almanac_date_save_time", currentTimeMillis);
        if (calendarDate != null) {
            almanacDate = calendarDate;
        }
    }
}
