package todo.ui.listener;

import android.view.View;

import com.lanberia.notepad.module.todolist.ui.ToDoListActivity;

import com.weather.base.util.helper.NotepadNavigator;

/**
 * Starts to-do creation with a null argument; the activity is not kept.
 */
public class ToDoListCreateListener implements View.OnClickListener {
    public ToDoListCreateListener(ToDoListActivity activity) {
    }

    @Override
    public void onClick(View v) {
        NotepadNavigator.startCreateWith(null);
    }
}
