/*
 * Looks up a holiday name for a Gregorian date, and a solar-term date-time for a year and term
 * name. Each lookup is backed by its own static per-year HashMap, filled the first time that year
 * is asked for. Holiday strings come from SolarTermUtil.getSolarTerms, and term events come from
 * LunarEvents.loadEvents. Both maps are public and shared by every caller.
 */
package app.almanac.lunar;

import android.annotation.SuppressLint;

import com.haibin.calendarview.SolarTermUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 节假日与节气查询工具类
 * <p>
 * 提供节假日信息查询和节气日期获取功能，支持按年份缓存。
 */
public class HolidayLookup {

    /**
     * 节假日缓存Map（年份 -> 该年节假日数组）
     */
    @SuppressLint("UseSparseArrays")
    public static final Map<Integer, String[]> holidayCache = new HashMap<>();

    /**
     * 节气缓存Map（年份 -> {节气名称 -> 节气事件}）
     */
    public static final Map<Integer, HashMap<String, LunarEvents.LunarEvent>> solarTermCache = new HashMap<>();

    /**
     * 获取日期对应的节假日名称
     *
     * @param cal 公历日期
     * @return 节假日名称，如果不是节假日则返回空字符串
     */
    public static String getHolidayName(Calendar cal) {
        if (cal == null) {
            return "";
        }

        // 提取年、月、日
        int y = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives the 1–12 month used in the date key.
        int m = cal.get(Calendar.MONTH) + 1;
        int d = cal.get(Calendar.DATE);
        String holiday = "";

        // 从缓存中获取或加载该年的节假日数据
        if (!holidayCache.containsKey(y)) {
            String[] res = SolarTermUtil.getSolarTerms(y);
            holidayCache.put(y, res);
        }
        // 格式化日期字符串（如：20250829）
        String[] hs = holidayCache.get(y);
        // Builds a yyyyMMdd key by zero-padding month and day, so 2025, 8, 29 gives "20250829".
        // The inner part is already a String, so y is concatenated rather than added.
        String format = y + (((m >= 10 ? m + "" : 0 + "" + m) + (d >= 10 ? d : 0 + "" + d)));
        // 在节假日数组中查找匹配的日期
        for (String s : hs) {
            // The first entry that contains the key wins, and the name is whatever remains once
            // the key is removed. If no entry matches, the empty string set above is returned.
            if (s.contains(format)) {
                // 提取节假日名称
                holiday = s.replace(format, "");
                break;
            }
        }
        return holiday;
    }

    /**
     * 获取指定年份和节气的日期
     *
     * @param year        年份
     * @param solarTermId 节气名称
     * @return 节气对应的日期
     */
    public static Calendar getSolarTermDate(int year, String solarTermId) {
        // 从缓存中获取或加载该年的节气数据
        if (!solarTermCache.containsKey(year)) {
            HashMap<String, LunarEvents.LunarEvent> res = LunarEvents.loadEvents(year);
            solarTermCache.put(year, res);
        }
        // 通过节气名称获取节气事件
        LunarEvents.LunarEvent event = solarTermCache.get(year).get(solarTermId);
        // The result starts at the current time in the default zone. With no event it comes back
        // unchanged, and with an event the milliseconds are still left from now. For example, an
        // event month of 3 is stored as MONTH 2.
        Calendar calendar = Calendar.getInstance();
        // 如果节气事件存在，设置日期和时间
        if (event != null) {
            calendar.set(Calendar.YEAR, (int) event.year);
            calendar.set(Calendar.MONTH, (int) event.month - 1);
            calendar.set(Calendar.DATE, (int) event.day);

            calendar.set(Calendar.HOUR_OF_DAY, (int) event.hour);
            calendar.set(Calendar.MINUTE, (int) event.minute);
            calendar.set(Calendar.SECOND, (int) event.second);
        }
        return calendar;
    }
}
