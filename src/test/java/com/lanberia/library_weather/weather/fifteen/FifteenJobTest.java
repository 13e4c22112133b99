/*
 * Checks the 15-day forecast activity against the fifteen-day list fetched directly from the API
 * service for a set-up Beijing district. Before each test, the `@Before` method builds the area
 * and fetches that day list. `open` then starts the activity, with or without an asked day, and
 * returns its pager. Each test waits until the pager's adapter reports 15 pages, then compares the
 * page count and starting position with the fetched list.
 */
package com.lanberia.library_weather.weather.fifteen;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import app.net.LocalApi;
import app.network.api.ApiService;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity;
import com.lanberia.library_weather.weather.fifteen.dto.DTOFifteen;
import com.lanberia.notepad.NotepadJobTest;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 15-day forecast: one page per server day, opening on the asked day or else on today. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NotepadJobTest.App.class)
public class FifteenJobTest {

    /**
     * Expected pages in order: the index of a day in this list must equal its position in the
     * pager.
     */
    private List<DTOFifteen.DTOFifteenItem> days;
    private AreaEntity area;

    @Before
    public void city() throws Exception {
        area = LocalApi.city("北京市朝阳区", "北京市", "北京市", "朝阳区", 39.92, 116.44);
        // Fetched synchronously with `execute()`, so the list is complete before any test opens
        // the page.
        days = ApiService.ApiServiceHolder.getInstance().getFifteenWeather(area.convertHttpMap()).execute().body().getData().getFifteenWeather();
    }

    /**
     * A null `date` puts no day into `arg_date`, which should make the activity start on today.
     * `setup()` drives the activity through create, start and resume before the pager is looked
     * up.
     */
    static ViewPager open(String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FifteenWeatherActivity.class).putExtra("arg_date", date);
        return Robolectric.buildActivity(FifteenWeatherActivity.class, intent).setup().get().findViewById(R.id.view_pager_fifteen);
    }

    @Test
    public void fifteenDayPageHasOnePagePerServerDayAndOpensOnToday() throws Exception {
        ViewPager pager = open(null);
        // The adapter fills only after the page has loaded its data, so the count is waited for.
        // The 15 here and the server size checked next must agree, or one of the two fails.
        await(() -> pager.getAdapter().getCount() == 15);
        assertEquals(days.size(), pager.getAdapter().getCount());
        // Scans for the entry whose `dateWeek` is 今天. For example, if that is the second entry,
        // `today` is 1 and the pager must sit on 1. If no entry has that label, `get` runs off the
        // end and throws.
        int today = 0;
        while (!"今天".equals(days.get(today).getWeather().getDateWeek())) today++;
        assertEquals(today, pager.getCurrentItem());
        // The pager's context is the activity itself, so the title view is found through it and
        // must show the set-up area's name.
        assertEquals(area.getAreaName(), ((TextView) ((android.app.Activity) pager.getContext()).findViewById(R.id.tv_location_title)).getText().toString());
    }

    @Test
    public void askedDayOpensOnThatDay() throws Exception {
        // Passes day 5's own `dateMonth` as `arg_date`, so the extra has the server's format and
        // the page must map it back to position 5.
        ViewPager pager = open(days.get(5).getWeather().getDateMonth());
        await(() -> pager.getAdapter().getCount() == 15);
        assertEquals(5, pager.getCurrentItem());
    }
}
