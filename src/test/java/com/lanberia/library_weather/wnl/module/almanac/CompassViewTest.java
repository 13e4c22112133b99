/*
 * Puts a fixed day into the almanac date cache, opens the compass activity and selects the 阴贵 god.
 * It then checks that the label names due west and that the god's marker layout is rotated into
 * the matching range.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.almanac.ui.AlmanacDateCache;
import calendar.date.CalendarDate;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The compass page: each god's marker stands where its text says. */
@RunWith(RobolectricTestRunner.class)
@Config(application = app.init.TestApplication.class)
public class CompassViewTest {

    @Test
    public void yinGuiMarkerPointsToTheDirectionItsTextNames() {
        CalendarDate day = new CalendarDate();
        day.calendar.set(2026, Calendar.DECEMBER, 19);
        AlmanacDateCache.getInstance().saveAlmanacDate(day);
        AlmanacCompassActivity page = Robolectric.buildActivity(AlmanacCompassActivity.class).setup().get();
        page.yinGuiButton.performClick();
        assertEquals("阴贵方位在 正西", page.labelText.getText().toString());
        // The rotation is read from the marker layout inside the compass view, after the click has
        // placed it.
        float angle = page.compassView.yinGuiLayout.getRotation();
        // Must lie between 270 inclusive and 315 exclusive, so 270 passes and 315 fails. The
        // message reports the actual angle.
        assertTrue("阴贵 marker at " + angle + "°", angle >= 270 && angle < 315);
    }
}
