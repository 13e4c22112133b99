/*
 * Robolectric tests of the constellation home tab and character page. Before each test MMKV is
 * initialized with 双子座 saved as the chosen sign, and the local server is started. The home tests
 * host ConstellationHomeTabFragment in a bare activity and wait for the four-page fortune pager.
 * One of them points the API at a closed port to check that a failed load leaves the shown sign in
 * place. findText returns the first TextView whose text begins with a prefix and has more text
 * after it.
 */
package com.lanberia.library_weather.wnl.module.constellation;

import static app.net.LocalApi.await;
import static app.ui.ViewTree.textViews;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import app.constellation.ui.ConstellationRepository;
import app.net.LocalApi;
import app.network.api.ApiService;
import com.lanberia.library_weather.R;
import com.tencent.mmkv.MMKV;
import com.zhpan.bannerview.BannerViewPager;
import java.net.ServerSocket;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Constellation home tab: the saved sign's fortunes from the server, today's first; the character page for the chosen group. */
@RunWith(RobolectricTestRunner.class)
public class ConstellationJobTest {
    @Before
    public void server() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The sign is written before any fragment is built, so the first load uses it.
        MMKV.defaultMMKV().encode("cache_key_constellation", "双子座");
        LocalApi.start();
    }

    @Test
    public void homeTabShowsTodaysFortuneOfTheSavedSign() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConstellationHomeTabFragment home = new ConstellationHomeTabFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewPager pager = home.requireView().findViewById(R.id.frame_constellation).findViewById(R.id.view_pager_constellation);
        // The pager is ready once its adapter reports four pages, and the first page is expected
        // to be titled 今日.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals("今日", pager.getAdapter().getPageTitle(0).toString());
        TextView firstSign = home.requireView().findViewById(R.id.tv_name);
        assertEquals("双子座", firstSign.getText().toString());
        await(() -> findText(pager, "综合运势") != null);
        String today = findText(pager, "综合运势").getText().toString();
        // The pattern is 综合运势, one digit from 1 to 5, 星, the full stop 。, and then at least one
        // more character.
        assertTrue(today, today.matches("综合运势[1-5]星。.+"));
        // isShown is false if the view or any of its ancestors is not visible.
        assertFalse(home.requireView().findViewById(R.id.tv_retry).isShown());
    }

    @Test
    public void aFailedRequestForASignAlreadyLeftKeepsTheShownSign() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConstellationHomeTabFragment home = new ConstellationHomeTabFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewPager pager = home.requireView().findViewById(R.id.frame_constellation).findViewById(R.id.view_pager_constellation);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        BannerViewPager<?> signs = home.requireView().findViewById(R.id.view_pager_constellation_category);
        // An ephemeral port is bound and then closed when the try block ends, so the URL names a
        // port with no listener and requests fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("api.base.url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        // Clearing the cached ApiService lets the next request build a new one from the changed
        // base URL.
        ApiService.ApiServiceHolder.instance = null;
        try {
            signs.setCurrentItem(1, false); // 巨蟹座: the server can't be reached
            signs.setCurrentItem(0, false); // back to 双子座, loaded before
            // The main looper is idled with 10 ms sleeps, a hundred times, which gives the failing
            // request about a second to finish and post its result.
            for (int i = 0; i < 100; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            // This runs even if the swipes throw. It clears the service built against the dead
            // port and restarts the local server for later tests.
            ApiService.ApiServiceHolder.instance = null;
            LocalApi.start();
        }
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertFalse(home.requireView().findViewById(R.id.tv_retry).isShown());
    }

    /**
     * The text must be longer than the prefix, so a bare label equal to the prefix is skipped and
     * the await keeps waiting for real content. Returns null when nothing matches.
     */
    private static TextView findText(View view, String prefix) {
        for (TextView t : textViews(view)) {
            if (t.getText().toString().startsWith(prefix) && t.getText().length() > prefix.length()) return t;
        }
        return null;
    }

    @Test
    public void characterPageShowsTheTextOfTheChosenGroup() throws Exception {
        ConstellationCharacterActivity page = Robolectric.buildActivity(ConstellationCharacterActivity.class).setup().get();
        RadioGroup group = page.findViewById(R.id.rg_sex);
        // Each check waits for a text starting with 摩羯座 plus the chosen group that has content
        // after it.
        group.check(R.id.rb_woman);
        await(() -> findText(page.getWindow().getDecorView(), "摩羯座女生") != null);
        group.check(R.id.rb_man);
        await(() -> findText(page.getWindow().getDecorView(), "摩羯座男生") != null);
    }

    @Test
    public void characterPageShowsScorpioForABirthdayOnTheTwentySecondOfNovember() {
        // A birthday of November 22 is written to MMKV before the activity is built, so it is read
        // at creation. The test expects that date to map to 天蝎座.
        MMKV.defaultMMKV().encode("cache_key_constellation__character_month", 11);
        MMKV.defaultMMKV().encode("cache_key_constellation_character_day", 22);
        ConstellationCharacterActivity page = Robolectric.buildActivity(ConstellationCharacterActivity.class).setup().get();
        ImageView icon = page.findViewById(R.id.img_constellation);
        // The drawable's source resource id is compared with the repository's icon resource for
        // 天蝎座.
        assertEquals(ConstellationRepository.INSTANCE.getIconRes("天蝎座"),
                Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
