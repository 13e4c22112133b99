package todo.ui.listener;

import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;
import com.lanberia.notepad.module.todolist.ui.ToDoCreateActivity;

public class ToDoAddItemListener implements BaseViewHolder.OnItemClickListener {
    public final ToDoCreateActivity activity;

    public ToDoAddItemListener(ToDoCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item, int position) {
        TodoChildBean bean = (TodoChildBean) item;
        // 点击类型为 1000 的条目时，在最后一项之前插入一个新的子项
        if (bean.getItemType() == 1000) {
            TodoChildBean newItem = new TodoChildBean();
            // The index is getItemCount() - 1: with 4 rows the new one goes to index 3 and the old
            // last row shifts to index 4, so it stays last.
            activity.childAdapter.insertItem(activity.childAdapter.getItemCount() - 1, newItem);
        }
    }
}
