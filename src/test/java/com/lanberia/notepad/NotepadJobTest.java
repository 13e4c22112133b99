package com.lanberia.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import app.init.SdkBootstrapApplication;
import app.net.LocalApi;
import com.lanberia.notepad.db.NotepadDatabase;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.module.notepad.ui.NotepadCreateActivity;
import com.lanberia.notepad.module.notepad.ui.NotepadEditActivity;
import java.util.List;
import notepad.data.NotepadRepository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Notepad: a note saved on the create screen is in the list's data, and an edit replaces it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NotepadJobTest.App.class)
public class NotepadJobTest {
    /**
     * The shell's application (WeatherApp) as far as these jobs need it: SdkBootstrapApplication.
     * Each test gets a new application, so the singletons built on the last one are dropped.
     */
    public static class App extends app.init.TestApplication {
        @Override
        public void onCreate() {
            NotepadDatabase.instance = null;
            NotepadRepository.instance = null;
            todo.data.ToDoRepository.instance = null;
            app.notepad.festival.FestivalPresenter.instance = null;
            super.onCreate();
        }
    }

    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void createdNoteIsListedAndEditReplacesIt() throws Exception {
        NotepadCreateActivity create = Robolectric.buildActivity(NotepadCreateActivity.class).setup().get();
        type(create, R.id.et_notepad_title, "  ");
        create.findViewById(R.id.tv_title_right).performClick();
        assertTrue(!create.isFinishing() && NotepadRepository.getAllEntities().isEmpty());

        type(create, R.id.et_notepad_title, " 买菜 ");
        type(create, R.id.et_notepad_content, "土豆 西红柿");
        create.findViewById(R.id.tv_title_right).performClick();
        assertTrue(create.isFinishing());
        List<NotepadEntity> notes = NotepadRepository.getAllEntities();
        assertEquals(1, notes.size());
        assertEquals("买菜", notes.get(0).getTitle());
        assertEquals("土豆 西红柿", notes.get(0).getDesc());

        Intent intent = new Intent().putExtra("entity", notes.get(0));
        NotepadEditActivity edit = Robolectric.buildActivity(NotepadEditActivity.class, intent).setup().get();
        type(edit, R.id.et_notepad_title, "买水果");
        edit.findViewById(R.id.tv_title_right).performClick();
        notes = NotepadRepository.getAllEntities();
        assertEquals(1, notes.size());
        assertEquals("买水果", notes.get(0).getTitle());
        // not logged in: the change waits as a local edit (status 2) for the next sync
        assertEquals(2, notes.get(0).getDataStatus());
    }
}
