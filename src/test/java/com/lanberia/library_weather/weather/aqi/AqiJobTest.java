package com.lanberia.library_weather.weather.aqi;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.net.LocalApi;
import app.network.api.ApiService;
import app.weather.area.repo.AreaRepository;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.aqi.dto.DTOAqi;
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity;
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo;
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

    private AreaEntity area;

    @Before
    public void city() throws Exception {
        LocalApi.start();
        DTOAreaInfo info = new DTOAreaInfo();
        info.setAreaName("朝阳区");
        info.setAreaFullName("北京市朝阳区");
        info.setProvName("北京市");
        info.setCityName("北京市");
        info.setCounName("朝阳区");
        info.setLat(39.92);
        info.setLng(116.44);
        AreaRepository.saveArea(info);
        area = AreaRepository.getDefaultOrLocationArea();
        AreaRepository.setCurrentArea(area);
    }

    @Test
    public void aqiPageShowsServerAqiOfCurrentCity() throws Exception {
        DTOAqi server = ApiService.ApiServiceHolder.getInstance().getAqi(area.convertHttpMap()).execute().body().getData();
        String aqi = String.valueOf((int) server.getAqiInfo().getAqi());

        AqiActivity page = Robolectric.buildActivity(AqiActivity.class).setup().get();
        await(() -> {
            TextView value = page.findViewById(R.id.tv_aqi_value);
            return value != null && aqi.equals(value.getText().toString());
        });
        assertEquals(area.getAreaName(), ((TextView) page.findViewById(R.id.tv_city_title)).getText().toString());
        assertEquals(server.getAqiInfo().getAqiText(), ((TextView) page.findViewById(R.id.tv_aqi_text)).getText().toString());
    }
}
