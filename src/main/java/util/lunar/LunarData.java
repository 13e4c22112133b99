package util.lunar;

import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;

/**
 * Lunar years 1900-2100 in the layout LunarCalendar reads: bit 0x10000 >> m is set when month m
 * has 30 days, the low four bits hold the leap month (0 for none), and 0xf there marks a year whose
 * previous year had a 30-day leap month. Built once from the lunar library's months.
 */
public final class LunarData {
	private static int[] yearInfo;

	public static synchronized int[] getYearInfo() {
		if (yearInfo == null) {
			int[] info = new int[201];
			boolean previousBigLeap = false;
			for (int i = 0; i < info.length; i++) {
				int bits = 0;
				int leap = 0;
				boolean bigLeap = false;
				for (LunarMonth month : LunarYear.fromYear(1900 + i).getMonthsInYear()) {
					if (month.isLeap()) {
						leap = Math.abs(month.getMonth());
						bigLeap = month.getDayCount() == 30;
					} else if (month.getDayCount() == 30) {
						bits |= 0x10000 >> month.getMonth();
					}
				}
				info[i] = bits | (leap != 0 ? leap : previousBigLeap ? 0xf : 0);
				previousBigLeap = bigLeap;
			}
			yearInfo = info;
		}
		return yearInfo;
	}
}
