/*
 * Robolectric test of the AQI screen. Before each test a default city is registered with the local
 * server. The test fetches that city's AQI itself, opens the screen and waits until the value text
 * matches, then compares the city title and the AQI description.
 */
package com.lanberia.library_weather.weather.aqi;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.net.LocalApi;
import app.network.api.ApiService;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.aqi.dto.DTOAqi;
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity;
import com.lanberia.notepad.NotepadJobTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Air quality: the AQI page shows the server's AQI of the current city. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NotepadJobTest.App.class)
public class AqiJobTest {

    /**
     * The city set up before each test, used both for the direct request and for the title
     * assertion.
     */
    private AreaEntity area;

    @Before
    public void city() throws Exception {
        area = LocalApi.city("北京市朝阳区", "北京市", "北京市", "朝阳区", 39.92, 116.44);
    }

    @Test
    public void aqiPageShowsServerAqiOfCurrentCity() throws Exception {
        DTOAqi server = ApiService.ApiServiceHolder.getInstance().getAqi(area.convertHttpMap()).execute().body().getData();
        // The AQI is cast to int before the comparison, so 57.9 is expected as 57.
        String aqi = String.valueOf((int) server.getAqiInfo().getAqi());

        AqiActivity page = Robolectric.buildActivity(AqiActivity.class).setup().get();
        // findViewById runs again on every poll and is null-checked, since the value view may not
        // be in the tree yet when polling starts.
        await(() -> {
            TextView value = page.findViewById(R.id.tv_aqi_value);
            return value != null && aqi.equals(value.getText().toString());
        });
        assertEquals(area.getAreaName(), ((TextView) page.findViewById(R.id.tv_city_title)).getText().toString());
        assertEquals(server.getAqiInfo().getAqiText(), ((TextView) page.findViewById(R.id.tv_aqi_text)).getText().toString());
    }
}
