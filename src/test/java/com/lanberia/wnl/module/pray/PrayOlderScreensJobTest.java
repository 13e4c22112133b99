/*
 * Runs the wish history and god pray screens against LocalApi. Before each test the local server
 * is started and the held PrayVipApi and PrayOrderApi instances are cleared. The tests place light
 * orders through PrayOrderApi and read each tab's first wish. They flip login through UserManager
 * while a tab is showing, and wait for the god screen's pay types before reading its price and
 * merit texts.
 */
package com.lanberia.wnl.module.pray;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import app.init.SdkBootstrapApplication;
import app.init.TestApplication;
import app.net.LocalApi;
import app.network.api.PrayVipApi;
import app.user.UserManager;
import app.user.model.UserInfo;
import com.lanberia.library_weather.wnl.module.pray.other.dto.DTOWishHistory;
import com.lanberia.wnl.module.pray.god.PrayGodPrayActivity;
import com.lanberia.wnl.module.pray.other.PrayWishHistoryActivity;
import com.lanberia.wnl.module.pray.other.PrayWishHistoryFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import pray.order.PrayOrderApi;

/** The wish history and god pray screens against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PrayOlderScreensJobTest {
    @Before
    public void server() throws Exception {
        LocalApi.start();
        PrayVipApi.Holder.instance = null;
        PrayOrderApi.instance = null;
    }

    /**
     * Waits until the tab has built its adapter and holds at least one row, then casts row 0 to a
     * wish entry.
     */
    private static DTOWishHistory.DTOWishHistoryList first(PrayWishHistoryFragment tab) throws Exception {
        await(() -> tab.adapter != null && tab.adapter.getItemCount() > 0);
        return (DTOWishHistory.DTOWishHistoryList) tab.adapter.getItem(0);
    }

    @Test
    public void wishHistoryListsEachTabsOwnWishes() throws Exception {
        // blockingFirst makes each order complete before the screen opens; the two orders go to
        // different gods, pingan and caishen.
        PrayOrderApi.getInstance().createLightOrder("wx", "pingan_1", "pingan", "家人平安", "小明", "light").blockingFirst();
        PrayOrderApi.getInstance().createLightOrder("wx", "caishen_1", "caishen", "生意兴隆", "小明", "").blockingFirst();

        // target 1 puts the lamp tab first
        Intent intent = new Intent(SdkBootstrapApplication.instance, PrayWishHistoryActivity.class).putExtra("target", 1);
        PrayWishHistoryActivity activity = Robolectric.buildActivity(PrayWishHistoryActivity.class, intent).setup().get();
        // With target 1 the lamp tab is page 0, so the pingan wish lands there and the caishen
        // wish on page 1.
        assertEquals("点灯转运", activity.pagerAdapter.getPageTitle(0).toString());
        assertEquals("家人平安", first((PrayWishHistoryFragment) activity.pagerAdapter.getItem(0)).getWishDesc());
        assertEquals("生意兴隆", first((PrayWishHistoryFragment) activity.pagerAdapter.getItem(1)).getWishDesc());
    }

    @Test
    public void signingInUncoversTheWishHistory() throws Exception {
        // Signs out first so the screen opens with the login prompt shown.
        UserManager.INSTANCE.logout();
        PrayWishHistoryActivity activity = Robolectric.buildActivity(PrayWishHistoryActivity.class).setup().get();
        PrayWishHistoryFragment tab = (PrayWishHistoryFragment) activity.pagerAdapter.getItem(0);
        assertEquals(View.VISIBLE, tab.relNeedLogin.getVisibility());

        // The same tab hides and then shows the prompt as login changes, without the activity
        // being rebuilt, so the tab must follow login changes live.
        UserManager.INSTANCE.saveLogin(new UserInfo("u1", "小明", "138****8000", null, 0, null, false), "token-u1");
        assertEquals(View.GONE, tab.relNeedLogin.getVisibility());
        UserManager.INSTANCE.logout();
        assertEquals(View.VISIBLE, tab.relNeedLogin.getVisibility());
    }

    @Test
    public void godPrayShowsTheGodsPayTypesAndFirstTier() throws Exception {
        Intent intent = new Intent(SdkBootstrapApplication.instance, PrayGodPrayActivity.class).putExtra("god_code", "caishen");
        PrayGodPrayActivity activity = Robolectric.buildActivity(PrayGodPrayActivity.class, intent).setup().get();
        // The caishen god is expected to offer two pay types, "wx" first, and a first tier priced
        // at 9.9 with 10 merit.
        await(() -> activity.payAdapter.getItemCount() == 2);
        assertEquals("wx", activity.payAdapter.getItem(0));
        assertEquals("￥9.9", activity.priceText.getText().toString());
        assertEquals("功德值：10", activity.meritsText.getText().toString());
    }
}
