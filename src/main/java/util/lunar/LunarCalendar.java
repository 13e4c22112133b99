/*
 * Converts a Gregorian date to lunar year, month, day and leap flag by counting days from a base
 * date, then subtracting lunar year lengths and then month lengths, all read as bit fields from
 * LunarData.getYearInfo(). Each table getter clamps its year to 1900–2099 before indexing.
 */
package util.lunar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class LunarCalendar {
	public static final int[] emptyInts = {};
	public static final String[] labelList = {"","","","","","","","","","",""};
	public static final String[] shortLabelList = {"","","","",""};
	public static final String[] fullLabelList = {"","","","","","","","","","","",""};
	/** 公历各月天数（二月按平年） */
	public static final int[] solarMonthDays = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

	/**
	 * 公历日期转化为农历
	 *
	 * @param year
	 *            int
	 * @param month
	 *            int
	 * @param day
	 *            int
	 * @return int[4]
	 */
	public static int[] toLunar(int year, int month, int day) {
		int DAY = 86400000;
		// Months are zero-based as in Calendar, so the base is 31 January 1900; passing that date
		// gives offset 0 and the result {1900, 1, 1, 0}.
		int BASE_YEAR = 1900, BASE_MONTH = 0, BASE_DAY = 31;
		int isLeapMonth = 0;
		int lunrYear = 0, lunrMonth = 0, lunrDay = 0;
		long thisMillis = toMillis(year, month, day);
		long baseMillis = toMillis(BASE_YEAR, BASE_MONTH, BASE_DAY);
		int offset = (int) Math.round((thisMillis - baseMillis) / (double) DAY);
		// 计算农历年
		int lunarYearDays = 0;
		for (lunrYear = BASE_YEAR; lunrYear < 2100
				&& offset > 0; ++lunrYear) {
			lunarYearDays = getYearDays(lunrYear);
			offset -= lunarYearDays;
		}
		// A negative offset means the last year overshot, so its length is added back and the year
		// steps back by one.
		if (offset < 0) {
			offset += lunarYearDays;
			--lunrYear;
		}
		// 计算农历月
		int leapMonth = getLeapMonth(lunrYear);
		boolean isLeap = false;
		int howManyDaysOfMonth = 0;
		for (lunrMonth = 1; lunrMonth < 13 && offset > 0; ++lunrMonth) {
			// 闰月
			if (leapMonth > 0 && lunrMonth == (leapMonth + 1) && !isLeap) {
				// Step back so the leap copy of leapMonth is counted next, e.g. with leap month 4
				// the order is 1, 2, 3, 4, leap 4, 5.
				--lunrMonth;
				isLeap = true;
				howManyDaysOfMonth = getLeapDays(lunrYear);
			} else {
				howManyDaysOfMonth = getMonthDays(lunrYear, lunrMonth);
			}
			// 判断是否是闰月
			if (isLeap && lunrMonth == (leapMonth + 1)) {
				isLeap = false;
			}
			offset -= howManyDaysOfMonth;
		}
		// An offset of exactly 0 right after the regular leapMonth means the date is day one of
		// its leap copy.
		if (offset == 0 && leapMonth > 0 && lunrMonth == leapMonth + 1) {
			if (!isLeap) {
				isLeapMonth = 1;
				--lunrMonth;
			}
		} else {
			isLeapMonth = isLeap ? 1 : 0;
		}
		if (offset < 0) {
			offset += howManyDaysOfMonth;
			--lunrMonth;
		}
		// 计算农历天
		lunrDay = offset + 1;
		return new int[] { lunrYear, lunrMonth, lunrDay, isLeapMonth };
	}

	/**
	 * 传回农历 year年month月的总天数
	 *
	 * @return int
	 */
	public static int getMonthDays(int year, int month) {
		// Month 1 tests bit 0x8000 and month 12 tests 0x10; a set bit means 30 days, a clear one
		// 29.
		return ((LunarData.getYearInfo()[clampYear(year) - 1900] & (0x10000 >> month)) > 0) ? 30
				: 29;
	}

	/**
	 * 传回农历 year年的总天数
	 */
	public static int getYearDays(int year) {
		year = clampYear(year);
		// Start from twelve 29-day months, add one per set month bit, then add the leap month's
		// days.
		int sum = 29 * 12;
		for (int i = 0x8000; i > 0x8; i >>= 1) {
			if ((LunarData.getYearInfo()[year - 1900] & i) > 0) {
				++sum;
			}
		}
		return sum + getLeapDays(year);
	}

	/**
	 * 传回农历 year年闰月的天数
	 */
	public static int getLeapDays(int year) {
		year = clampYear(year);
		if (getLeapMonth(year) > 0) {
			return (LunarData.getYearInfo()[year - 1900 + 1] & 0xf) == 0xf ? 30 : 29;
		} else {
			return 0;
		}
	}

	/** 传回农历year年闰哪个月 1-12 , 没闰传回0 */
	public static int getLeapMonth(int year) {
		year = clampYear(year);
		// The low four bits give the leap month; 0xf is treated as no leap month.
		int leapMonth = LunarData.getYearInfo()[year - 1900] & 0xf;
		return leapMonth == 0xf ? 0 : leapMonth;
	}

	/** 从公历获取UTC时间毫秒值 */
	public static long toMillis(int year, int month, int day) {
		GregorianCalendar g = new GregorianCalendar();
		g.setTimeZone(TimeZone.getTimeZone("UTC"));
		g.set(year, month, day, 0, 0, 0);
		// set() keeps the milliseconds of the current time, so they are cleared here.
		g.set(Calendar.MILLISECOND, 0);
		return g.getTimeInMillis();
	}

	/** 年份检查 */
	public static int clampYear(int year) {
		if (year < 1900) {
			return 1900;
		}
		if (year > 2099) {
			return 2099;
		}
		return year;
	}
}
