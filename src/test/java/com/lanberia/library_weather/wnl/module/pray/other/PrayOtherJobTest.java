/*
 * Tests the merit ranking, the order history list and the lamp pay screen by building each
 * activity with Robolectric against the local server that LocalApi.start brings up before every
 * test. Each test sets the static PrayVipApi and PrayOrderApi instances to null first, so none is
 * left over from the last test. The order tests create a lamp order through PrayOrderApi and block
 * on it before opening the screen that should list or pay it. The last test points api.base.url at
 * an unreachable port partway through and calls LocalApi.start again in a finally block.
 */
package com.lanberia.library_weather.wnl.module.pray.other;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.init.SdkBootstrapApplication;
import app.init.TestApplication;
import app.net.LocalApi;
import app.network.api.PrayVipApi;
import app.pray.god.dialog.PrayGodTipsDialog;
import com.lanberia.library_weather.wnl.module.pray.light.PrayLightPayActivity;
import com.lanberia.library_weather.wnl.module.pray.other.dto.DTOOrderHistory;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import pray.order.PrayOrderApi;

/** Merit ranking and pray orders against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PrayOtherJobTest {
    @Before
    public void server() throws Exception {
        // The server is started before any test builds a screen that asks it for data.
        LocalApi.start();
        // Both held API instances are dropped here; the pay test drops PrayVipApi again after
        // changing the base URL, for the same reason.
        PrayVipApi.Holder.instance = null;
        PrayOrderApi.instance = null;
    }

    @Test
    public void rankingShowsTheServersMeritAndAsksToSignIn() throws Exception {
        PrayRankingActivity activity = Robolectric.buildActivity(PrayRankingActivity.class).setup().get();
        // The assertions below need the loaded ranking, so nothing is read until the tips text has
        // turned visible.
        await(() -> activity.tipsText.getVisibility() == View.VISIBLE);
        assertEquals("功德来自已支付的供奉，暂无上榜", activity.tipsText.getText().toString());
        // Value and rank are both zero, in line with the empty-ranking tips text checked above.
        assertEquals("0", activity.rankingValue.getText().toString());
        assertEquals("功德排名0名", activity.rankingNumber.getText().toString());
        // No user is signed in, so the sign-in prompt layout must be visible.
        assertEquals(View.VISIBLE, activity.needLoginLayout.getVisibility());
    }

    @Test
    public void prayOrdersListAnUnpaidLampOrder() throws Exception {
        // blockingFirst makes sure the order exists on the server before the history screen is
        // built, so the screen's first load can already contain it.
        PrayOrderApi.getInstance().createLightOrder("wx", "pingan_1", "pingan", "家人平安", "小明", "light").blockingFirst();

        PrayOrderHistoryActivity activity = Robolectric.buildActivity(PrayOrderHistoryActivity.class).setup().get();
        await(() -> activity.adapter.getItemCount() > 0);
        // Position 0 is cast to DTOOrderItem, so the list must start with an order row and not
        // some other item type.
        DTOOrderHistory.DTOOrderItem item = (DTOOrderHistory.DTOOrderItem) activity.adapter.getItem(0);
        assertEquals("平安灯点灯", item.getTitle());
        assertTrue(item.getPayTime() != null);
    }

    /** A finger drags the view up by a third of its height and lets go, as at the end of a list. */
    private static void pullUp(View v) {
        long t = SystemClock.uptimeMillis();
        // Starting at 80% of the height and moving up a third keeps the drag inside the view: for
        // a 1200-pixel view it runs from y=960 to y=560.
        float x = v.getWidth() / 2f, y = v.getHeight() * 0.8f, dy = v.getHeight() / 3f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 16 ms apart each step a tenth of dy, so the layout sees a steady drag and
            // not a jump; the tenth move lands exactly on y - dy.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - dy * i / 10, 0));
        }
        // The UP comes at 176 ms, one 16 ms frame after the last move at 160 ms, and at the final
        // position.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    @Test
    public void pullingUpPastTheLastPageListsNoOrderTwice() throws Exception {
        PrayOrderApi.getInstance().createLightOrder("wx", "pingan_1", "pingan", "家人平安", "小明", "light").blockingFirst();

        PrayOrderHistoryActivity activity = Robolectric.buildActivity(PrayOrderHistoryActivity.class).setup().get();
        await(() -> activity.adapter.getItemCount() > 0);
        // The count taken before the pull; a page added twice would make the later count larger.
        int shown = activity.adapter.getItemCount();
        // the one page came with an empty cursor: there is nothing more to load
        pullUp(activity.refreshLayout);
        // The pull must actually start a load-more, or the final check would pass without one
        // having been tried.
        assertEquals(RefreshState.Loading, activity.refreshLayout.getState());
        // a page that the pull fetched would be back well within a second
        for (int i = 0; i < 100; i++) {
            // Draining the main looper between 10 ms sleeps, 100 times, gives about one second for
            // a response to arrive and for its main-thread callback to run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // An unchanged count shows that the load-more added no rows, so no order is listed twice.
        assertEquals(shown, activity.adapter.getItemCount());
    }

    @Test
    public void aLampRenewalOrderThatCannotBeSentSaysSo() throws Exception {
        // The created order's wish id goes into the wish_id extra, so the pay screen works on that
        // order.
        int wishId = PrayOrderApi.getInstance().createLightOrder("wx", "pingan_1", "pingan", "家人平安", "小明", "light").blockingFirst().data.getWishId();
        Intent intent = new Intent(SdkBootstrapApplication.instance, PrayLightPayActivity.class).putExtra("pay_type", 2).putExtra("wish_id", wishId);
        PrayLightPayActivity activity = Robolectric.buildActivity(PrayLightPayActivity.class, intent).setup().get();
        // The pay options load while the server is still up; only after that is the address
        // switched, so only the order submission meets the dead port.
        await(() -> activity.paySelectAdapter.getItemCount() > 0);
        // the server can't be reached when the order is sent
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        // Dropped after the property change, so an instance held from the loading step is not
        // reused for the submission.
        PrayVipApi.Holder.instance = null;
        try {
            activity.nextButton.performClick();
            await(() -> ShadowDialog.getLatestDialog() instanceof PrayGodTipsDialog);
        } finally {
            LocalApi.start();
            PrayVipApi.Holder.instance = null;
        }
        // The failure reaches the user only through this dialog message.
        assertEquals("下单失败，请稍后重试", ((PrayGodTipsDialog) ShadowDialog.getLatestDialog()).message);
    }
}
