/*
 * Opens the home `MainActivity`, switches it to the `"forty"` tab and waits for that tab's
 * calendar grid to show the first server day's high temperature. The expected value comes from the
 * API's 40-day data for a set-up city. The tab's fragment is read back from the activity's
 * fragment cache under the same key.
 */
package com.lanberia.library_weather.weather.forty;

import static app.net.LocalApi.await;
import static app.ui.ViewTree.textViews;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;
import app.net.LocalApi;
import app.network.api.ApiService;
import com.lanberia.jimiweather.home.MainActivity;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity;
import com.lanberia.library_weather.weather.forty.dto.DTOForty;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's 40-day tab: its calendar grid shows the server's days on screen. */
@RunWith(RobolectricTestRunner.class)
public class FortyTabJobTest {

    @Test
    public void fortyTabShowsServerDays() throws Exception {
        AreaEntity area = LocalApi.city("北京市朝阳区", "北京市", "北京市", "朝阳区", 39.92, 116.44);
        DTOForty server = ApiService.ApiServiceHolder.getInstance().getForty(area.convertHttpMap()).execute().body().getData();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.switchTab(main, "forty");
        // Expected cell text: the high temperature truncated to an int plus a degree sign. For
        // example, 7.8 becomes "7°" and -2.6 becomes "-2°", since the cast truncates toward zero.
        String high = (int) server.getWeatherList().get(0).getTempHigh() + "°";
        await(() -> {
            // The fragment's view can still be null before it is created, in which case this pass
            // returns false and `await` retries.
            View tab = main.getFragmentCache().get("forty").getView();
            if (tab != null) for (TextView t : textViews(tab)) {
                // `getGlobalVisibleRect` must return true, so a matching day cell that is scrolled
                // off or clipped away does not satisfy the check.
                if (t.getId() == R.id.tv_temp_day && t.getGlobalVisibleRect(new Rect()) && high.contentEquals(t.getText())) return true;
            }
            return false;
        });
    }
}
