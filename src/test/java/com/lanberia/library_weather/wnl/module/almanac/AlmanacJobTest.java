/*
 * Checks the almanac screens, using the lunar library's values as expected data. The screens
 * covered are the twelve-hour list, the modern detail and the tab page with its gods, a recreated
 * tab, and choosing a yi entry to list its days. Several tests put a chosen day into the
 * `AlmanacDateCache` singleton before opening a page, and the page reads its day from there.
 * Activity fields such as `adapter`, `layoutManager`, `results` and `totalView` are read directly.
 * Started intents are taken from the application shadow and fed to the next activity.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lanberia.library_weather.R;
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiModernModel;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacModernAdapter;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacYiJiDetailAdapter;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacYiJiQueryAdapter;
import app.almanac.ui.AlmanacDateCache;
import calendar.date.CalendarDate;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Almanac screens: the twelve hours, the modern detail and choosing a day for a yi/ji entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = app.init.TestApplication.class)
public class AlmanacJobTest {

    @Test
    public void hoursOpenOnTheCurrentTwoHourSlot() {
        AlmanacYiJiHourActivity page = Robolectric.buildActivity(AlmanacYiJiHourActivity.class).setup().get();
        // Maps the current hour to a two-hour slot starting at odd hours. For example, 23 gives
        // (24/2)%12 = 0, 0 gives 0, 2 gives 1 and 13 gives 7.
        int slot = ((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2) % 12;
        assertEquals(12, page.adapter.getItemCount());
        // The current slot must be scrolled to the first visible position, not merely present in
        // the list.
        assertEquals(slot, page.layoutManager.findFirstVisibleItemPosition());
        TextView branch = page.recyclerView.findViewHolderForAdapterPosition(slot).itemView.findViewById(R.id.tv_shichen);
        // The second character of the slot's label must be the branch at index `slot` in the
        // twelve earthly branches, from 子 for slot 0 to 亥 for slot 11.
        assertEquals("子丑寅卯辰巳午未申酉戌亥".charAt(slot), branch.getText().charAt(1));
    }

    @Test
    public void modernDetailOpensOnTheAskedSection() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlmanacModernDetailActivity.class)
                .putExtra("targetPosition", 1);
        AlmanacModernDetailActivity page = Robolectric.buildActivity(AlmanacModernDetailActivity.class, intent).setup().get();
        AlmanacModernAdapter.AlmanacModernViewHolder row = (AlmanacModernAdapter.AlmanacModernViewHolder)
                page.recyclerModern.findViewHolderForAdapterPosition(page.layoutManager.findFirstVisibleItemPosition());
        assertEquals("冲煞", row.titleView.getText().toString());
        assertEquals(View.VISIBLE, row.otherRecycler.getVisibility());
        assertEquals(View.GONE, row.yiLayout.getVisibility());
        assertEquals(1, row.otherRecycler.getAdapter().getItemCount());
    }

    @Test
    public void almanacShowsTheDaysGodsAndItsModernDetailExplainsEverySection() {
        CalendarDate day = new CalendarDate();
        // `Calendar.DECEMBER` is 11, so this is the twelfth month. Saving the day to the cache
        // before building the activity is what makes the page use that day.
        day.calendar.set(2026, Calendar.DECEMBER, 20);
        AlmanacDateCache.getInstance().saveAlmanacDate(day);
        Lunar lunar = Solar.fromYmd(2026, 12, 20).getLunar();
        AlmanacTabActivity almanac = Robolectric.buildActivity(AlmanacTabActivity.class).setup().get();
        TextView jiShen = almanac.findViewById(R.id.tv_jishenyiqu);
        TextView xiongSha = almanac.findViewById(R.id.tv_xiongshenyiji);
        // Newlines in the view are turned into spaces, so the page may wrap the gods over lines.
        // The words must still match the library's list joined by single spaces.
        assertEquals(String.join(" ", lunar.getDayJiShen()), jiShen.getText().toString().replace('\n', ' '));
        assertEquals(String.join(" ", lunar.getDayXiongSha()), xiongSha.getText().toString().replace('\n', ' '));

        almanac.findViewById(R.id.linear_wuxing).performClick();
        // Clicking the five-elements row starts the detail; the intent it started is reused so the
        // detail opens with the same extras.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AlmanacModernDetailActivity page = Robolectric.buildActivity(AlmanacModernDetailActivity.class, detail).setup().get();
        AlmanacModernAdapter sections = page.modernAdapter;
        assertEquals(10, sections.getItemCount());
        for (int i = 0; i < sections.getItemCount(); i++) {
            // Each of the 10 rows is created and bound directly through the adapter, so sections
            // off screen are checked as well.
            AlmanacModernAdapter.AlmanacModernViewHolder row = (AlmanacModernAdapter.AlmanacModernViewHolder)
                    sections.createViewHolder(page.recyclerModern, sections.getItemViewType(i));
            sections.bindViewHolder(row, i);
            // Section 0 keeps its words in `yiRecycler`, with a separate `jiRecycler`; every other
            // section uses `otherRecycler`.
            RecyclerView list = i == 0 ? row.yiRecycler : row.otherRecycler;
            assertTrue(row.titleView.getText() + " has no text", list.getAdapter().getItemCount() > 0);
            if (i == 0) {
                assertEquals(lunar.getDayYi(), explained(list));
                assertEquals(lunar.getDayJi(), explained(row.jiRecycler));
            } else if (i == 4 || i == 5) {
                assertEquals(i == 4 ? lunar.getDayJiShen() : lunar.getDayXiongSha(), explained(list));
            }
        }
    }

    @Test
    public void aRecreatedAlmanacPageHoldsOneAlmanac() {
        ActivityController<AlmanacTabActivity> page = Robolectric.buildActivity(AlmanacTabActivity.class).setup();
        // `recreate` destroys and rebuilds the activity while the fragment manager restores its
        // fragments. The count below stays 1 only if the rebuilt activity does not add a second
        // tab fragment.
        page.recreate();
        int almanacs = 0;
        for (Fragment f : page.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof AlmanacTabFragment) almanacs++;
        }
        assertEquals(1, almanacs);
    }

    /** The words that a section of the modern detail explains, each row a word and its explanation. */
    private static List<String> explained(RecyclerView section) {
        List<String> words = new ArrayList<>();
        // Reads the adapter's `items` directly and casts each to `AlmanacItem`; an adapter holding
        // another item type would throw `ClassCastException`.
        for (Object item : ((BaseRecyclerAdapter<?, ?>) section.getAdapter()).items) {
            words.add(((ApiModernModel.AlmanacItem) item).name);
        }
        return words;
    }

    @Test
    public void choosingAnEntryListsTheDaysItIsAuspicious() throws Exception {
        AlmanacYiJiDetailActivity list = Robolectric.buildActivity(AlmanacYiJiDetailActivity.class).setup().get();
        // Takes the first group's inner grid and clicks its first entry, which must start the
        // query with name 嫁娶.
        RecyclerView grid = ((AlmanacYiJiDetailAdapter.AlmanacYiJiDetailViewHolder)
                list.recycler.findViewHolderForAdapterPosition(0)).itemRecycler;
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent query = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("嫁娶", query.getStringExtra("name"));

        AlmanacYiJiQueryActivity days = Robolectric.buildActivity(AlmanacYiJiQueryActivity.class, query).setup().get();
        // `results` stays null until the query has run, so its being set marks the end of loading.
        await(() -> days.results != null);
        assertTrue(days.results.size() > 0);
        for (AlmanacYiJiQueryAdapter.DayInfo day : days.results) {
            // Every listed day's lunar yi list must contain the chosen entry.
            assertTrue(day.lunarInfo.getDayYi().contains("嫁娶"));
        }
        assertEquals("近期宜嫁娶的日子共有" + days.results.size() + "天", days.totalView.getText().toString());

        // After the switch, each day left in the adapter must fall on a Saturday or Sunday. The
        // total text must then follow the adapter's count, not the size of `results`.
        days.switchView.performClick();
        for (Object o : days.adapter.items) {
            int weekday = ((AlmanacYiJiQueryAdapter.DayInfo) o).calendar.get(Calendar.DAY_OF_WEEK);
            assertTrue(weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY);
        }
        assertEquals("近期宜嫁娶的日子共有" + days.adapter.getItemCount() + "天", days.totalView.getText().toString());
    }
}
