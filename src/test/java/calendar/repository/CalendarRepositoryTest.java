/*
 * Checks CalendarRepository under Robolectric with the test application. For one date, the
 * combined model carries appropriate-activity text, festivals and an almanac. For sixty
 * consecutive days, the almanac's five-element, duty god, clash-and-sha and lunar mansion fields
 * equal what the lunar library's Lunar computes for the same date.
 */
package calendar.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.init.TestApplication;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBFestivalModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiAllCalendarModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiAlmanacModel;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Almanac (huangli) of a day: the asset database's tables and the almanac terms worked out for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class CalendarRepositoryTest {

    /**
     * Month is 1-based here while GregorianCalendar's is 0-based, so day(2025, 10, 1) asks for 1
     * October 2025.
     */
    private static ApiAllCalendarModel day(int year, int month, int date) {
        return CalendarRepository.getInstance().getAllCalendar(new GregorianCalendar(year, month - 1, date));
    }

    @Test
    public void dayShowsItsYiJiFestivalsAndAlmanacTerms() {
        ApiAllCalendarModel all = day(2025, 10, 1);
        assertTrue(all.getTaboo().getAppropriate().length() > 0);
        List<String> names = new ArrayList<>();
        for (DBFestivalModel f : all.getFestivalList()) {
            names.add(f.getName());
        }
        // The collected names are the failure message, so a miss shows which festivals came back.
        assertTrue(names.toString(), names.contains("国庆节"));

        assertNotNull(all.getAlmanac().getDivine());
    }

    /** Over a whole sixty-day cycle the almanac terms agree with the lunar calendar's own. */
    @Test
    public void almanacTermsFollowTheSixtyDayCycle() {
        // GregorianCalendar is lenient by default, so 20 + d past 31 rolls on: d = 59 gives
        // December 79, which is 17 February 2025; sixty days meet each day pillar of the
        // sixty-term cycle once.
        for (int d = 0; d < 60; d++) {
            GregorianCalendar date = new GregorianCalendar(2024, Calendar.DECEMBER, 20 + d);
            Lunar lunar = Solar.fromCalendar(date).getLunar();
            ApiAlmanacModel almanac = CalendarRepository.getInstance().getAlmanac(date);
            // The day's ganzhi is each assertion's message, so a failure names the day.
            String day = lunar.getDayInGanZhi();
            assertEquals(day, lunar.getDayNaYin(), almanac.getWuXing());
            assertEquals(day, lunar.getDayTianShen(), almanac.getZhiShen());
            // Expected form is "冲", the clash animal, a space, "煞", then the day's sha, with no
            // other separators.
            assertEquals(day, "冲" + lunar.getDayChongShengXiao() + " 煞" + lunar.getDaySha(), almanac.getChongSha());
            assertEquals(day, lunar.getXiu() + lunar.getZheng() + lunar.getAnimal(), almanac.getXingXiu());
        }
    }
}
