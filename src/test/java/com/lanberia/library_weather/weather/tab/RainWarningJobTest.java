/*
 * Checks the minute-rain activity against the API's rain-warning data for a set-up city, and
 * checks that the precipitation chart keeps an exact measured height. The first test fetches the
 * expected outlook synchronously and opens the activity. It then waits for the description text
 * and for the chart's point count to match the server. The second test measures a standalone
 * chart.
 */
package com.lanberia.library_weather.weather.tab;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;
import android.widget.TextView;

import app.net.LocalApi;
import app.network.api.ApiService;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity;
import com.lanberia.library_weather.weather.tab.dto.DTORainWarning;
import com.lanberia.library_weather.weather.widget.MinutePrecipitationView;
import com.lanberia.notepad.NotepadJobTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Minute rain: the page shows the server's two-hour rain outlook for the current city. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NotepadJobTest.App.class)
public class RainWarningJobTest {

    @Test
    public void rainPageShowsServerOutlook() throws Exception {
        AreaEntity area = LocalApi.city("北京市朝阳区", "北京市", "北京市", "朝阳区", 39.92, 116.44);
        DTORainWarning server = ApiService.ApiServiceHolder.getInstance().getRainWarning(area.convertHttpMap()).execute().body().getData();

        RainWarningActivity page = Robolectric.buildActivity(RainWarningActivity.class).setup().get();
        // Waits until the page's description equals the server's `des`; the page fills it only
        // after its own data arrives.
        await(() -> server.getRainInfo().getDes().equals(((TextView) page.findViewById(R.id.tv_rain_des)).getText().toString()));
        MinutePrecipitationView chart = page.findViewById(R.id.minute_view);
        // Reads the chart's `pointCount` field directly; it must reach the number of `rainFall`
        // entries, one point per entry.
        await(() -> chart.pointCount == server.getRainInfo().getRainFall().size());
    }

    @Test
    public void chartTakesTheHeightItIsGiven() {
        MinutePrecipitationView chart = new MinutePrecipitationView(RuntimeEnvironment.getApplication());
        // Both specs are `EXACTLY`, so a view that honours them measures 480 by 160.
        chart.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(160, MeasureSpec.EXACTLY));
        // `getMeasuredHeightAndState` includes state bits, so comparing with a plain 160 also
        // requires that the too-small flag is not set.
        assertEquals(160, chart.getMeasuredHeightAndState());
    }
}
