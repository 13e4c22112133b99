/*
 * Robolectric tests of the city selection screen against the local server. open() starts the
 * screen and waits until its view model holds the first city data. row() lays a list out at
 * full-screen size and returns a bound row. The search test saves a city picked from the results,
 * then picks the same city again and checks that the screen stays open and no row is added. The
 * level test opens a province in the level fragment and goes back through that fragment's stack.
 */
package com.lanberia.library_weather.weather.city;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.init.SdkBootstrapApplication;
import app.init.TestApplication;
import app.net.LocalApi;
import app.weather.area.repo.AreaRepository;
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity;
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** City selection against the local server: search and pick a city, and walk the level list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SelectCityJobTest {
    @Before
    public void server() throws Exception {
        LocalApi.start();
        // The area database is one per process; each test starts on an empty one.
        com.lanberia.library_weather.weather.city.db.AreaDatabase.instance = null;
    }

    private SelectCityActivity open() throws Exception {
        Intent intent = new Intent(SdkBootstrapApplication.instance, SelectCityActivity.class);
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        // Waits for the first load, since the lists are empty until it arrives.
        await(() -> activity.getViewModel().getSelectCityData().getValue() != null);
        return activity;
    }

    /**
     * Measuring and laying out at 1080×1920 makes the list bind holders for visible rows; a
     * position off screen would still return null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchedCityIsSavedAsTheDefaultAndAgainRefused() throws Exception {
        SelectCityActivity activity = open();
        activity.getBinding().etSearchCity.setText("深圳");
        await(() -> activity.getViewModel().getSearchAreaData().getValue() != null);
        List<DTOAreaInfo> found = activity.getViewModel().getSearchAreaData().getValue();
        // Index 1 of the search for 深圳 must be 南山区, and the click on row 1 below relies on that
        // order.
        assertEquals("广东省深圳市南山区", found.get(1).getAreaFullName());

        // Picking a search result must close the screen and store that city as the single saved
        // city, marked as the default.
        row(activity.getBinding().recyclerCitySearchResult, 1).performClick();
        assertTrue(activity.isFinishing());
        List<AreaEntity> saved = AreaRepository.getAreaList();
        assertEquals(1, saved.size());
        assertEquals("南山区", saved.get(0).getAreaName());
        assertTrue(saved.get(0).isDefaultCity());

        SelectCityActivity again = open();
        again.getBinding().etSearchCity.setText("南山");
        await(() -> again.getViewModel().getSearchAreaData().getValue() != null);
        // A search for 南山 puts the same district first. Picking it again must leave the screen
        // open and the saved count at one, so a city already saved is refused.
        row(again.getBinding().recyclerCitySearchResult, 0).performClick();
        assertFalse(again.isFinishing());
        assertEquals(1, AreaRepository.getAreaCount());
    }

    @Test
    public void levelListOpensAProvinceAndGoesBack() throws Exception {
        SelectCityActivity activity = open();
        LevelCityFragment level = null;
        // Finds the level fragment by type; if none is present, level stays null and the next line
        // throws.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LevelCityFragment) level = (LevelCityFragment) f;
        }
        RecyclerView list = level.getBinding().cityRecyclerView;
        assertEquals("广东省", ((DTOAreaInfo) level.getCityAdapter().getItem(2)).getAreaName());
        // Clicking the province at index 2 pushes a level, so the wait ends when the stack holds
        // two. Item 0 then becomes a title row for 广东省, with that province's cities after it.
        row(list, 2).performClick();
        LevelCityFragment opened = level;
        await(() -> opened.getCityStack().size() == 2);
        assertEquals("广东省", ((DTOAreaInfo) level.getCityAdapter().getItem(0)).getTitle());
        assertEquals("深圳市", ((DTOAreaInfo) level.getCityAdapter().getItem(2)).getAreaName());
        assertFalse(activity.isFinishing());

        // The back control sits in the title row at position 0. Clicking it pops the stack to one
        // level and brings back the province list, with 广东省 again at index 2.
        row(list, 0).findViewById(com.lanberia.library_weather.R.id.tv_back_level).performClick();
        assertEquals(1, level.getCityStack().size());
        assertEquals("广东省", ((DTOAreaInfo) level.getCityAdapter().getItem(2)).getAreaName());
    }
}
