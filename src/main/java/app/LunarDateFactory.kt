package app

import d.z.a.c
import d.z.a.f_2
import d.z.a.h_2
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * 农历时间工厂
 */
object LunarDateFactory {
    /**
     * 通过指定月份和日期获取最接近的下一个日期对象
     *
     * @param month 月
     * @param day 日
     * @return 日期对象，出错时为今天
     */
    @JvmStatic
    fun getNearestDate(month: Int, day: Int): c {
        try {
            // The four fields year, month, day and leap month are read from this single snapshot
            // of now.
            val today = c(h_2(Calendar.getInstance().time))
            val year = today.a
            val todayMonth = today.b
            val todayDay = today.c_3
            val monthNum = abs(month)
            val todayMonthNum = abs(todayMonth)
            val springTerm = f_2.b(year).c()
            val nextSpringTerm = f_2.b(year + 1).c()
            // A negative month marks a leap month; this branch handles this year's leap month.
            return if (month < 0 && month == -springTerm) {
                // Leap month already behind today, so roll to next year.
                if (springTerm < todayMonthNum) {
                    c.b(year + 1, monthNum, day)
                } else if (springTerm == todayMonth) {
                    // Same month: a day earlier than today has passed, so next year.
                    if (day < todayDay) {
                        // 今天过了
                        c.b(year + 1, monthNum, day)
                    } else {
                        // 今天还没过
                        c.b(year, month, day)
                    }
                } else {
                    c.b(year, month, day)
                }
            } else if (month < 0 && month == -nextSpringTerm) {
                // Matches next year's leap month; compared by absolute month number.
                if (monthNum < todayMonth) {
                    c.b(year + 1, month, day)
                } else if (monthNum == todayMonth) {
                    if (day < todayDay) {
                        // 日期已过
                        c.b(year + 1, month, day)
                    } else {
                        // Still ahead this year, so the leap sign is dropped.
                        c.b(year, monthNum, day)
                    }
                } else {
                    c.b(year, monthNum, day)
                }
            } else {
                // 其他时间
                if (month < todayMonth) {
                    // 月份已过
                    c.b(year + 1, monthNum, day)
                } else if (month == todayMonth) {
                    // 月份相等
                    if (day < todayDay) {
                        // 日期已过
                        c.b(year + 1, monthNum, day)
                    } else {
                        // Today itself counts as upcoming, not passed.
                        c.b(year, month, day)
                    }
                } else {
                    c.b(year, month, day)
                }
            }
        } catch (e: Exception) {
            // Any lookup failure falls through to today's date below.
            e.printStackTrace()
        }
        return c(h_2(Date()))
    }
}
