/*
 * Title-bar back handler for the to-do list screen.
 */
package todo.ui.listener;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.notepad.module.todolist.ui.ToDoListActivity;

public class ToDoListBackListener implements TitleBar.LeftButtonListener {
    public final ToDoListActivity activity;

    public ToDoListBackListener(ToDoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // While adapter.editMode is true, the press goes to refreshEditMode and the screen stays
        // open. Otherwise the activity finishes.
        if (this.activity.adapter.editMode) {
            ToDoListActivity.refreshEditMode(activity);
        } else {
            activity.finish();
        }
    }
}
