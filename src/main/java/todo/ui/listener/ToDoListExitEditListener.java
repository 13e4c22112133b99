package todo.ui.listener;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.notepad.module.todolist.ui.ToDoListActivity;

/**
 * Title bar right button that calls refreshEditMode on the to-do list.
 */
public class ToDoListExitEditListener implements TitleBar.RightButtonListener {
    public final ToDoListActivity activity;

    public ToDoListExitEditListener(ToDoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        ToDoListActivity.refreshEditMode(activity);
    }
}
