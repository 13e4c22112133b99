/*
 * Handles clicks on a to-do item's child check icon. It flips that child's status and marks the
 * parent entity complete only when every non-null child is checked. It then stores the child list
 * on the entity and passes the updated entity on through BaseViewHolder.dispatchViewClick.
 */
package app.todolist.listener;

import android.view.View;

import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;
import com.lanberia.notepad.module.todolist.ui.adapter.TodoListAdapter;

import java.util.List;

/**
 * 描述：清单子集点击监听
 */
public class TodoChildCheckListener implements BaseViewHolder.ItemViewClickListener {

    /**
     * Row position of the parent item, fixed at construction; the position argument of
     * onItemViewClick is not used.
     */
    public final int position;
    public final TodoListAdapter.TodoListViewHolder holder;
    public final ToDoListEntity entity;

    public TodoChildCheckListener(TodoListAdapter.TodoListViewHolder holder, ToDoListEntity entity, int position) {
        this.holder = holder;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onItemViewClick(View v, Object extra, int position) {
        TodoChildBean todoChildEntity = (TodoChildBean) extra;
        if (v != null) {
            if (v.getId() == R.id.img_todo_child_check) {
                // 更新子项的选中状态
                todoChildEntity.setChildStatus(!todoChildEntity.isChildStatus());
                // 遍历子项，判断是否全部选中，完成或者未完成状态设置
                // 获取子集数据
                List<TodoChildBean> childBeanList = holder.childAdapter.getData();
                // Starts true, so an empty or null child list marks the entity complete; e.g.
                // children checked, checked, unchecked give false, and checking the third gives
                // true.
                boolean isAllChecked = true; //是否全部选中
                if (childBeanList != null) {
                    for (TodoChildBean child : childBeanList) {
                        if (child == null) continue;
                        isAllChecked &= child.isChildStatus();
                    }
                }
                // 更新清单子项
                entity.setTodoListObject(childBeanList);
                // 完成状态，以子项的完成状态全部为完成状态即为完成
                entity.setTodoStatus(isAllChecked);
                // 通过清单的回调事件更新
                // The parent callback receives the updated entity with the parent row position.
                BaseViewHolder.Companion.dispatchViewClick(holder, v, entity, this.position, v);
            }
        }
    }
}
