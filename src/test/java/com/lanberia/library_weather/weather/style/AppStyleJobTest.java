package com.lanberia.library_weather.weather.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.lanberia.library_weather.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** App style: simple is in use on a fresh install; a chosen style closes the page and shows as in use next time. */
@RunWith(RobolectricTestRunner.class)
public class AppStyleJobTest {
    @Test
    public void chosenStyleIsInUseOnTheNextOpening() {
        AppStyleActivity page = Robolectric.buildActivity(AppStyleActivity.class).setup().get();
        assertEquals("使用中", ((TextView) page.findViewById(R.id.tv_simple)).getText().toString());
        page.findViewById(R.id.linear_cat).performClick();
        assertTrue(page.isFinishing());

        AppStyleActivity again = Robolectric.buildActivity(AppStyleActivity.class).setup().get();
        assertEquals("使用中", ((TextView) again.findViewById(R.id.tv_cat)).getText().toString());
        assertEquals("使用", ((TextView) again.findViewById(R.id.tv_simple)).getText().toString());
    }
}
