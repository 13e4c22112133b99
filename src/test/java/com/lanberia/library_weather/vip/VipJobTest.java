package com.lanberia.library_weather.vip;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import app.init.TestApplication;
import app.net.LocalApi;
import app.network.api.PrayVipApi;
import app.user.UserManager;
import com.lanberia.library_weather.vip.bean.OrderHistoryBean;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** VIP purchase against the local server: the page lists the server's products, and an order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class VipJobTest {
    @Before
    public void server() throws Exception {
        LocalApi.start();
        PrayVipApi.Holder.instance = null;
    }

    @Test
    public void vipPageListsProductsAndAnOrderStaysUnpaid() throws Exception {
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        await(() -> activity.product != null);
        // the server's selected product stands first (top) and is the one chosen, its price at the bottom
        assertEquals(3, activity.product.getProduct().size());
        assertEquals("年度会员", activity.product.getProduct().get(activity.selectedIndex).getName());
        assertEquals(activity.product.getProduct().get(activity.selectedIndex).getPresentPrice(), activity.paymentResultView.getText().toString());

        activity.payButton.performClick();
        await(() -> activity.order != null);
        String orderNo = activity.order.getPayment().getOrderId();
        assertEquals(0, PrayVipApi.Holder.instance.queryOrder(orderNo).blockingFirst().data.getStatus());

        // a payment callback asks the server, which still has the order unpaid: the failure result opens
        activity.onPaySuccess("vip");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(VipOrderResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
        assertFalse(UserManager.INSTANCE.isVip());

        // the order history (the title bar's right button) lists it, waiting for payment
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        await(() -> history.adapter.getItemCount() > 0);
        OrderHistoryBean.OrderItem item = (OrderHistoryBean.OrderItem) history.adapter.getItem(0);
        assertEquals(orderNo, item.getOrderNo());
        assertEquals("待支付", item.getStatusText());
    }

    @Test
    public void orderHistoryEndsAtTheServersLastPage() throws Exception {
        // the server's one page comes with an empty next: once it is shown, a pull-up loads nothing more
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        await(() -> history.recyclerView.getVisibility() != history.emptyView.getVisibility());
        assertFalse(history.refreshLayout.autoLoadMore());
    }
}
