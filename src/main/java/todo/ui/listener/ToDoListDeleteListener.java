package todo.ui.listener;

import android.view.View;

import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.todolist.ui.ToDoListActivity;

import todo.data.ToDoRepository;

import java.util.ArrayList;
import java.util.List;

public class ToDoListDeleteListener implements View.OnClickListener {
    public final ToDoListActivity activity;

    public ToDoListDeleteListener(ToDoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 批量删除选中的待办列表
        List<ToDoListEntity> entities = activity.adapter.selectedItems;
        // The repository receives its own list, separate from the adapter's selectedItems. When
        // selectedItems is null, the repository call is skipped but deleteSelected still runs.
        List<ToDoListEntity> deletes = new ArrayList<>();
        if (entities != null) {
            deletes.addAll(entities);
            ToDoRepository.getInstance().deleteEntities(deletes);
        }
        this.activity.adapter.deleteSelected();
    }
}
