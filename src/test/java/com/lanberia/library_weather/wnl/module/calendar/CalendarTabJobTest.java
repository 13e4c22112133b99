package com.lanberia.library_weather.wnl.module.calendar;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.net.LocalApi;
import com.nlf.calendar.Lunar;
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
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Lunar today = Lunar.fromDate(new Date());
        String lunarDate = today.getMonthInChinese() + "月" + today.getDayInChinese();
        await(() -> texts(tab.recyclerView).contains(lunarDate));
    }

    /** The texts under root, laid out on a tall screen. */
    public static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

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
