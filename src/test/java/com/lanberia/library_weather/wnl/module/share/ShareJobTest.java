/*
 * Launches the share screen from a bare host activity through WnlShareActivity.Companion.launch
 * with one constellation and the argument 1, then builds the started intent with Robolectric. It
 * checks that the pager has four pages, that today's lunar month and day, as the lunar library
 * computes them, appear among the window's texts, and that captureShareBitmap returns an image
 * whose height is above zero.
 */
package com.lanberia.library_weather.wnl.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import androidx.fragment.app.FragmentActivity;
import com.lanberia.library_weather.wnl.module.calendar.CalendarTabJobTest;
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean;
import com.nlf.calendar.Lunar;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Share page from the calendar tab: calendar, almanac, hour and constellation pages; the shared image is the page's content. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @Test
    public void calendarPageShowsTodayAndSharesItsImage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CalendarTabBean.Constellation star = new CalendarTabBean.Constellation();
        star.name = "白羊座";
        star.desc = "今日运势3星";
        star.star = 3;
        List<CalendarTabBean.Constellation> stars = new ArrayList<>(List.of(star));
        WnlShareActivity.Companion.launch(host, stars, 1);
        WnlShareActivity share = Robolectric.buildActivity(WnlShareActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        assertEquals(4, share.getViewPager().getAdapter().getCount());
        // The expected date is taken from the run's own clock, so the check holds on any day; it
        // is built as month in Chinese, then 月, then the day in Chinese.
        Lunar today = Lunar.fromDate(new Date());
        List<String> texts = CalendarTabJobTest.texts(share.getWindow().getDecorView());
        // texts.toString() is the failure message, so a miss prints every text found in the
        // window.
        assertTrue(texts.toString(), texts.contains(today.getMonthInChinese() + "月" + today.getDayInChinese()));
        Bitmap image = share.captureShareBitmap();
        assertNotNull(image);
        assertTrue(image.getHeight() > 0);
    }
}
