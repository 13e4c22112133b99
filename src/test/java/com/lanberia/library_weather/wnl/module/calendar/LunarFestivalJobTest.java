/*
 * Checks that the festival list's 春节 entry falls on the solar date of the next lunar year's first
 * day. It reads the adapter's items directly after the local server has filled the list, under
 * TestApplication.
 */
package com.lanberia.library_weather.wnl.module.calendar;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import app.net.LocalApi;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.calendar.adapter.FestivalListAdapter;
import com.lanberia.library_weather.wnl.module.calendar.bean.FestivalListBean;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The festival tab counts down to lunar festivals too, on their solar date of the coming lunar year. */
@RunWith(RobolectricTestRunner.class)
@Config(application = app.init.TestApplication.class)
public class LunarFestivalJobTest {

    @Test
    public void festivalTabListsTheComingSpringFestival() throws Exception {
        LocalApi.start();
        FestivalActivity activity = Robolectric.buildActivity(FestivalActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_festival_list);
        // The adapter may be set only after the response arrives, so the wait covers both a null
        // adapter and an empty one.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The lunar year of today, plus one, month 1, day 1, converted to solar. For example, any
        // day in lunar year N yields the first day of lunar year N + 1.
        Solar spring = Lunar.fromYmd(Solar.fromDate(new Date()).getLunar().getYear() + 1, 1, 1).getSolar();
        List<?> items = ((FestivalListAdapter) list.getAdapter()).items;
        for (Object o : items) {
            FestivalListBean.FestivalListItem item = (FestivalListBean.FestivalListItem) o;
            if ("春节".equals(item.getFestival())) {
                // The item's date is read as epoch milliseconds, and the two dates are compared
                // only as year-month-day, so the time of day is ignored.
                assertEquals(spring.toYmd(), Solar.fromDate(new Date(item.getDate())).toYmd());
                return;
            }
        }
        // This is reached only when no item is named 春节; the item count is included for diagnosis.
        throw new AssertionError("no 春节 in " + items.size() + " festivals");
    }
}
