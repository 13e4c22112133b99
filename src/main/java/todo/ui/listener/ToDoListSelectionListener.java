/*
 * Updates the to-do list's select-all label whenever the adapter reports a selection change.
 */
package todo.ui.listener;

import com.lanberia.notepad.module.base.BaseNotepadEditAdapter;
import com.lanberia.notepad.module.todolist.ui.ToDoListActivity;

public class ToDoListSelectionListener implements BaseNotepadEditAdapter.OnSelectionChangeListener {
    public final ToDoListActivity activity;

    public ToDoListSelectionListener(ToDoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(Object item, boolean isSelected) {
        if (activity.adapter.isAllSelected()) {
            activity.selectAllView.setText("取消全选");
        } else {
            activity.selectAllView.setText("全选");
        }
    }
}
