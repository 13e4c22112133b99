/*
 * Shared in-memory holder of the last HolidaysBean; HolidayLoadConsumer writes holidays on each
 * successful load, and the field stays null until then.
 */
package app.calendar.holiday;

import com.lanberia.library_weather.wnl.module.calendar.bean.HolidaysBean;

/**
 * 节假日缓存
 */


public class HolidayCache {

    public static HolidayCache instance;
    public HolidaysBean holidays;

    public static HolidayCache getInstance() {
        if (instance == null) {
            synchronized (HolidayCache.class) {
                if (instance == null) {
                    instance = new HolidayCache();
                }
            }
        }
        return instance;
    }

}
