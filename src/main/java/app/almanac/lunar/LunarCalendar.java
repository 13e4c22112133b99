/*
 * Converts Gregorian dates to lunar dates by counting days from 1900-01-31 and walking the
 * bit-packed per-year entries from LunarData.getYearInfo. It formats lunar days, months and
 * stem-branch labels from the tables at the bottom. Year helpers clamp to 1900–2099 so table
 * indexes stay in range. Solar-term days come from LunarConverter.cache when it holds a 24-entry
 * array, otherwise from a fixed tropical-year formula anchored at 1900-01-06 02:05 UTC. Date
 * arithmetic goes through toUtcMillis, so day differences carry no local time-zone offset.
 */
package app.almanac.lunar;

import util.lunar.LunarData;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 农历日历核心计算类
 * <p>
 * 提供农历日期转换、天干地支计算、节气查询等核心功能，支持1900-2099年的农历计算。
 */
public class LunarCalendar {
    /**
     * 获取指定日期的农历信息
     *
     * @param year  公历年份
     * @param month 公历月份（从0开始）
     * @param day   公历日期
     * @return 农历日期数组 [农历年, 农历月, 农历日, 是否闰月]
     */
    public static int[] solarToLunar(int year, int month, int day) {
        int[] res = new int[4];

        int total;// 从1900年1月31日到目标日期的总天数
        int m;// 农历年份
        int k;// 临时变量
        int days = 0;// 当前年或当前月的天数
        int leap;// 闰月
        boolean leapMonthFlag = false;// 是否为闰月
        // 计算从1900年1月31日到目标日期的总天数
        total = (int) Math.round((toUtcMillis(year, month, day, 0, 0, 0) - toUtcMillis(1900, 0, 31, 0, 0, 0)) / 86400000D);
        // 从1900年开始逐年减去天数，找到目标年份
        for (m = 1900; m < 2100 && total > 0; total -= days, m++) {
            k = clampYear(m);
            // Starts from twelve 29-day months and adds a day for each set bit from 0x8000 down to
            // 0x10, which is twelve bits, one per month.
            int yearDays = 29 * 12;
            for (int i = 0x8000; i > 0x8; i >>= 1) {
                if ((LunarData.getYearInfo()[k - 1900] & i) > 0) {
                    yearDays += 1;
                }
            }
            // The year length also includes the leap month's days, which are 0 when the year has
            // no leap month.
            days = leapMonthDays(k) + yearDays;
        }

        // When total goes negative, the loop has stepped one year too far, so the last year's days
        // are added back and m steps back. An exact 0 instead leaves m at the next year, day 1.
        if (total < 0) {
            total += days;
            m -= 1;
        }

        res[0] = m;

        // 计算是否为闰月
        leap = leapMonth(m);
        // 逐月减去天数，找到目标月份
        for (k = 1; k < 13 && total > 0; k++) {
            // Right after month `leap`, k is held back once so the leap month is counted under the
            // same number with leapMonthDays. With leap 6, k runs 1–6, then 6 again as the leap
            // month, then 7.
            if (leap > 0 && k == (leap + 1) && !leapMonthFlag) {
                k--;
                leapMonthFlag = true;
                days = leapMonthDays(res[0]);
            } else {
                days = lunarMonthDays(res[0], k);
            }

            // The flag is cleared once the regular month after the leap month has been counted.
            if (leapMonthFlag && (k == (leap + 1))) {
                leapMonthFlag = false;
            }

            total -= days;
        }

        // Landing exactly on 0 here means a month just ended at k == leap+1. If month `leap` just
        // ended, the date is day 1 of the leap month, so the flag is set and k steps back. If the
        // leap month just ended, it is day 1 of month leap+1, so the flag is cleared.
        if (total == 0 && leap > 0 && k == leap + 1) {
            if (leapMonthFlag) {
                leapMonthFlag = false;
            } else {
                leapMonthFlag = true;
                k--;
            }
        }

        // The same overshoot correction as for years: the last month's days are added back and k
        // steps back.
        if (total < 0) {
            total += days;
            k -= 1;
        }

        res[1] = k;
        // total is a zero-based offset into the month, so 1 is added.
        res[2] = total + 1;
        res[3] = leapMonthFlag ? 1 : 0;

        return res;
    }

    /**
     * 格式化农历日期为中文字符
     *
     * @param day 农历日期
     * @return 农历日期中文表示
     */
    public static String formatLunarDay(int day) {
        String res = "";

        if (day < 0) {
            return res;
        }

        if (day == 10) {
            res = "初十";
        } else if (day == 20) {
            res = "二十";
        } else if (day == 30) {
            res = "三十";
        } else {
            // Days other than 10, 20 and 30 join a tens prefix and a units numeral. For example,
            // 21 uses prefix 2 and numeral 1 to give "廿一", and 5 gives "初五".
            res = dayPrefixes[(int) Math.floor(day / 10D) % 5] + dayNumerals[day % 10];
        }
        return res;
    }

    /**
     * 计算公历日期对应的日序数
     *
     * @param year  公历年份
     * @param month 公历月份（从0开始）
     * @param day   公历日期
     * @return 日序数
     */
    public static int toExcelDate(int year, int month, int day) {
        long millis = toUtcMillis(year, month, day, 0, 0, 0);
        // Midnight UTC is an exact multiple of a day, so this division gives whole days since
        // 1970-01-01. 25567 is the day count from 1900-01-01 to 1970-01-01, and 10 more is added.
        // So 1970-01-01 returns 25577.
        long days = (millis / (24 * 60 * 60 * 1000)) + 25567 + 10;
        return (int) days;
    }

    /**
     * 以当月节气为界计算月序数
     *
     * @param year  公历年份
     * @param month 公历月份（从0开始）
     * @param day   公历日期
     * @return 月序数
     */
    public static int solarTermIndex(int year, int month, int day) {
        // Term 2*month is the first term that falls in that month (month 0 uses 小寒). For year
        // 2000, month 1, the result is 1214 on or after that term's day, and 1213 before it.
        int midMonthDay = solarTermDay(year, 2 * month);
        return day >= midMonthDay ? (year - 1900) * 12 + month + 13 : (year - 1900) * 12 + month + 12;
    }

    /**
     * 获取序数对应的天干地支表示
     *
     * @param year 干支序数
     * @return 天干地支字符串
     */
    public static String yearGanZhi(int year) {
        if (year < 0) {
            year = 0;
        }
        // Negative input is pinned to 0 first. For example, 13 gives tianGan[3] plus diZhi[1],
        // which is "丁丑".
        return tianGan[year % 10] + diZhi[year % 12];
    }

    /**
     * 计算农历月份天数
     *
     * @param year 农历年份
     * @param k    农历月份
     * @return 该月天数
     */
    public static int lunarMonthDays(int year, int k) {
        int y = clampYear(year);
        // 0x10000 >> k maps month 1 to 0x8000 and month 12 to 0x10, the same bits summed in
        // solarToLunar. A set bit means 30 days.
        return (LunarData.getYearInfo()[y - 1900] & (0x10000 >> k)) > 0 ? 30 : 29;
    }

    /**
     * 计算时辰的地支
     *
     * @param row 时辰索引
     * @return 地支字符
     */
    public static String hourBranch(int row) {
        if (row < 0) {
            row = 0;
        }
        // Negative input is treated as 0, and any larger value wraps every 12.
        return diZhi[row % 12];
    }

    /**
     * 计算闰月天数
     *
     * @param year 农历年份
     * @return 闰月天数
     */
    public static int leapMonthDays(int year) {
        int y = clampYear(year);
        // The leap month's length is read from the low nibble of the next year's entry: 0xf means
        // 30 days, anything else 29. A year with no leap month gives 0.
        return leapMonth(y) > 0 ? ((LunarData.getYearInfo()[y - 1900 + 1] & 0x0f) == 0x0f ? 30 : 29) : 0;
    }

    /**
     * 获取闰月月份
     *
     * @param year 农历年份
     * @return 闰月月份，0表示无闰月
     */
    public static int leapMonth(int year) {
        int y = clampYear(year);
        // The low four bits hold the leap month number, and both 0 and 0xf read as no leap month.
        int leap = LunarData.getYearInfo()[y - 1900] & 0xf;
        leap = leap == 0xf ? 0 : leap;
        return leap;
    }

    /**
     * 格式化完整的农历日期字符串
     *
     * @param lunar 农历日期数组
     * @return 农历日期中文字符串
     */
    public static String formatLunarDate(int[] lunar) {
        // Needs at least four entries and a month of at least 1. The month index is (month−1) %
        // 12, so 1 gives "正" and 11 gives "冬".
        if (lunar.length < 4 || lunar[1] < 1) {
            return "";
        }
        if (lunar[3] == 1) {
            return "闰" + lunarMonths[(lunar[1] - 1) % 12] + "月" + formatLunarDay(lunar[2]);
        } else {
            return lunarMonths[(lunar[1] - 1) % 12] + "月" + formatLunarDay(lunar[2]);
        }
    }

    /**
     * 计算指定年份节气日期
     *
     * @param year 年份
     * @param mi   节气索引
     * @return 节气日期
     */
    public static int solarTermDay(int year, int mi) {
        String key = "y" + year;
        int[] terms = LunarConverter.cache.get(key);
        // The cached array is used only when it has exactly 24 days, indexed in the same order as
        // solarTerms.
        if (terms != null && terms.length == 24) {
            return terms[mi];
        }

        GregorianCalendar date;
        long yearMillis = toUtcMillis(1900, 0, 6, 2, 5, 0);
        // Adds whole tropical years of 31,556,925,974.7 ms (about 365.2422 days) since 1900, plus
        // the term's minute offset, to the anchor. Year 1900 with term 0 lands on 1900-01-06 02:05
        // UTC, which returns 6.
        long millis = (long) ((year - 1900) * 31556925974.7D + termMinutes[mi] * 60000L) + yearMillis;
        date = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        date.setTimeInMillis(millis);
        return date.get(GregorianCalendar.DATE);
    }

    /**
     * 将日期时间转换为UTC毫秒数
     *
     * @param year   年
     * @param month  月
     * @param date   日
     * @param hour   时
     * @param minute 分
     * @param sec    秒
     * @return UTC毫秒数
     */
    public static long toUtcMillis(int year, int month, int date, int hour, int minute, int sec) {
        GregorianCalendar instance = new GregorianCalendar();
        // The time zone is set before the fields so they are read as UTC. Milliseconds are zeroed
        // because a new GregorianCalendar starts at the current instant.
        instance.setTimeZone(TimeZone.getTimeZone("UTC"));
        instance.set(year, month, date, hour, minute, sec);
        instance.set(GregorianCalendar.MILLISECOND, 0);
        return instance.getTimeInMillis();
    }

    /**
     * Pins a year into 1900–2099 so it can index the year table: 1850 becomes 1900 and 2150
     * becomes 2099.
     */
    public static int clampYear(int year) {
        if (year < 1900) {
            return 1900;
        }
        if (year > 2099) {
            return 2099;
        }
        return year;
    }

    // ============================================================================
    // 核心数据表
    // ============================================================================

    /**
     * 天干表
     */
    public static final String[] tianGan = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};

    /**
     * 地支表
     */
    public static final String[] diZhi = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    /**
     * 生肖表
     */
    public static final String[] shengXiao = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /**
     * 节气表
     */
    public static final String[] solarTerms =
            {
                    "小寒", "大寒", "立春", "雨水", "惊蛰", "春分",
                    "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
                    "小暑", "大暑", "立秋", "处暑", "白露", "秋分",
                    "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"
            };

    /**
     * 节气时间表（分钟）
     */
    public static final int[] termMinutes = {
            0, 21208, 42467, 63836, 85337, 107014, 128867, 150921,
            173149, 195551, 218072, 240693, 263343, 285989, 308563, 331033,
            353350, 375494, 397447, 419210, 440795, 462224, 483532, 504758
    };

    /**
     * 农历日表示
     */
    public static final String[] dayNumerals =
            {
                    "日", "一", "二", "三", "四", "五",
                    "六", "七", "八", "九", "十"
            };

    /**
     * 农历日前缀
     */
    public static final String[] dayPrefixes =
            {
                    "初", "十", "廿", "卅", "□"
            };

    /**
     * 农历月表示
     */
    public static final String[] lunarMonths =
            {
                    "正", "二", "三", "四", "五", "六",
                    "七", "八", "九", "十", "冬", "腊"
            };
}
