/*
 * Robolectric tests of dream search, the stored search history and the locked result page. Before
 * each test MMKV is initialized, an in-memory Room database is installed as
 * FortuneDatabase.instance, and the local server is started. The history test clears that instance
 * and takes the database that getInstance builds instead.
 */
package com.lanberia.library_weather.wnl.module.dream;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import androidx.room.Room;
import app.net.LocalApi;
import com.lanberia.library_weather.databinding.WnlActivityDreamResultBinding;
import com.lanberia.library_weather.wnl.module.dream.db.FortuneDatabase;
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamSearch;
import com.tencent.mmkv.MMKV;
import dream.db.entity.DreamHistoryEntity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Dream interpretation: a search lists the server's matches; an unpaid detail stays locked. */
@RunWith(RobolectricTestRunner.class)
public class DreamJobTest {
    @Before
    public void server() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Being in memory, the database leaves no file behind between tests.
        // allowMainThreadQueries lets DAO calls run on the test's main thread.
        FortuneDatabase.instance = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FortuneDatabase.class)
                .allowMainThreadQueries().build();
        LocalApi.start();
    }

    @Test
    public void searchListsTheServersMatches() throws Exception {
        DreamSearchActivity search = Robolectric.buildActivity(DreamSearchActivity.class).setup().get();
        // Setting the text starts the search. Once the adapter fills, exactly one match titled 梦见蛇
        // is expected, with the search layout visible.
        search.getSearchInput().setText("蛇");
        await(() -> search.getSearchAdapter().getItemCount() > 0);
        assertEquals(1, search.getSearchAdapter().getItemCount());
        assertEquals("梦见蛇", ((DTODreamSearch.DTODreamSearchItem) search.getSearchAdapter().getItem(0)).getTitle());
        assertEquals(View.VISIBLE, search.getSearchLayout().getVisibility());
    }

    @Test
    public void historyKeepsTheFiftyNewestSearches() {
        // With the instance cleared, the history check runs against the database that getInstance
        // builds, not the bare in-memory one.
        FortuneDatabase.instance = null;
        FortuneDatabase db = FortuneDatabase.getInstance();
        // Entries 1 to 52 get updateDate values 1 to 52. Keeping the fifty newest drops entries 1
        // and 2, which leaves a count of 50 and a smallest update_date of 3.
        for (int i = 1; i <= 52; i++) {
            DreamHistoryEntity entry = new DreamHistoryEntity();
            entry.dreamId = i;
            entry.setWord("梦" + i);
            entry.updateDate = i;
            db.dreamHistoryDao().insert(entry);
        }
        // Raw SQL reads the row count and the oldest update_date from the dream_history table in
        // one row.
        Cursor rows = db.query("SELECT count(*), min(update_date) FROM dream_history", null);
        rows.moveToFirst();
        assertEquals(50, rows.getInt(0));
        assertEquals(3, rows.getInt(1));
        rows.close();
    }

    @Test
    public void unpaidDetailShowsOnlyAPreview() throws Exception {
        // The extras carry dream id 3 and the name 梦见蛇.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DreamResultActivity.class)
                .putExtra("arg_dream_id", 3L).putExtra("arg_dream_name", "梦见蛇");
        DreamResultActivity result = Robolectric.buildActivity(DreamResultActivity.class, intent).setup().get();
        // A non-null detail shows that the server's response has arrived.
        await(() -> result.getDreamDetail() != null);
        WnlActivityDreamResultBinding b = result.getBinding();
        assertEquals(View.VISIBLE, b.relLock.getVisibility());
        assertEquals(View.GONE, b.scrollUnlock.getVisibility());
        String preview = b.tvContentLock.getText().toString();
        // The preview must start with the detail's opening sentence but leave out a later phrase,
        // which shows the text is cut short while it is locked.
        assertTrue(preview.startsWith("梦见蛇，预示财运将至。"));
        assertFalse(preview.contains("困难将被克服"));
    }
}
