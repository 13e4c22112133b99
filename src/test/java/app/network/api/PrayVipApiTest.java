package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import app.crypto.aes.AesCodec;
import app.net.LocalApi;
import app.network.RetrofitFactory;

import com.lanberia.library_weather.vip.bean.OrderBean;
import com.lanberia.library_weather.vip.bean.QueryOrderBean;

import d.w.e.f.response.ApiResponse2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrayVipApiTest {

    /** A VIP order is created for the chosen product and stays unpaid when queried. */
    @Test
    public void vipOrderIsCreatedAndStaysUnpaid() throws Exception {
        LocalApi.start();
        PrayVipApi api = RetrofitFactory.create(PrayVipApi.class, "https://api.service.example");
        JSONObject order = new JSONObject();
        order.put("product_id", 2);
        order.put("type", "alipay");

        ApiResponse2<OrderBean> created = api.createVipOrder(AesCodec.encrypt(order.toString())).blockingFirst();

        assertEquals(0, created.code);
        assertEquals("alipay", created.data.getType());
        String orderNo = created.data.getPayment().getOrderId();
        assertFalse(orderNo.isEmpty());
        ApiResponse2<QueryOrderBean> queried = api.queryOrder(orderNo).blockingFirst();
        assertEquals(0, queried.data.getStatus());
    }
}
