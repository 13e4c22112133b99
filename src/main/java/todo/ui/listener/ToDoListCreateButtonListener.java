/*
 * Click handler that opens to-do creation through NotepadNavigator.startCreateWith(null). The
 * constructor's activity argument is not kept.
 */
package todo.ui.listener;

import android.view.View;

import com.lanberia.notepad.module.todolist.ui.ToDoListActivity;

import com.weather.base.util.helper.NotepadNavigator;

public class ToDoListCreateButtonListener implements View.OnClickListener {
    public ToDoListCreateButtonListener(ToDoListActivity activity) {

    }

    @Override
    public void onClick(View v) {
        NotepadNavigator.startCreateWith(null);
    }
}
