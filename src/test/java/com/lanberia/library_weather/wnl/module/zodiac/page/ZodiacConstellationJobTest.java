/*
 * Before each test the saved zodiac is preset in MMKV and the local server is started. The test
 * opens the sign selector dialog, clicks the fifth sign in its grid, checks that the choice was
 * saved to MMKV, then presses next and builds the result screen from the started intent. The
 * result title joins the picked sign and the saved zodiac with &, and the first reading row joins
 * both as well.
 */
package com.lanberia.library_weather.wnl.module.zodiac.page;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.net.LocalApi;
import com.lanberia.library_weather.R;
import com.tencent.mmkv.MMKV;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Zodiac and constellation: a sign picked in the selector dialog and the saved zodiac give the server's reading. */
@RunWith(RobolectricTestRunner.class)
public class ZodiacConstellationJobTest {
    @Before
    public void server() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Written before any screen is built, so only the sign has to be picked in the test.
        MMKV.defaultMMKV().encode("cache_key_zodiac_constellation_zodiac", "龙");
        LocalApi.start();
    }

    @Test
    public void pickedSignAndZodiacGiveTheReading() throws Exception {
        ZodiacConstellationActivity select = Robolectric.buildActivity(ZodiacConstellationActivity.class).setup().get();
        select.findViewById(R.id.linear_constellation_select).performClick();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_constellation_selector);
        // The click needs a bound holder at position 4, so the test waits for one.
        await(() -> grid.findViewHolderForAdapterPosition(4) != null);
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("狮子座", MMKV.defaultMMKV().decodeString("cache_key_zodiac_constellation_constellation", null));
        select.findViewById(R.id.bt_next).performClick();

        Intent next = shadowOf(select).getNextStartedActivity();
        ZodiacConstellationResultActivity result = Robolectric.buildActivity(ZodiacConstellationResultActivity.class, next).setup().get();
        assertEquals("狮子座&龙", ((TextView) result.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView reading = result.findViewById(R.id.recycler_zodiac_constellation);
        await(() -> reading.getAdapter().getItemCount() > 0);
        // measure(0, 0) passes UNSPECIFIED specs; the fixed 1080 by 1920 layout that follows binds
        // the first row so its label can be read.
        reading.measure(0, 0);
        reading.layout(0, 0, 1080, 1920);
        assertEquals("狮子座属龙", ((TextView) reading.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_label)).getText().toString());
    }
}
