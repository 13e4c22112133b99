/*
 * Drives the app's start under Robolectric with the local API: a fresh process has not agreed to
 * privacy, the splash shows the agreement dialog, and accepting leads through the server's splash
 * card to city selection. Refusing twice finishes the splash with the gate still in force. With
 * the agreement done and a saved city the splash goes to MainActivity, whose home shows the
 * server's temperature and the mine tab. The back key asks before leaving. Before each test the
 * server starts and process-wide state is reset, so the tests do not depend on their order.
 */
package com.lanberia.jimiweather.home;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import app.init.SdkBootstrapApplication;
import app.net.LocalApi;
import com.lanberia.jimiweather.WeatherApp;
import com.lanberia.library_base.R;
import com.lanberia.library_weather.weather.city.SelectCityActivity;
import com.tencent.mmkv.MMKV;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: the Application, then the launcher's agreement gate, the splash's operation card, then city selection. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    @Before
    public void server() throws Exception {
        LocalApi.start();
        // The area database is one per process; each test starts on an empty one.
        com.lanberia.library_weather.weather.city.db.AreaDatabase.instance = null;
        // The MMKV stand-in keeps one store per process: each test starts before the agreement.
        MMKV.defaultMMKV().remove("sp_key_agreement");
    }

    @Test
    public void acceptingTheAgreementLeadsToCitySelection() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WeatherApp);
        // With the agreement key removed in setup, the application reports privacy not agreed.
        assertFalse(((SdkBootstrapApplication) RuntimeEnvironment.getApplication()).hasAgreedToPrivacy());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // While the agreement dialog shows, the splash starts nothing.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        agreement.findViewById(R.id.tv_confirm).performClick();
        // After confirming, the key reads false; the default true only answers for an absent key,
        // the same value the refusal test expects.
        assertFalse(MMKV.defaultMMKV().decodeBool(splash.getAgreementKey(), true));
        // the ad SDKs answer no ad, so the server's own card shows, with its skip corner
        await(() -> skip(splash) != null);
        // The card keeps the splash open until its skip corner is tapped.
        assertFalse(splash.isFinishing());
        skip(splash).performClick();
        await(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("arg_from_splash", false));
    }

    @Test
    public void refusingTwiceClosesWithTheGateInForce() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Cancelling the first dialog brings up a second one; its tv_confirm finishes the splash
        // with the key still true.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        second.findViewById(R.id.tv_confirm).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(MMKV.defaultMMKV().decodeBool(splash.getAgreementKey(), true));
        assertFalse(((SdkBootstrapApplication) RuntimeEnvironment.getApplication()).hasAgreedToPrivacy());
    }

    @Test
    public void agreedWithASavedCityGoesHome() throws Exception {
        // Marks the agreement as done and saves a city before the splash is built, so no dialog
        // shows and the splash goes home.
        MMKV.defaultMMKV().encode("sp_key_agreement", false);
        com.lanberia.library_weather.weather.city.dto.DTOAreaInfo area = new com.lanberia.library_weather.weather.city.dto.DTOAreaInfo();
        area.setAreaName("朝阳区");
        area.setAreaFullName("北京市朝阳区");
        app.weather.area.repo.AreaRepository.saveArea(area);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // The splash may finish straight away or show the card first; either way the next screen
        // must be MainActivity.
        await(() -> splash.isFinishing() || skip(splash) != null);
        if (!splash.isFinishing()) skip(splash).performClick();
        await(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsTheCitysServerWeatherAndTheMineTab() throws Exception {
        com.lanberia.library_weather.weather.city.db.entity.AreaEntity area = LocalApi.city("广东省深圳市南山区", "广东省", "深圳市", "南山区", 22.53, 113.93);
        // Calls the home weather endpoint synchronously to learn the expected value; the screen
        // must show it cast to int, which truncates, e.g. 25.7 gives "25" and -3.6 gives "-3".
        float now = app.network.api.ApiService.ApiServiceHolder.getInstance().getWeatherHome(area.convertHttpMap()).execute()
                .body().getData().getWeatherRealTime().getTemperature();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> shown(main, com.lanberia.library_weather.R.id.tv_temperature, String.valueOf((int) now)));
        MainActivity.switchTab(main, "my");
        // the notes grid lays out its four fixed entries
        await(() -> {
            androidx.recyclerview.widget.RecyclerView notes = main.findViewById(com.lanberia.library_weather.R.id.recycler_date_tools);
            return notes != null && notes.isShown() && notes.getChildCount() == 4;
        });
    }

    @Test
    public void backOnHomeAsksAndOnlyTheExitWordLeaves() throws Exception {
        LocalApi.city("广东省深圳市南山区", "广东省", "深圳市", "南山区", 22.53, 113.93);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press brings up a dialog; "继续使用" dismisses it and leaves the screen
        // running, and only "退出" after a second press finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        clickWord(ask, "继续使用");
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        clickWord(ShadowDialog.getLatestDialog(), "退出");
        assertTrue(main.isFinishing());
    }

    /** The splash card's skip corner, once it shows. */
    private static android.view.View skip(SplashActivity splash) {
        // The skip view comes from the ad library's resources; isShown is true only when it and
        // all its ancestors are visible.
        android.view.View v = splash.findViewById(com.lanberia.library.ad.R.id.linear_skip);
        return v != null && v.isShown() ? v : null;
    }

    private static void clickWord(Dialog dialog, String word) {
        // Taps the first tap target ViewTree finds for the word in the dialog's window.
        app.ui.ViewTree.tapTargets(dialog.getWindow().getDecorView(), word).get(0).performClick();
    }

    /** The view is laid out on screen with that text (a list without room makes no rows). */
    private static boolean shown(MainActivity main, int id, String text) {
        android.widget.TextView v = main.findViewById(id);
        // A positive height rules out a view that exists but has not been laid out; contentEquals
        // compares the CharSequence directly.
        return v != null && v.isShown() && v.getHeight() > 0 && text.contentEquals(v.getText());
    }
}
