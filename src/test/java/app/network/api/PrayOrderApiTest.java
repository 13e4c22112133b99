package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.net.LocalApi;
import app.network.RetrofitFactory;

import com.lanberia.library_weather.wnl.module.pray.pay.dto.DTOPrayAppOrder;

import d.w.e.f.response.ApiResponse2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pray.order.PrayOrderApi;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrayOrderApiTest {

    /** Lighting a lamp creates a wish and an unpaid order; the lamp's page then counts the wish. */
    @Test
    public void lightOrderCreatesAWishThatTheLightPageCounts() throws Exception {
        LocalApi.start();
        PrayVipApi.Holder.instance = null;
        PrayVipApi api = RetrofitFactory.create(PrayVipApi.class, "https://api.calendar.example");
        String before = api.getLightInfo("xueye").blockingFirst().data.getInfo().getUsedNumberDesc();

        ApiResponse2<DTOPrayAppOrder> order = PrayOrderApi.getInstance()
                .createLightOrder("wechat", "xueye_2", "xueye", "考试顺利", "小明", "light").blockingFirst();

        assertEquals(0, order.code);
        assertTrue(order.data.getWishId() > 0);
        assertFalse(order.data.getPayment().getOrderNo().isEmpty());
        assertTrue(order.data.getPayment().getParam().contains("total_amount=19.9"));
        String after = api.getLightInfo("xueye").blockingFirst().data.getInfo().getUsedNumberDesc();
        assertEquals(count(before) + 1, count(after));
    }

    private static int count(String usedNumberDesc) {
        return Integer.parseInt(usedNumberDesc.replaceAll("\\D", ""));
    }
}
