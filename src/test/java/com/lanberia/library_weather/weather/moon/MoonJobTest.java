/*
 * Checks the moon activity's phase name, lit percentage, next full moon and timeline drawing, and
 * the rise/set view's day labelling, at fixed instants in Beijing. `open` builds a Shanghai-zone
 * calendar for a given day and hour. It passes that calendar, with a city name and coordinates, as
 * extras to the activity. `text` reads a view's text. One test drives `MoonRiseSetView` directly
 * through its listener instead of opening the page.
 */
package com.lanberia.library_weather.weather.moon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.astronomy.GeoLocation;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.moon.widget.MoonRiseSetView;
import com.lanberia.notepad.NotepadJobTest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Moon page: phase, lit part and the next full moon of a day at a place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NotepadJobTest.App.class)
public class MoonJobTest {

    static MoonActivity open(int year, int month, int day, int hour) {
        // `clear()` zeroes every field first, so minutes, seconds and milliseconds are exactly 0.
        // The arguments take months from 1, hence `month - 1` for `Calendar`'s zero-based months.
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        at.clear();
        at.set(year, month - 1, day, hour, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoonActivity.class)
                .putExtra("arg_city_name", "北京").putExtra("arg_latitude", 39.9).putExtra("arg_longitude", 116.4)
                .putExtra("arg_calendar", at);
        // The calendar travels as a `Serializable` extra under `arg_calendar`, along with latitude
        // and longitude as doubles.
        return Robolectric.buildActivity(MoonActivity.class, intent).setup().get();
    }

    static String text(MoonActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void fullMoonNightShowsFullMoon() {
        // full moon of 25 January 2024, 01:54 Beijing time on the 26th
        MoonActivity page = open(2024, 1, 26, 2);
        // One hour after the full moon, the phase name must be 满月.
        assertEquals("满月", text(page, R.id.tv_moon_parse_name));
        // The percentage text has its "%" stripped before parsing. For example, "99.8%" gives
        // 99.8, which passes the `> 99` check.
        assertTrue(Double.parseDouble(text(page, R.id.tv_percent).replace("%", "")) > 99);
    }

    @Test
    public void newMoonDayShowsNewMoonAndNextFullMoon() {
        // new moon of 11 January 2024, 19:57 Beijing time; the next full moon is 25 January, 17:54 UTC
        MoonActivity page = open(2024, 1, 11, 20);
        assertEquals("新月", text(page, R.id.tv_moon_parse_name));
        assertTrue(Double.parseDouble(text(page, R.id.tv_percent).replace("%", "")) < 1);
        // The expected instant is built in UTC, but `SimpleDateFormat` without a set zone formats
        // in the JVM default zone. The page's text must therefore match that same rendering.
        Calendar full = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        full.clear();
        full.set(2024, 0, 25, 17, 54);
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(full.getTime()), text(page, R.id.tv_next_full_moon));
    }

    @Test
    public void setAfterMidnightIsToldAsTomorrow() {
        // 17 January 2024 in Beijing: the moon rises at 11:07 and sets only after midnight
        Calendar noon = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        noon.clear();
        noon.set(2024, 0, 17, 12, 0);
        // A one-element array lets the anonymous listener hand its result out. If `onSetChanged`
        // never fires, it stays null and the assertion fails.
        MoonRiseSetView.RelativeDay[] setDay = new MoonRiseSetView.RelativeDay[1];
        MoonRiseSetView view = new MoonRiseSetView(RuntimeEnvironment.getApplication());
        view.setOnRiseSetChangedListener(new MoonRiseSetView.OnRiseSetChangedListener() {
            @Override public void onRiseChanged(Calendar calendar, MoonRiseSetView.RelativeDay relativeDay) {}
            @Override public void onSetChanged(Calendar calendar, MoonRiseSetView.RelativeDay relativeDay) {
                setDay[0] = relativeDay;
            }
        });
        // No waiting follows, so `setDate` is expected to notify the listener before it returns.
        view.setDate(noon, new GeoLocation(39.9, 116.4));
        assertEquals(MoonRiseSetView.RelativeDay.TOMORROW, setDay[0]);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void timeLineBandIsTheMoonUpAtThePlace() {
        // 17 January 2024 in Beijing the moon is up from 11:07 (at 0, 0 only from evening)
        MoonActivity page = open(2024, 1, 17, 12);
        View loop = page.findViewById(R.id.moon_loop_view);
        // Sized to the laid-out view. `setup()` has already laid out the activity; a zero width or
        // height would make `createBitmap` throw.
        Bitmap shot = Bitmap.createBitmap(loop.getWidth(), loop.getHeight(), Bitmap.Config.ARGB_8888);
        loop.draw(new Canvas(shot));
        // 12:30, half an hour right of the centre line, in the band's row
        float density = loop.getResources().getDisplayMetrics().density;
        // x is `width * 37 / 72`, one seventy-second of the width right of centre. For example, a
        // width of 1080 gives 555, against a centre of 540. y is 35dp plus one pixel; with
        // xxhdpi's density of 3.0 that is 106. Any non-zero alpha there means the band was
        // painted.
        assertTrue(Color.alpha(shot.getPixel(loop.getWidth() * 37 / 72, (int) (35 * density + 1))) > 0);
    }
}
