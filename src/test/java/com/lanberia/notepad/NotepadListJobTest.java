/*
 * Checks the notepad list screen under the notepad test application: notes are stored through
 * NotepadRepository or the DAO, the list activity is built, and its adapter count and bound row
 * texts are read. The adapter mixes month header rows with note rows, so two notes in different
 * months give four items and one note gives two. Folding a month removes its notes and changes the
 * header's expand text, and a reload unfolds every month again. The last test starts the local
 * server and checks that an upload turns a note's data status from 1 to 0 and leaves a next token.
 */
package com.lanberia.notepad;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.net.LocalApi;
import com.lanberia.notepad.db.NotepadDatabase;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.module.notepad.ui.NotepadListActivity;
import notepad.data.NotepadRepository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Notepad list: notes grouped by month, a month folds, and the edit bar deletes what is selected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NotepadJobTest.App.class)
public class NotepadListJobTest {

    /**
     * Builds a note with status 1, the value the sync test expects before uploading; createTime
     * decides which month group it falls in.
     */
    static NotepadEntity note(String title, long createTime) {
        NotepadEntity entity = new NotepadEntity.NotepadEntityBuilder().withTitle(title).withDesc("").build();
        entity.setCreateTime(createTime);
        entity.setDataStatus(1);
        return entity;
    }

    /**
     * Wraps the checked exception from getAllEntities so the helper can be called inside await
     * lambdas.
     */
    static java.util.List<NotepadEntity> notes() {
        try {
            return NotepadRepository.getAllEntities();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lays out the list on every call, because view holders exist only for rows a layout pass has
     * bound.
     */
    static String text(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void notesGroupByMonthFoldAndDelete() throws Exception {
        long now = System.currentTimeMillis();
        NotepadRepository.getInstance().addEntity(note("本月", now));
        // 62 days back is 62 x 24 x 3600 x 1000 = 5,356,800,000 ms, always a different month from
        // now, so two month groups form; this note goes straight in through the DAO.
        NotepadDatabase.getInstance().notepadDao().insert(note("上上月", now - 62L * 24 * 3600 * 1000));
        NotepadListActivity list = Robolectric.buildActivity(NotepadListActivity.class).setup().get();
        // Four items: a header and one note for each of the two months, with the notes at
        // positions 1 and 3.
        await(() -> list.adapter.getItemCount() == 4);
        assertEquals("本月", text(list.recyclerView, 1, R.id.tv_notepad_title));
        assertEquals("上上月", text(list.recyclerView, 3, R.id.tv_notepad_title));

        // Folding the first header removes its one note row, leaving 3 items, and its expand text
        // switches to 展开.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_expand).performClick();
        assertEquals(3, list.adapter.getItemCount());
        assertEquals("展开", text(list.recyclerView, 0, R.id.tv_expand));

        // The title-bar right button enters edit mode and shows the edit bar; select-all and then
        // delete remove every note.
        list.findViewById(R.id.tv_title_right).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.linear_edit).getVisibility());
        list.findViewById(R.id.tv_all).performClick();
        assertEquals("取消全选", ((TextView) list.findViewById(R.id.tv_all)).getText().toString());
        list.findViewById(R.id.tv_del).performClick();
        // The deletion is awaited and not asserted right away; the empty layout check follows once
        // the store is empty.
        await(() -> notes().isEmpty());
        await(() -> list.emptyLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFoldedMonthShowsFoldableAgainWhenTheListReloads() throws Exception {
        // createTime 0 works here: one note gives a single month group, a header plus the note.
        NotepadRepository.getInstance().addEntity(note("本月", 0));
        NotepadListActivity list = Robolectric.buildActivity(NotepadListActivity.class).setup().get();
        await(() -> list.adapter.getItemCount() == 2);
        assertEquals("折叠", text(list.recyclerView, 0, R.id.tv_expand));
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_expand).performClick();
        assertEquals("展开", text(list.recyclerView, 0, R.id.tv_expand));

        // a new note reloads the list with every month unfolded
        NotepadRepository.getInstance().addEntity(note("再记", 0));
        // 3 items, the header and both notes, and the header shows 折叠 again although it was folded
        // before.
        await(() -> list.adapter.getItemCount() == 3);
        assertEquals("折叠", text(list.recyclerView, 0, R.id.tv_expand));
    }

    @Test
    public void syncMarksLocalNotesSynced() throws Exception {
        // Only this test needs the server, for the upload.
        LocalApi.start();
        NotepadRepository.getInstance().addEntity(note("同步", 0));
        // The note is stored with the status 1 that note() set; the upload is expected to move it
        // to 0.
        assertEquals(1, NotepadRepository.getAllEntities().get(0).getDataStatus());
        NotepadRepository.getInstance().uploadLocalData();
        await(() -> notes().get(0).getDataStatus() == 0);
        assertEquals("同步", NotepadRepository.getAllEntities().get(0).getTitle());
        // The next token must be non-empty once the upload has run.
        assertTrue(!NotepadRepository.getInstance().getNextToken().isEmpty());
    }
}
