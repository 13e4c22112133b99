/*
 * Runs the user-festival screens and data under the notepad test application, which resets the
 * notepad singletons for each test. One test saves a birthday from the create screen, checks the
 * birthday and countdown queries, and finds the name in the first festival page of the list
 * screen. Another inserts festivals with data status 0 and 3 straight into the database and checks
 * that NotepadDataManager's cache keeps only the status-0 one after notifyDataChanged. The last
 * recreates the list screen and checks that its edit button still puts the current page into edit
 * mode.
 */
package com.lanberia.notepad;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.notepad.festival.FestivalPresenter;
import app.notes.data.NotepadDataManager;
import com.lanberia.notepad.db.NotepadDatabase;
import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.module.festival.ui.UserFestivalCreateActivity;
import com.lanberia.notepad.module.festival.ui.UserFestivalListActivity;
import com.lanberia.notepad.module.festival.ui.UserFestivalPageFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** User festivals: a birthday made on the create screen shows on the festival list's pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NotepadJobTest.App.class)
public class FestivalJobTest {

    @Test
    public void createdBirthdayIsListed() throws Exception {
        // Both extras are 0; with them the create screen labels its date field 生日, as the next
        // check asserts.
        Intent intent = new Intent().putExtra("arg_page_type", 0).putExtra("arg_festival_type", 0);
        UserFestivalCreateActivity create = Robolectric.buildActivity(UserFestivalCreateActivity.class, intent).setup().get();
        assertEquals("生日", ((TextView) create.findViewById(R.id.tv_festival_date_label)).getText().toString());
        ((EditText) create.findViewById(R.id.et_festival_name)).setText("妈妈生日");
        // The title-bar right button saves; the queries just after it read the store without
        // waiting, so the save must be done by the time performClick returns.
        create.findViewById(R.id.tv_title_right).performClick();
        assertEquals(1, FestivalPresenter.queryBirthday().size());
        assertEquals(0, FestivalPresenter.queryCountdown().size());

        UserFestivalListActivity list = Robolectric.buildActivity(UserFestivalListActivity.class).setup().get();
        UserFestivalPageFragment all = null;
        // Keeps the first UserFestivalPageFragment in the fragment manager's order and skips later
        // ones; that is the page the birthday is expected on.
        for (Object f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFestivalPageFragment && all == null) all = (UserFestivalPageFragment) f;
        }
        // Copied into an effectively final local so the await lambda can capture it.
        UserFestivalPageFragment page = all;
        await(() -> page.adapter != null && page.adapter.getItemCount() == 1);
        RecyclerView rows = page.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("妈妈生日", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_festival_name)).getText().toString());
    }

    @Test
    public void calendarCacheHoldsSyncedFestivalsAndNotDeletedOnes() throws Exception {
        // Dropped so getInstance returns a manager not carried over from an earlier test.
        NotepadDataManager.instance = null;
        NotepadDataManager manager = NotepadDataManager.getInstance();
        for (int status : new int[] {0, 3}) { // synced; deleted, waiting for upload
            FestivalEntity f = new FestivalEntity();
            // createTime is status + 1, giving 1 and 4, so the two rows have distinct non-zero
            // times.
            f.setCreateTime(status + 1);
            f.setFestivalName("节" + status);
            f.setDataStatus(status);
            NotepadDatabase.getInstance().festivalDao().insert(f);
        }
        // The cache is filled only after this notification, hence the wait for a non-null list.
        FestivalPresenter.getInstance().notifyDataChanged();
        await(() -> manager.festivals != null);
        // One entry: the status-3 row is left out and only 节0 remains.
        assertEquals(1, manager.festivals.size());
        assertEquals("节0", manager.festivals.get(0).getFestivalName());
    }

    @Test
    public void editTogglesTheShownPageAfterTheScreenIsRecreated() {
        ActivityController<UserFestivalListActivity> controller = Robolectric.buildActivity(UserFestivalListActivity.class).setup();
        // recreate destroys and rebuilds the activity; controller.get is read after it so the
        // clicks reach the new instance.
        controller.recreate();
        UserFestivalListActivity list = controller.get();
        list.findViewById(R.id.tv_title_right).performClick();
        assertEquals("取消编辑", ((TextView) list.findViewById(R.id.tv_title_right)).getText().toString());
        // getCurrentFragment must point at a fragment of the rebuilt screen for its edit layout to
        // turn visible.
        assertEquals(android.view.View.VISIBLE, list.getCurrentFragment().editLayout.getVisibility());
    }
}
