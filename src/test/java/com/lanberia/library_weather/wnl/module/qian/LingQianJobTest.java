/*
 * Checks the fortune-stick screens with Robolectric and the local server: the stick tube loads 100
 * sticks and a shake click shows one of them, the answer screen for stick 7 shows its sort and
 * price with the hidden list gone, and the weather page's operation cards start the tube or a web
 * page. MMKV is initialized before every test because the screens and the setup here read and
 * write it. The card test sets the agreement flag, starts the SDKs and waits for an ad place from
 * the fetched config before it builds the weather page.
 */
package com.lanberia.library_weather.wnl.module.qian;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.ad.config.AdConfigManager;
import app.init.SdkBootstrapApplication;
import app.net.LocalApi;
import app.ui.ViewTree;
import com.lanberia.library.ad.webview.AdWebViewActivity;
import com.lanberia.library_weather.databinding.ActivityLingQianAnswerBinding;
import com.lanberia.library_weather.weather.tab.WeatherPageFragment;
import com.tencent.mmkv.MMKV;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Fortune sticks: reached from the weather page's operation card; the tube holds the server's sticks and a shake draws one;
 *  an unpaid answer stays hidden behind the price. */
@RunWith(RobolectricTestRunner.class)
public class LingQianJobTest {
    @Before
    public void server() throws Exception {
        // Runs for every test, because Robolectric gives each test a new application and
        // defaultMMKV is used below.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        LocalApi.start();
    }

    @Test
    public void shakeDrawsOneOfTheServersSticks() throws Exception {
        LingQianActivity page = Robolectric.buildActivity(LingQianActivity.class).setup().get();
        // The size check needs the loaded list, so the wait is on getQianList becoming non-null.
        await(() -> page.getQianList() != null);
        assertEquals(100, page.getQianList().size());
        // The click hides the shake button and fixes getSelectedQian, whose sort is the text
        // expected in tvQianSort.
        page.getBinding().btShake.performClick();
        assertEquals(View.GONE, page.getBinding().btShake.getVisibility());
        assertEquals(page.getSelectedQian().getSort(), page.getBinding().tvQianSort.getText().toString());
    }

    @Test
    public void unpaidAnswerKeepsTheInterpretationHidden() throws Exception {
        // The arg_ling_qian_id extra picks stick 7, which the sort text then echoes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LingQianAnswerActivity.class).putExtra("arg_ling_qian_id", 7);
        LingQianAnswerActivity answer = Robolectric.buildActivity(LingQianAnswerActivity.class, intent).setup().get();
        await(() -> answer.getAnswer() != null);
        ActivityLingQianAnswerBinding b = answer.getBinding();
        assertEquals("第7签", b.sort.getText().toString());
        // Unpaid: the price card shows while recyclerHide stays GONE.
        assertEquals(View.VISIBLE, b.cardViewPrice.getVisibility());
        assertEquals("6.6", b.tvPrice.getText().toString());
        assertEquals(View.GONE, b.recyclerHide.getVisibility());
    }

    /** The weather page shows the server's operation cards: the fortune-sticks card opens the sticks, a plain page card its page. */
    @Test
    public void operationCardOnTheWeatherPageOpensTheFortuneSticks() throws Exception {
        Bundle args = new Bundle();
        // The page's area goes in as the Serializable arg_area argument, built by LocalApi.city
        // from the names and coordinates given.
        args.putSerializable("arg_area", LocalApi.city("北京市朝阳区", "北京市", "北京市", "朝阳区", 39.92, 116.44));
        // past the splash: the privacy agreement accepted, the SDKs set up
        MMKV.defaultMMKV().encode("sp_key_agreement", false);
        SdkBootstrapApplication.instance.initSdks();
        // The callback does nothing; the test instead detects that the config has arrived by
        // polling for a known ad place.
        AdConfigManager.INSTANCE.fetchConfig(() -> kotlin.Unit.INSTANCE);
        await(() -> AdConfigManager.INSTANCE.getAdPlace("10016templateAY6P") != null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WeatherPageFragment page = new WeatherPageFragment();
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Cards are found by title in the page's view tree, so this wait ends only once the
        // server's card is actually in the view.
        await(() -> card(page, "观音灵签") != null);

        card(page, "观音灵签").performClick();
        // getNextStartedActivity takes the oldest started intent off the queue; reading it right
        // after each click pairs every intent with its card.
        Intent sticks = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LingQianActivity.class.getName(), sticks.getComponent().getClassName());
        // Building the tube from the card's own intent shows that this intent is enough for the
        // screen to load its sticks.
        LingQianActivity tube = Robolectric.buildActivity(LingQianActivity.class, sticks).setup().get();
        await(() -> tube.getQianList() != null);

        card(page, "历史上的今天").performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The plain card's URL is only checked by its data: prefix.
        assertTrue(web.getStringExtra("arg_url").startsWith("data:text/html"));
    }

    /** The clickable card around the shown title. */
    private static View card(WeatherPageFragment page, String title) {
        // The first clickable match is taken, and an empty result maps to null so await can poll
        // on it.
        java.util.List<View> targets = ViewTree.tapTargets(page.requireView(), title);
        return targets.isEmpty() ? null : targets.get(0);
    }
}
