package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.net.LocalApi;

import com.lanberia.library_base.http.data.ApiResponse;
import com.lanberia.library_weather.weather.fifteen.dto.DTOTide;
import com.lanberia.library_weather.weather.tide.dto.DTOTideList;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServiceTest {

    /** The tide page asks for a city and a date; the answer is that date's tide at the nearest port. */
    @Test
    public void tideListAnswersTheAskedDateAtTheNearestPort() throws Exception {
        LocalApi.start();
        ApiService.ApiServiceHolder.instance = null;
        Map<String, String> query = new HashMap<>();
        query.put("lat", "22.5");
        query.put("lng", "113.9");
        query.put("tide_date", "2027-01-05");

        ApiResponse<DTOTideList> response = ApiService.getInstance().getTideList(query).execute().body();

        assertEquals(Integer.valueOf(0), response.getCode());
        DTOTide tide = response.getData().getTideList().get(0);
        assertEquals("2027-01-05", tide.getTideDate());
        assertEquals("赤湾", tide.getPort().getName());
        assertEquals(25, tide.getTideList().size());
        assertTrue(tide.getRange().size() >= 3);
    }
}
