package com.lanberia.library_weather.wnl.module.pray.other;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.init.TestApplication;
import app.net.LocalApi;
import app.network.api.PrayVipApi;
import com.lanberia.library_weather.wnl.module.pray.other.dto.DTOOrderHistory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import pray.order.PrayOrderApi;

/** Merit ranking and pray orders against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PrayOtherJobTest {
    @Before
    public void server() throws Exception {
        LocalApi.start();
        PrayVipApi.Holder.instance = null;
        PrayOrderApi.instance = null;
    }

    @Test
    public void rankingShowsTheServersMeritAndAsksToSignIn() throws Exception {
        PrayRankingActivity activity = Robolectric.buildActivity(PrayRankingActivity.class).setup().get();
        await(() -> activity.tipsText.getVisibility() == View.VISIBLE);
        assertEquals("功德来自已支付的供奉，暂无上榜", activity.tipsText.getText().toString());
        assertEquals("0", activity.rankingValue.getText().toString());
        assertEquals("功德排名0名", activity.rankingNumber.getText().toString());
        assertEquals(View.VISIBLE, activity.needLoginLayout.getVisibility());
    }

    @Test
    public void prayOrdersListAnUnpaidLampOrder() throws Exception {
        PrayOrderApi.getInstance().createLightOrder("wx", "pingan_1", "pingan", "家人平安", "小明", "light").blockingFirst();

        PrayOrderHistoryActivity activity = Robolectric.buildActivity(PrayOrderHistoryActivity.class).setup().get();
        await(() -> activity.adapter.getItemCount() > 0);
        DTOOrderHistory.DTOOrderItem item = (DTOOrderHistory.DTOOrderItem) activity.adapter.getItem(0);
        assertEquals("平安灯点灯", item.getTitle());
        assertTrue(item.getPayTime() != null);
    }
}
