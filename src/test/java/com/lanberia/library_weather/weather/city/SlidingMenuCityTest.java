/*
 * Robolectric tests of the city management screen, with the local server started and the area
 * database singleton reset before each test. save() stores a city through the repository with only
 * its names set. row() lays out the list and finds a row by its area name, failing with that name
 * when none matches. The tests cover edit mode, moving the default city, refusing to delete the
 * last city, each row's low and high of today, and a reused row losing the old temperature.
 */
package com.lanberia.library_weather.weather.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.init.TestApplication;
import app.net.LocalApi;
import app.network.api.ApiService;
import app.weather.area.model.AreaSelection;
import app.weather.area.repo.AreaRepository;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.city.adapter.BaseMenuCityViewHolder;
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity;
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo;
import com.lanberia.library_weather.weather.tab.dto.DTOWeather;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** City management: each city's weather of today, edit mode, one reminder (default) city at a time, and the last city kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SlidingMenuCityTest {
    @Before
    public void server() throws Exception {
        LocalApi.start();
        // The area database is one per process; each test starts on an empty one.
        com.lanberia.library_weather.weather.city.db.AreaDatabase.instance = null;
    }

    /**
     * Only the name and full name are set; every other DTOAreaInfo field keeps its default.
     */
    private static void save(String name, String fullName) {
        DTOAreaInfo area = new DTOAreaInfo();
        area.setAreaName(name);
        area.setAreaFullName(fullName);
        AreaRepository.saveArea(area);
    }

    /**
     * The layout must run before lookup so holders exist; items whose getArea() is null are
     * skipped, and a name not in the adapter throws AssertionError with that name.
     */
    private static View row(SlidingMenuCityActivity activity, String name) {
        RecyclerView list = activity.getBinding().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < activity.getCityAdapter().getItemCount(); i++) {
            AreaEntity area = ((AreaSelection) activity.getCityAdapter().getItem(i)).getArea();
            if (area != null && name.equals(area.getAreaName())) return list.findViewHolderForAdapterPosition(i).itemView;
        }
        throw new AssertionError(name);
    }

    @Test
    public void reminderCityMovesAndTheLastCityStays() {
        save("朝阳区", "北京市朝阳区");
        save("南山区", "广东省深圳市南山区");
        SlidingMenuCityActivity activity = Robolectric.buildActivity(SlidingMenuCityActivity.class).setup().get();

        // A long click must switch the adapter into edit mode, which the default and delete clicks
        // below depend on.
        row(activity, "南山区").performLongClick();
        assertTrue(activity.getCityAdapter().getEditMode());

        row(activity, "南山区").findViewById(R.id.tv_default_setting).performClick();
        assertEquals("南山区", AreaRepository.getDefaultArea().getAreaName());
        // Every saved city must have the default flag set only when it is 南山区, so there is exactly
        // one default after the move.
        for (AreaEntity area : AreaRepository.getAreaList()) {
            assertEquals(area.getAreaName().equals("南山区"), area.isDefaultCity());
        }

        // Deleting 朝阳区 leaves one city; deleting 南山区 after that must be refused, so the count
        // stays at 1 and the screen stays open.
        row(activity, "朝阳区").findViewById(R.id.img_weather_del).performClick();
        assertEquals(1, AreaRepository.getAreaCount());
        row(activity, "南山区").findViewById(R.id.img_weather_del).performClick();
        assertEquals(1, AreaRepository.getAreaCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachRowShowsItsCitysLowAndHighOfToday() throws Exception {
        // Registers 朝阳区 with the local server and fetches its home weather directly to get today's
        // expected values.
        AreaEntity area = LocalApi.city("北京市朝阳区", "北京市", "北京市", "朝阳区", 39.92, 116.44);
        DTOWeather.DTOWeatherDay today = ApiService.ApiServiceHolder.getInstance().getWeatherHome(area.convertHttpMap()).execute().body().getData().getWeatherToday();
        SlidingMenuCityActivity activity = Robolectric.buildActivity(SlidingMenuCityActivity.class).setup().get();
        // Both temperatures are cast to int, so a low of 3.6 and a high of 12.2 give 3~12°.
        String lowHigh = (int) today.getTempLow() + "~" + (int) today.getTempHigh() + "°";
        // row() runs on every poll, so each check reads whichever view currently shows that city.
        LocalApi.await(() -> lowHigh.equals(((TextView) row(activity, "朝阳区").findViewById(R.id.tv_city_temperature)).getText().toString()));
    }

    @Test
    public void aRowReusedForACityWithoutWeatherShowsNoTemperature() throws Exception {
        LocalApi.city("北京市朝阳区", "北京市", "北京市", "朝阳区", 39.92, 116.44);
        // 无名区 is only saved locally, so the test's server data has no weather for it.
        save("无名区", "无名省无名区");
        SlidingMenuCityActivity activity = Robolectric.buildActivity(SlidingMenuCityActivity.class).setup().get();
        // Waits until 朝阳区's row shows a temperature, so the holder carries non-empty text before
        // it is reused.
        LocalApi.await(() -> ((TextView) row(activity, "朝阳区").findViewById(R.id.tv_city_temperature)).length() > 0);
        // the list recycles Beijing's row for the city that the server has no weather for
        RecyclerView.ViewHolder holder = activity.getBinding().recyclerView.getChildViewHolder(row(activity, "朝阳区"));
        int other = -1;
        for (int i = 0; i < activity.getCityAdapter().getItemCount(); i++) {
            AreaEntity area = ((AreaSelection) activity.getCityAdapter().getItem(i)).getArea();
            if (area != null && "无名区".equals(area.getAreaName())) other = i;
        }
        // Binding 朝阳区's holder directly to 无名区's position acts like recycling; the old temperature
        // must be cleared, not kept.
        activity.getCityAdapter().bindViewHolder((BaseMenuCityViewHolder) holder, other);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_city_temperature)).getText().toString());
    }
}
