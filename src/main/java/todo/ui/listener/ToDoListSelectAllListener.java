/*
 * Select-all button handler that calls adapter.selectAll and then relabels selectAllView from the
 * adapter's state.
 */
package todo.ui.listener;

import android.view.View;

import com.lanberia.notepad.module.todolist.ui.ToDoListActivity;

public class ToDoListSelectAllListener implements View.OnClickListener {
    public final ToDoListActivity activity;

    public ToDoListSelectAllListener(ToDoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.adapter != null) {
            this.activity.adapter.selectAll();

            // The label is read back from isAllSelected() after the call: "取消全选" (deselect all)
            // when true, "全选" (select all) otherwise. A null adapter leaves everything unchanged.
            if (this.activity.adapter.isAllSelected()) {
                this.activity.selectAllView.setText("取消全选");
            } else {
                this.activity.selectAllView.setText("全选");
            }
        }
    }
}
