/*
 * Finds the next occurrence of a given lunar month and day, counting from today's lunar date, and
 * returns it as a Lunar object. A negative month stands for a leap month and gets its own handling
 * when it matches this or next lunar year's leap month. Any exception is printed and the current
 * date is returned instead.
 */
package app

import com.nlf.calendar.Lunar
import com.nlf.calendar.LunarYear
import com.nlf.calendar.Solar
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
    fun getNearestDate(month: Int, day: Int): Lunar {
        try {
            // Today's lunar date comes from the system clock. Its year is the base year, and year
            // + 1 is used whenever the target counts as already passed.
            val today = Lunar(Solar(Calendar.getInstance().time))
            val year = today.year
            val todayMonth = today.month
            val todayDay = today.day
            val monthNum = abs(month)
            val todayMonthNum = abs(todayMonth)
            // These leap months pick the branch. For example, month -4 when this year's leap month
            // is 4 takes the first branch.
            val leapMonth = LunarYear.fromYear(year).leapMonth
            val nextLeapMonth = LunarYear.fromYear(year + 1).leapMonth
            return if (month < 0 && month == -leapMonth) {
                // Example: if today is lunar month 6 and this year's leap month is 4, then 4 < 6,
                // so month 4 of next year is looked up.
                if (leapMonth < todayMonthNum) {
                    Lunar.fromYmd(year + 1, monthNum, day)
                } else if (month == todayMonth) {
                    // A day equal to today's day does not count as passed, so today itself stays
                    // in this year.
                    if (day < todayDay) {
                        // 今天过了
                        Lunar.fromYmd(year + 1, monthNum, day)
                    } else {
                        // 今天还没过
                        Lunar.fromYmd(year, month, day)
                    }
                } else {
                    Lunar.fromYmd(year, month, day)
                }
            } else if (month < 0 && month == -nextLeapMonth) {
                // This branch is reached only when the month matches next year's leap month and
                // not this year's.
                if (monthNum < todayMonth) {
                    Lunar.fromYmd(year + 1, month, day)
                } else if (monthNum == todayMonth) {
                    if (day < todayDay) {
                        // 日期已过
                        Lunar.fromYmd(year + 1, month, day)
                    } else {
                        Lunar.fromYmd(year, monthNum, day)
                    }
                } else {
                    Lunar.fromYmd(year, monthNum, day)
                }
            } else {
                // 其他时间
                if (month < todayMonthNum || (todayMonth < 0 && month == todayMonthNum)) {
                    // 月份已过
                    Lunar.fromYmd(year + 1, monthNum, day)
                } else if (month == todayMonth) {
                    // 月份相等
                    if (day < todayDay) {
                        // 日期已过
                        Lunar.fromYmd(year + 1, monthNum, day)
                    } else {
                        // Reached when the month equals today's month and the day is today or
                        // later.
                        Lunar.fromYmd(year, month, day)
                    }
                } else {
                    // Later months stay in this year. An ordinary month whose number equals
                    // today's leap month was already sent to next year by the first check. For
                    // example, month 5 while today is in leap month -5 goes to next year.
                    Lunar.fromYmd(year, month, day)
                }
            }
        } catch (e: Exception) {
            // Any failure in the lookups above ends here and falls through to the current date.
            e.printStackTrace()
        }
        return Lunar(Solar(Date()))
    }
}
