/*
 * Checks the tide list activity against the API's tide list for a set-up Qingdao district on one
 * fixed day, and checks that the tide curve view draws. The expected ports are fetched with the
 * area's request map plus a `tide_date` parameter. The activity is opened with the same day as
 * `arg_date`, and the test waits until its list holds as many items as the server returned.
 */
package com.lanberia.library_weather.weather.tide;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.net.LocalApi;
import app.network.api.ApiService;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity;
import com.lanberia.library_weather.weather.tide.dto.DTOTideList;
import com.lanberia.library_weather.weather.widget.tide.TideParentView;
import com.lanberia.notepad.NotepadJobTest;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Tides: the tide page lists the server's ports near the current city for the asked day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NotepadJobTest.App.class)
public class TideJobTest {

    @Test
    public void tidePageListsServerPorts() throws Exception {
        AreaEntity area = LocalApi.city("山东省青岛市市南区", "山东省", "青岛市", "市南区", 36.07, 120.38);
        // Copies the area's map into a new `HashMap`, so adding `tide_date` never writes into the
        // map `convertHttpMap` returned.
        Map<String, String> params = new HashMap<>(area.convertHttpMap());
        params.put("tide_date", "2026-12-18");
        DTOTideList server = ApiService.ApiServiceHolder.getInstance().getTideList(params).execute().body().getData();

        // `arg_date` carries the same day string as `tide_date`; the page must show it unchanged
        // in `tv_date`.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TideListActivity.class).putExtra("arg_date", "2026-12-18");
        TideListActivity page = Robolectric.buildActivity(TideListActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_tide_list);
        // Requires both the full item count and at least one laid-out row, so rows have actually
        // been bound, not just counted.
        await(() -> list.getAdapter().getItemCount() == server.getTideList().size() && list.getChildCount() > 0);
        // The page reads the city from the set-up area, since the intent carries only the date.
        assertEquals(area.getAreaName(), ((TextView) page.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("2026-12-18", ((TextView) page.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void tideCurveIsDrawn() {
        // the curve's layout gives it no background, so a FrameLayout would skip its onDraw
        assertFalse(new TideParentView(RuntimeEnvironment.getApplication()).getMTideView().willNotDraw());
    }
}
