package com.lanberia.notepad.module.todolist.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import todo.data.ToDoRepository;
import todo.ui.listener.ToDoAddItemListener;
import todo.ui.listener.ToDoItemDeleteListener;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;
import com.lanberia.notepad.module.todolist.ui.adapter.TodoAddListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增代办
 *
 */
@Route(path = "/notepad/toDoListCreate")
public class ToDoCreateActivity extends BaseActivity {
    /**
     * Filled by ARouter.inject from the intent extra "entity". It is null when a new list is being
     * created.
     */
    @Autowired(name = "entity")
    public ToDoListEntity entity;

    public TitleBar titleBar;
    public EditText nameEdit;
    public RecyclerView childRecycler;

    public TodoAddListAdapter childAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the entity check below, otherwise an edit would open as an
        // empty new list.
        ARouter.getInstance().inject(this);

        setContentView(R.layout.notepad_activity_todo_create);
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.status_bar_view)).statusBarColor(R.color.transparent).statusBarDarkFont(true).statusBarAlpha(0F).init();

        titleBar = findViewById(R.id.title_bar_todo_create);
        nameEdit = findViewById(R.id.et_todo_name);
        childRecycler = findViewById(R.id.recycler_todo_add_child_list);

        childRecycler.setLayoutManager(new LinearLayoutManager(this));
        childAdapter = new TodoAddListAdapter();
        childRecycler.setAdapter(childAdapter);
        childAdapter.setClickListener(new ToDoAddItemListener(this));
        childAdapter.viewClickListener = new ToDoItemDeleteListener(this);

        // The existing children are copied into a new list, so the entity's own list is not the
        // one the adapter holds.
        List<TodoChildBean> beans = new ArrayList<>();
        if (entity != null) {
            List<TodoChildBean> todoListObject = entity.getTodoListObject();
            if (todoListObject != null) {
                beans.addAll(todoListObject);
            }
            if (entity.getTitle() != null) {
                nameEdit.setText(entity.getTitle());
            }
        }
        // The add row is always appended last. The save code depends on that and drops the final
        // item.
        TodoChildBean addBean = new TodoChildBean();
        addBean.setItemType(TodoChildBean.ITEM_TYPE_ADD);
        beans.add(addBean);
        childAdapter.replaceItems(beans);

        titleBar.setLeftButtonClickListener(this::finish);

        titleBar.setRightButtonClickListener(() -> {
            // 保存
            String trim = nameEdit.getText().toString().trim();
            // Whitespace is trimmed first, so a blank-only name is rejected and nothing is saved.
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.showShort("待办名称不能为空");
                return;
            }
            // Adapter items minus the last one. For example, two children plus the add row give
            // three items, and two are saved.
            List<TodoChildBean> item = new ArrayList<>();
            if (childAdapter != null && childAdapter.getItemCount() > 0) {
                item.addAll(childAdapter.getData());
                if (item.size() > 0) {
                    item.remove(item.size() - 1);
                }
            }
            // An edited entity is changed in place and saved; otherwise a new entity is built from
            // the trimmed name and children and added.
            if (entity != null) {
                entity.setTitle(trim);
                entity.setTodoListObject(item);
                ToDoRepository.getInstance().updateEntity(entity);
            } else {
                ToDoListEntity entity = new ToDoListEntity.ToDoListEntityBuilder()
                        .withTitle(trim)
                        .withTodoItems(item)
                        .build();
                ToDoRepository.getInstance().addEntity(entity);
            }
            // Closes right after the repository call returns.
            finish();
        });
    }
}
