/*
 * Opens the 40-day activity for a set-up city and checks that its list shows the temperature and
 * rain trend labels from the API's 40-day data. The expected data is fetched synchronously first.
 * Inside `await`, every row is scrolled into view and its label texts are gathered. The condition
 * is met once both `labelMain` strings appear among them.
 */
package com.lanberia.library_weather.weather.forty;

import static app.net.LocalApi.await;
import static app.ui.ViewTree.textViews;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.net.LocalApi;
import app.network.api.ApiService;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity;
import com.lanberia.library_weather.weather.forty.dto.DTOForty;
import com.lanberia.notepad.NotepadJobTest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 40-day forecast: the page shows the server's temperature and rain trends for the current city. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NotepadJobTest.App.class)
public class FortyJobTest {

    @Test
    public void fortyDayPageShowsServerTrends() throws Exception {
        AreaEntity area = LocalApi.city("北京市朝阳区", "北京市", "北京市", "朝阳区", 39.92, 116.44);
        DTOForty server = ApiService.ApiServiceHolder.getInstance().getForty(area.convertHttpMap()).execute().body().getData();

        FortyWeatherActivity page = Robolectric.buildActivity(FortyWeatherActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_forty);
        // Declared outside the `await` lambda and never cleared, so labels collected on earlier
        // retries still count on later ones.
        List<String> labels = new ArrayList<>();
        await(() -> {
            // the rows are taller than the screen: scroll each into view
            for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
                // `scrollToPosition` only requests a layout; idling the main looper runs it so the
                // row's views exist before `textViews` walks the list.
                list.scrollToPosition(row);
                shadowOf(Looper.getMainLooper()).idle();
                // Only `tv_label` views are gathered; any other text in a row is ignored.
                for (TextView t : textViews(list)) if (t.getId() == R.id.tv_label) labels.add(t.getText().toString());
            }
            // Both labels must be present. If either is missing, the condition is false and
            // `await` tries again, rescanning every row.
            return labels.contains(server.getTemperature().getLabelMain()) && labels.contains(server.getRain().getLabelMain());
        });
    }
}
