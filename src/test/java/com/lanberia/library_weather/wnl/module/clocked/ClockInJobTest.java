/*
 * Robolectric tests of ClockInActivity against the local server. They cover clocking in from the
 * ranking page, the ranking's description text, and how many tabs show after the activity is
 * recreated. Before each test MMKV is initialized and the server is started, since the activity
 * uses both. firstRanking finds the ranking page the tests act on by walking the visible tab
 * fragments and their child fragments.
 */
package com.lanberia.library_weather.wnl.module.clocked;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import com.lanberia.library_weather.R;
import app.net.LocalApi;
import net.lucode.hackware.magicindicator.MagicIndicator;
import com.lanberia.library_weather.databinding.FragmentClockInPageBinding;
import com.tencent.mmkv.MMKV;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Clock-in: the current event's tab opens on the ranking; clocking in shows the dialog and turns the entry into the user's row. */
@RunWith(RobolectricTestRunner.class)
public class ClockInJobTest {
    @Before
    public void server() throws Exception {
        // MMKV has to be initialized before any activity code reads from it.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        LocalApi.start();
    }

    @Test
    public void clockingInShowsTheUserInTheRanking() throws Exception {
        ClockInActivity activity = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        // firstRanking is re-run on every poll because the tab, the page and its binding appear
        // asynchronously. A visible clock-in entry marks the page as ready.
        await(() -> firstRanking(activity) != null && firstRanking(activity).getBinding() != null
                && firstRanking(activity).getBinding().relClockIn.getVisibility() == View.VISIBLE);
        FragmentClockInPageBinding page = firstRanking(activity).getBinding();
        // After the click, the test expects the user's row to become visible, the entry to be GONE
        // and at least one dialog to have been shown.
        page.relClockIn.performClick();
        await(() -> page.relUserInfo.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.relClockIn.getVisibility());
        assertFalse(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void rankingShowsTheServersDescription() throws Exception {
        ClockInActivity activity = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        await(() -> firstRanking(activity) != null && firstRanking(activity).getBinding() != null
                && firstRanking(activity).getBinding().tvTopDesc.length() > 0);
        FragmentClockInPageBinding page = firstRanking(activity).getBinding();
        assertEquals(View.VISIBLE, page.tvTopDesc.getVisibility());
        String desc = page.tvTopDesc.getText().toString();
        // The pattern is 早 followed by 起 or 睡, then the fixed phrase, a decimal count and 天.
        assertTrue(desc, desc.matches("早[起睡]已连续打卡\\d+天"));
    }

    @Test
    public void aRecreatedPageShowsOneTab() throws Exception {
        ActivityController<ClockInActivity> controller = Robolectric.buildActivity(ClockInActivity.class).setup();
        await(() -> firstRanking(controller.get()) != null);
        // recreate destroys the activity and builds it again, restoring fragments from saved
        // state. The loop below then counts how many clock-in tabs are left unhidden.
        controller.recreate();
        MagicIndicator indicator = controller.get().findViewById(R.id.magic_indicator);
        // A navigator being set marks the indicator as rebuilt after recreation.
        await(() -> indicator.getNavigator() != null);
        int shown = 0;
        for (Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof ClockInTabFragment && !tab.isHidden()) shown++;
        }
        assertEquals(1, shown);
    }

    /**
     * Returns the first ClockInRankingFragment with an even arg_type, found in any added,
     * non-hidden tab, or null if there is none. Each ranking page is expected to carry arguments.
     */
    private static ClockInRankingFragment firstRanking(ClockInActivity activity) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isAdded() && !tab.isHidden()) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    // An arg_type of 0 or 2 qualifies here; 1 or 3 does not.
                    if (page instanceof ClockInRankingFragment && page.getArguments().getInt("arg_type") % 2 == 0) {
                        return (ClockInRankingFragment) page;
                    }
                }
            }
        }
        return null;
    }
}
