/*
 * Removes a child row from the to-do creation list when the child view with id img_todo_add_del is
 * clicked.
 */
package todo.ui.listener;

import android.view.View;

import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.notepad.R;
import com.lanberia.notepad.module.todolist.ui.ToDoCreateActivity;

public class ToDoItemDeleteListener implements BaseViewHolder.OnItemChildClickListener {
    public final ToDoCreateActivity activity;

    public ToDoItemDeleteListener(ToDoCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(View view, Object item, int position) {
        // Clicks on any other child view, or with a null view, are ignored. The position is passed
        // straight to removeItem.
        if (view != null && view.getId() == R.id.img_todo_add_del) {
            this.activity.childAdapter.removeItem(position);
        }
    }
}
