/*
 * Long-press handler for to-do list rows.
 */
package todo.ui.listener;

import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.notepad.module.todolist.ui.ToDoListActivity;

public class ToDoListItemLongClickListener implements BaseViewHolder.OnItemLongClickListener {
    public final ToDoListActivity activity;

    public ToDoListItemLongClickListener(ToDoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(Object item, int position) {
        // Every row triggers the same call: item and position are ignored, and refreshEditMode
        // runs on the held activity.
        ToDoListActivity.refreshEditMode(activity);
    }
}
