package com.lanberia.notepad.module.todolist.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.user.UserManager;
import todo.data.ToDoDataChangeListener;
import todo.data.ToDoRepository;
import todo.ui.listener.ToDoListBackListener;
import todo.ui.listener.ToDoListCreateButtonListener;
import todo.ui.listener.ToDoListCreateListener;
import todo.ui.listener.ToDoListDeleteListener;
import todo.ui.listener.ToDoListExitEditListener;
import todo.ui.listener.ToDoListItemLongClickListener;
import todo.ui.listener.ToDoListSelectAllListener;
import todo.ui.listener.ToDoListSelectionListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;
import com.lanberia.notepad.module.todolist.ui.adapter.TodoListAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办事项
 *
 */
@Route(path = "/notepad/toDoList")
public class ToDoListActivity extends BaseActivity implements ToDoDataChangeListener {
    public TitleBar titleBar;
    public RecyclerView todoRecycler;
    public LinearLayout emptyView;
    public RelativeLayout createView;
    public LinearLayout editBar;
    public TextView selectAllView;
    public TextView deleteView;

    public TodoListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notepad_activity_todo_list);
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.status_bar_view)).statusBarColor(R.color.transparent).statusBarDarkFont(false).statusBarAlpha(0F).init();
        // 初始化View
        titleBar = findViewById(R.id.title_bar_todo_list);
        todoRecycler = findViewById(R.id.recycler_todo_list);
        emptyView = findViewById(R.id.linear_todo_list_empty);
        createView = findViewById(R.id.rel_create);
        editBar = findViewById(R.id.linear_edit);
        selectAllView = findViewById(R.id.tv_all);
        deleteView = findViewById(R.id.tv_del);

        todoRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TodoListAdapter();
        todoRecycler.setAdapter(adapter);
        adapter.selectionListener = new ToDoListSelectionListener(this);

        // Actions are chosen by the id of the view that was tapped; a null view does nothing.
        adapter.viewClickListener = (v, item, position) -> {
            if (v != null) {
                // Flips the list's done flag and forces every child to match, so marking a list
                // done also marks all its entries done.
                if (v.getId() == R.id.img_todo_check) {
                    // 切换父项状态
                    item.setTodoStatus(!item.isTodoStatus());
                    List<TodoChildBean> todoListObject = item.getTodoListObject();
                    if (todoListObject != null) {
                        for (TodoChildBean childBean : todoListObject) {
                            childBean.setChildStatus(item.isTodoStatus());
                        }
                    }
                    item.setTodoListObject(todoListObject);
                    // 保存
                    ToDoRepository.getInstance().updateEntity(item);
                } else if (v.getId() == R.id.img_todo_child_check) {
                    // Child taps only save the item as it is now.
                    ToDoRepository.getInstance().updateEntity(item);
                } else if (v.getId() == R.id.tv_todo_expand || v.getId() == R.id.img_todo_expand) {
                    // 切换展开状态
                    adapter.toggleExpanded(position);
                }
            }
        };
        adapter.setOnItemLongClickListener(new ToDoListItemLongClickListener(this));

        // The first load starts before this activity registers as a listener, so this call fills
        // the initial list.
        loadTodoList();

        titleBar.setLeftButtonClickListener(new ToDoListBackListener(this));
        titleBar.setRightButtonClickListener(new ToDoListExitEditListener(this));
        createView.setOnClickListener(new ToDoListCreateListener(this));
        emptyView.setOnClickListener(new ToDoListCreateButtonListener(this));
        selectAllView.setOnClickListener(new ToDoListSelectAllListener(this));
        deleteView.setOnClickListener(new ToDoListDeleteListener(this));

        ToDoRepository repository = ToDoRepository.getInstance();
        // The shared listeners list is created lazily on first use.
        if (repository.listeners == null) {
            repository.listeners = new ArrayList<>();
        }
        repository.listeners.add(this);

        // Sync only runs for a logged-in user; otherwise only local data is shown.
        if (UserManager.INSTANCE.isLoggedIn()) {
            ToDoRepository.getInstance().uploadLocalData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ToDoRepository repository = ToDoRepository.getInstance();
        List<ToDoDataChangeListener> listeners = repository.listeners;
        // Removal on destroy stops the repository from calling back into a finished activity.
        if (listeners != null && listeners.contains(this)) {
            repository.listeners.remove(this);
        }
    }

    @Override
    public void onDataChanged() {
        // Any repository change reloads the whole list.
        loadTodoList();
    }

    /**
     * load todo list
     */
    public final void loadTodoList() {
        // On an error the list is not replaced; only the empty state is refreshed from what the
        // adapter already holds.
        Observable.fromCallable(ToDoRepository::getAllToDos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTodoListLoaded, throwable -> updateEmptyState());
    }

    /**
     * todo list loaded
     * @param todos todos
     * @throws Throwable Throwable
     */
    public void onTodoListLoaded(List<ToDoListEntity> todos) throws Throwable {
        if (adapter != null) {
            adapter.items = todos;
            adapter.replaceItems(todos);
        }
        updateEmptyState();
    }

    public final void updateEmptyState() {
        // Does nothing if the views are not bound yet.
        if (todoRecycler == null || emptyView == null) return;
        // A missing adapter or zero rows shows the empty view in place of the list.
        if (adapter == null || adapter.getItemCount() <= 0) {
            todoRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            todoRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The edit flag is toggled first and the views then follow its new value: edit mode shows the
     * edit bar, hides the create button and sets the right text to "取消编辑".
     */
    public static void refreshEditMode(ToDoListActivity activity) {
        if (activity.adapter != null) {
            activity.adapter.toggleEditMode();
            if (activity.adapter.editMode) {
                activity.editBar.setVisibility(View.VISIBLE);
                activity.createView.setVisibility(View.GONE);
                activity.titleBar.setRightTxt("取消编辑");
            } else {
                activity.editBar.setVisibility(View.GONE);
                activity.createView.setVisibility(View.VISIBLE);
                activity.titleBar.setRightTxt("编辑");
            }
        }
    }
}
