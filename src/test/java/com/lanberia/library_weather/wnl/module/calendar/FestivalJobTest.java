/*
 * Robolectric tests of FestivalActivity. One test waits for the server-driven festival list. Two
 * open the solar term tab through intent extras and check it right away, with no server started.
 * Text lookups reuse CalendarTabJobTest.texts on the window's decor view.
 */
package com.lanberia.library_weather.wnl.module.calendar;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.net.LocalApi;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.calendar.adapter.SolarListAdapter;
import com.nlf.calendar.Solar;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Festivals and holidays: the festival tab lists the server's coming festivals; the solar term tab each term's moment. */
@RunWith(RobolectricTestRunner.class)
public class FestivalJobTest {

    @Test
    public void festivalTabListsNewYearsDay() throws Exception {
        LocalApi.start();
        FestivalActivity activity = Robolectric.buildActivity(FestivalActivity.class).setup().get();
        // The festival list comes from the local server, so the test polls until a row reading 元旦
        // appears.
        await(() -> texts(activity).contains("元旦"));
    }

    @Test
    public void solarTermTabShowsTheWinterSolsticeMoment() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // With arg_from set to 2, arg_year set to the current year and arg_solar set to 冬至, the
        // test expects the solar term list to show that term's moment.
        Intent intent = new Intent().putExtra("arg_from", 2).putExtra("arg_year", year).putExtra("arg_solar", "冬至");
        FestivalActivity activity = Robolectric.buildActivity(FestivalActivity.class, intent).setup().get();
        // The reference moment comes from the jie qi table of the lunar year that contains June 1
        // of year + 1. It is formatted with toYmdHms so it can match a list text exactly.
        Solar solstice = Solar.fromYmd(year + 1, 6, 1).getLunar().getJieQiTable().get("冬至");
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains(solstice.toYmdHms()));
    }

    @Test
    public void solarTermTabMarksTheFirstTermOfTheYear() {
        Intent intent = new Intent().putExtra("arg_from", 2).putExtra("arg_solar", "小寒");
        FestivalActivity activity = Robolectric.buildActivity(FestivalActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_solar_list);
        // No arg_year is passed here, and 小寒 is expected to be the selected entry at adapter
        // position 0.
        assertEquals(0, ((SolarListAdapter) list.getAdapter()).selectedPosition);
    }

    private static List<String> texts(FestivalActivity activity) {
        return CalendarTabJobTest.texts(activity.getWindow().getDecorView());
    }
}
