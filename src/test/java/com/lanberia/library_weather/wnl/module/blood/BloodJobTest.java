/*
 * Checks the blood-type pairing flow. The select activity takes a man's and a woman's type, and
 * its next button starts the detail activity. The test builds that activity from the started
 * intent and waits for the server's pairing text to load. The `@Before` method initialises MMKV
 * and starts the local API so both are ready before any activity opens.
 */
package com.lanberia.library_weather.wnl.module.blood;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import android.widget.TextView;
import app.net.LocalApi;
import com.lanberia.library_weather.R;
import com.tencent.mmkv.MMKV;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Blood type: the two chosen types open the server's pairing reading. */
@RunWith(RobolectricTestRunner.class)
public class BloodJobTest {
    @Before
    public void server() throws Exception {
        // MMKV must be initialised with a context before any instance is used.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        LocalApi.start();
    }

    @Test
    public void chosenTypesGiveTheirPairing() throws Exception {
        BloodSelectActivity select = Robolectric.buildActivity(BloodSelectActivity.class).setup().get();
        ((RadioButton) select.findViewById(R.id.rb_man_b)).setChecked(true);
        ((RadioButton) select.findViewById(R.id.rb_woman_o)).setChecked(true);
        select.findViewById(R.id.bt_next).performClick();
        // The intent started by the next button is fed to the detail activity, so the chosen types
        // reach it only through its extras.
        BloodDetailActivity detail = Robolectric.buildActivity(BloodDetailActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        TextView content = detail.findViewById(R.id.tv_blood_content);
        // The content is filled after the reply arrives, so its length is waited for.
        await(() -> content.getText().length() > 0);
        // The comparison heading comes from the chosen pair: man B and woman O give "B型与O型".
        assertEquals("B型与O型", ((TextView) detail.findViewById(R.id.tv_compare_desc)).getText().toString());
        assertTrue(content.getText().toString().endsWith("性格互补。"));
    }
}
