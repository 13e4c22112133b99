/*
 * Hosts PrayTabFragment in a bare FragmentActivity against the local server and checks the rows
 * its adapter builds from the response: five rows, a user-label row first, a category row at
 * position 2, a module row last, and the empty-data layout hidden. Once the data is in, the
 * RecyclerView is measured and laid out by hand, because findViewHolderForAdapterPosition only
 * returns holders that a layout pass has bound.
 */
package com.lanberia.library_weather.wnl.module.pray.tab;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.init.TestApplication;
import app.net.LocalApi;
import app.network.api.PrayVipApi;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.tab.adapter.PrayTabAdapter;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pray tab against the local server: notice, ranking entrance, categories and modules, in that order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PrayTabFragmentTest {
    @Before
    public void server() throws Exception {
        LocalApi.start();
        // Clears the held PrayVipApi instance so this test does not use one built in an earlier
        // test.
        PrayVipApi.PrayVipApiHolder.instance = null;
    }

    @Test
    public void tabShowsTheServersRows() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrayTabFragment tab = PrayTabFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its view and adapter exist before the
        // wait begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await(() -> tab.adapter.getItemCount() > 0);

        // Five rows in all; the test checks position 0 for the user label, 2 for the category and
        // 4 for the module titled 我的明灯.
        assertEquals(5, tab.adapter.getItemCount());
        assertEquals(PrayTabAdapter.PrayTabItem.ViewType.NOTICE_VIEW_HOLDER_USER_LABEL, tab.adapter.getItemViewType(0));
        assertEquals(PrayTabAdapter.PrayTabItem.ViewType.NOTICE_VIEW_HOLDER_CATEGORY, tab.adapter.getItemViewType(2));
        assertEquals("我的明灯", ((PrayTabAdapter.PrayTabItem) tab.adapter.getItem(4)).module.getTitle());
        assertEquals(View.GONE, tab.noDataLayout.getVisibility());

        // An exact and tall spec leaves room for rows through position 2, so that row has a view
        // holder to read its title from.
        tab.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        tab.recyclerView.layout(0, 0, 1080, 4000);
        View category = tab.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("祈福", ((TextView) category.findViewById(R.id.tv_title)).getText().toString());
    }
}
