/*
 * Robolectric tests of the message list, with the local server started before each test. firstDot
 * waits for the list to fill, lays it out at full-screen size and returns the first row's unread
 * marker. The first test reads that marker before and after the all-read control, then on a
 * freshly opened screen, which must still show it cleared. The second test calls the load-more
 * request directly after the last page and checks that the item count does not change.
 */
package com.lanberia.library_weather.mine;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.net.LocalApi;
import com.lanberia.library_weather.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Messages: the list comes from the server with the unread dot; "all read" clears it, also on the next opening. */
@RunWith(RobolectricTestRunner.class)
public class MessageListJobTest {
    @Before
    public void server() throws Exception {
        LocalApi.start();
    }

    /**
     * The list is looked up again for each call, so it also works on a second activity instance.
     */
    static View firstDot(MessageListActivity page) throws Exception {
        RecyclerView list = page.findViewById(R.id.recycler_message);
        await(() -> list.getAdapter().getItemCount() > 0);
        // Exact 1080×1920 specs give the list a real size so it binds holders for its visible
        // rows; without this layout findViewHolderForAdapterPosition finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_red_dot);
    }

    @Test
    public void allReadClearsTheUnreadDots() throws Exception {
        MessageListActivity page = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        assertEquals(View.VISIBLE, firstDot(page).getVisibility());
        page.findViewById(R.id.linear_clear_all).performClick();
        assertEquals(View.GONE, firstDot(page).getVisibility());

        // A new activity loads the list again, so a dot hidden only in the first screen's views
        // would show here again.
        MessageListActivity again = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        View dot = firstDot(again);
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void loadingMoreAfterTheLastPageAddsNoCopies() throws Exception {
        MessageListActivity page = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_message);
        await(() -> list.getAdapter().getItemCount() > 0);
        int count = list.getAdapter().getItemCount();
        // the list's pull-up (load more), with the server's cursor saying there is no next page
        page.requestMessages(false);
        // There is no completion signal to wait on, so it drains the main looper 100 times with 10
        // ms sleeps, about one second, so a late response can still land before the count is
        // compared.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, list.getAdapter().getItemCount());
    }
}
