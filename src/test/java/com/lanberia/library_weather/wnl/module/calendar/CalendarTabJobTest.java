/*
 * Robolectric tests that host the calendar tab fragment in a bare FragmentActivity with the local
 * API server running, then poll its view tree until the expected content appears. Both tests start
 * LocalApi before building the host, because the fragment starts loading once it is committed. The
 * static texts helper lays a view tree out at a fixed 1080 by 6000 px and gathers the text of
 * every TextView, and FestivalJobTest reuses it. monthView searches the tree depth-first for a
 * LunarMonthView.
 */
package com.lanberia.library_weather.wnl.module.calendar;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.ad.config.AdConfigManager;
import app.net.LocalApi;
import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.lanberia.library_weather.wnl.module.calendar.weight.LunarMonthView;
import com.nlf.calendar.Lunar;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Calendar tab: the list shows today's lunar date and the server's rows (history, festivals). */
@RunWith(RobolectricTestRunner.class)
public class CalendarTabJobTest {

    @Test
    public void tabShowsTodaysLunarDate() throws Exception {
        LocalApi.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CalendarTabFragment tab = new CalendarTabFragment();
        // commitNow attaches the fragment synchronously, so tab.recyclerView already exists when
        // the await below reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Lunar today = Lunar.fromDate(new Date());
        // The expected text joins the lunar month name, the character 月 and the lunar day name,
        // all taken from the device's current date.
        String lunarDate = today.getMonthInChinese() + "月" + today.getDayInChinese();
        // Each poll calls texts again, which lays the list out anew, so rows bound after the
        // server responds are counted.
        await(() -> texts(tab.recyclerView).contains(lunarDate));
    }

    @Test
    public void monthRedrawsWhenDayPictureLoads() throws Exception {
        LocalApi.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CalendarTabFragment tab = new CalendarTabFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // A one-element array lets the lambda store the view it finds, because a lambda can only
        // capture effectively final locals.
        LunarMonthView[] month = new LunarMonthView[1];
        // The wait covers four things: the ad config is loaded, the list shows text, a month view
        // exists, and that view has a non-zero width. The width matters because the bitmap below
        // is sized from the view, and Bitmap.createBitmap rejects a zero width or height.
        await(() -> !AdConfigManager.INSTANCE.getPlaceMap().isEmpty() && !texts(tab.recyclerView).isEmpty()
                && (month[0] = monthView(tab.recyclerView)) != null && month[0].getWidth() > 0);
        DTOAdConfig.DTOCalendarAd ad = new DTOAdConfig.DTOCalendarAd();
        // Today's date in yyyy-MM-dd form ties this ad to today's cell.
        ad.adCalendarDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The picture URL points at the local server through the api.base.url system property.
        ad.calendarImage = System.getProperty("api.base.url") + "/image/40x40/ff0000.png";
        DTOAdConfig.DTOAdPlace place = new DTOAdConfig.DTOAdPlace();
        place.calendarAds = List.of(ad);
        // The place is put straight into the shared singleton's map under this key. It stays there
        // for any later test in the same process.
        AdConfigManager.INSTANCE.getPlaceMap().put("10016calendar9WDE", place);
        // Drawing once onto an offscreen bitmap lets the view see the new ad for today's cell
        // before the picture loads.
        month[0].draw(new Canvas(Bitmap.createBitmap(month[0].getWidth(), month[0].getHeight(), Bitmap.Config.ARGB_8888)));
        // The invalidated flag is cleared after that draw, so only an invalidate that happens
        // later can satisfy the await.
        shadowOf(month[0]).clearWasInvalidated();
        await(() -> shadowOf(month[0]).wasInvalidated());
    }

    /**
     * A ViewGroup's children are searched before the view itself, and the first match in child
     * order wins. For a non-ViewGroup the loop is skipped and only v itself is tested; the method
     * returns null when nothing matches.
     */
    private static LunarMonthView monthView(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            LunarMonthView m = monthView(((ViewGroup) v).getChildAt(i));
            if (m != null) return m;
        }
        return v instanceof LunarMonthView ? (LunarMonthView) v : null;
    }

    /** The texts under root, laid out on a tall screen. */
    public static List<String> texts(View root) {
        // Exact 1080 by 6000 px specs let a RecyclerView bind many rows in one pass, not just the
        // rows that fit a phone-sized screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * The walk stops at each TextView, so subclasses such as Button and EditText are collected as
     * well. Text is added in depth-first child order.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
