/*
 * Robolectric test of the city AQI ranking screen. It registers a default city with the local
 * server and fetches the rank data itself to use as expected values. It then opens the screen with
 * a rank extra of 3 and checks the row count, the highlighted row, the best and worst city names,
 * and the reversed order after a sort.
 */
package com.lanberia.library_weather.weather.aqi;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import app.net.LocalApi;
import app.network.api.ApiService;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.aqi.dto.DTOCityRank;
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity;
import com.lanberia.notepad.NotepadJobTest;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** City AQI ranking: the server's best and worst cities, the city's own row highlighted, sort reverses the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NotepadJobTest.App.class)
public class AqiCityRankJobTest {

    @Test
    public void rankPageHighlightsOwnCityAndSortReverses() throws Exception {
        AreaEntity area = LocalApi.city("北京市朝阳区", "北京市", "北京市", "朝阳区", 39.92, 116.44);
        // The expected list comes from the same endpoint and area map the screen uses for this
        // city.
        DTOCityRank server = ApiService.ApiServiceHolder.getInstance().getCityRank(area.convertHttpMap()).execute().body().getData();
        List<DTOCityRank.DTOCityRankItem> all = server.getAllList();

        // A rank extra of 3 must give highlightPosition 2, one less than the rank passed in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AqiCityRankActivity.class).putExtra("arg_rank", 3);
        AqiCityRankActivity page = Robolectric.buildActivity(AqiCityRankActivity.class, intent).setup().get();
        // Waits until the adapter holds every server item, so the highlight and the sort act on
        // the full list.
        await(() -> page.adapter.getItemCount() == all.size());
        assertEquals(2, page.adapter.highlightPosition);
        assertEquals(server.getBest().getCity(), ((TextView) page.findViewById(R.id.tv_best_city_name)).getText().toString());
        assertEquals(server.getBad().getCity(), ((TextView) page.findViewById(R.id.tv_bad_city_name)).getText().toString());

        page.findViewById(R.id.linear_city_rank_sort).performClick();
        // After one sort click the first item must be the server list's last: with cities A, B and
        // C, row 0 becomes C.
        assertEquals(all.get(all.size() - 1).getCity(), ((DTOCityRank.DTOCityRankItem) page.adapter.items.get(0)).getCity());
    }
}
