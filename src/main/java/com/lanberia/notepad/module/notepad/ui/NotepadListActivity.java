/*
 * Lists all notes grouped by the month of their creation time. Group headers can be collapsed, an
 * edit mode supports selecting and deleting notes, and an empty-state layout shows when there are
 * none. Loading runs on an RxJava IO thread, where buildItems turns the repository's entities into
 * a flat list with a header item (type 1000) before each same-month run of notes (type 1001).
 * onNotepadsLoaded then hands that list to the adapter on the main thread and updates the empty
 * state. The activity registers in the repository's shared listener list so every data change
 * reloads the list, and it unregisters in onDestroy.
 */
package com.lanberia.notepad.module.notepad.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.module.notepad.ui.adapter.NotepadListAdapter;

import app.user.UserManager;
import app.calendar.picker.CalendarUtils;
import notepad.data.NotepadDataChangeListener;
import notepad.data.NotepadRepository;
import notepad.ui.listener.NotepadListExitEditListener;
import notepad.ui.listener.NotepadListCreateListener;
import notepad.ui.listener.NotepadListDeleteListener;
import notepad.ui.listener.NotepadListSelectAllListener;
import notepad.ui.listener.NotepadListSelectionListener;
import com.weather.base.util.helper.NotepadNavigator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记列表
 */
@Route(path = "/notepad/notepadList")
public class NotepadListActivity extends BaseActivity implements NotepadDataChangeListener {

    public TitleBar titleBar;
    public RelativeLayout createLayout;
    public LinearLayout editLayout;
    public TextView allView;
    public TextView delView;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;//无数据布局
    public NotepadListAdapter adapter;
    /**
     * Holds only the note items (type 1001) from the latest build, without headers.
     * onNotepadsLoaded replaces it on every load on the main thread and assigns it to adapter.items.
     */
    public List<NotepadListAdapter.ListItem> itemList;// 原始数据

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notepad_activity_notepad_list);

        // 状态栏配置
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false, 0.0F)
                .init();
        titleBar = findViewById(R.id.title_bar_notepad_list);
        createLayout = findViewById(R.id.rel_create);
        editLayout = findViewById(R.id.linear_edit);
        allView = findViewById(R.id.tv_all);
        delView = findViewById(R.id.tv_del);
        recyclerView = findViewById(R.id.recycler_notepad_list);
        emptyLayout = findViewById(R.id.linear_notepad_list_empty);

        // 设置监听器
        titleBar.setLeftButtonClickListener(this::onBackClick);
        // 右上角编辑按钮
        titleBar.setRightButtonClickListener(new NotepadListExitEditListener(this));

        // 底部新建按钮
        createLayout.setOnClickListener(v -> NotepadNavigator.startCreate());
        // 空白布局点击
        emptyLayout.setOnClickListener(new NotepadListCreateListener(this));

        // 全选
        allView.setOnClickListener(new NotepadListSelectAllListener(this));
        // 删除
        delView.setOnClickListener(new NotepadListDeleteListener(this));

        // 添加数据变更监听器
        NotepadRepository repository = NotepadRepository.getInstance();
        // The repository's listener list can still be null, so it is created here before this
        // activity adds itself.
        if (repository.listeners == null) {
            repository.listeners = new ArrayList<>();
        }
        repository.listeners.add(this);

        // 配置RV
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotepadListAdapter();
        recyclerView.setAdapter(adapter);
        // item 内的 View 点击事件
        adapter.viewClickListener = this::onExpandClick;
        // item 选中/取消选中
        adapter.selectionListener = new NotepadListSelectionListener(this);
        // item 长按事件 进入/退出编辑模式
        adapter.setOnItemLongClickListener((item, pos) -> updateEditMode());

        // Loading starts only after the adapter is attached, because onNotepadsLoaded writes into
        // adapter.
        loadNotepads();

        // 已登录时刷新笔记数据
        if (UserManager.INSTANCE.isLoggedIn()) {
            // A refresh is requested only for logged-in users, after the local load has started.
            // If the repository then notifies its listeners, onDataChanged reloads the list.
            NotepadRepository.getInstance().uploadLocalData();
        }
    }

    @Override
    public void onNotepadDataChanged() {
        // Each notification starts a new full load that rebuilds the grouped list and replaces the
        // adapter's items.
        loadNotepads();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除数据变更监听器
        NotepadRepository repository = NotepadRepository.getInstance();
        List<NotepadDataChangeListener> listeners = repository.listeners;
        // The checks let onDestroy run safely when the list was never created or this activity is
        // not in it.
        if (listeners != null && listeners.contains(this)) {
            repository.listeners.remove(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 加载笔记列表数据
     */
    public final void loadNotepads() {
        // 使用IO线程获取数据，避免阻塞主线程
        io.reactivex.rxjava3.core.Observable.fromCallable(() -> {
                    // 在IO线程中获取数据
                    return NotepadRepository.getInstance().getAllEntities();
                })
                .map(this::buildItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNotepadsLoaded, throwable -> {
                    // A failed load leaves the adapter's items unchanged and only syncs the empty
                    // layout with what the adapter already holds.
                    updateEmptyState();
                });
    }

    // 构建ListItem列表：按创建时间分组，分组标题为一个ListItem，日记项为一个ListItem
    public List buildItems(List<NotepadEntity> entityList) throws Throwable {
        // subscribeOn places this map step on Schedulers.io, so only a local list is built here.
        List<NotepadListAdapter.ListItem> list = new ArrayList<>();
        if (entityList != null) {
            NotepadEntity prev = null;
            for (NotepadEntity entity : entityList) {
                // Each note is compared only with the one before it, so grouping depends on the
                // repository's order. Creation months March, March, February give header, note,
                // note, header, note: five items, three of them in itemList. March, February,
                // March would give three headers.
                boolean isNewGroup = (prev == null) ||
                        !CalendarUtils.isSameMonth(entity.getCreateTime(), prev.getCreateTime());
                if (isNewGroup) {
                    // 分组元素
                    NotepadListAdapter.ListItem groupItem = new NotepadListAdapter.ListItem();
                    groupItem.itemType = 1000;
                    // 默认展开
                    groupItem.expanded = true;
                    // 构造一个用于显示分组文本的实体（仅需创建时间）
                    long createTime = entity.getCreateTime();
                    // The header carries only the creation time of its group's first note, with
                    // zero update time and status and no title or description. onExpandClick
                    // compares against that time.
                    NotepadEntity groupEntity = new NotepadEntity();
                    groupEntity.setCreateTime(createTime);
                    groupEntity.setUpdateTime(0L);
                    groupEntity.setDataStatus(NotepadEntity.STATUS_DEFAULT);
                    groupEntity.setTitle(null);
                    groupEntity.setDesc(null);
                    groupItem.entity = groupEntity;
                    list.add(groupItem);
                }
                // 日记项元素
                NotepadListAdapter.ListItem noteItem = new NotepadListAdapter.ListItem();
                noteItem.itemType = 1001;
                noteItem.entity = entity;
                list.add(noteItem);
                prev = entity;
            }
        }
        return list;
    }

    /**
     * Runs on the main thread through observeOn. noteList is the grouped list from buildItems,
     * headers included.
     */
    public void onNotepadsLoaded(List noteList) throws Throwable{
        // 替换Adapter数据为分组后的列表
        List<NotepadListAdapter.ListItem> notes = new ArrayList<>();
        for (Object o : noteList) {
            NotepadListAdapter.ListItem li = (NotepadListAdapter.ListItem) o;
            if (li != null && li.itemType == 1001) {
                notes.add(li);
            }
        }
        itemList = notes;
        adapter.items = itemList;
        if (adapter != null) {
            // updateEmptyState must run after replaceItems because it reads adapter.getItemCount.
            adapter.replaceItems(noteList);
        }

        // 更新空状态
        updateEmptyState();
    }

    /**
     * 更新空状态显示
     */
    public final void updateEmptyState() {
        if (recyclerView != null && emptyLayout != null) {
            // Headers count toward getItemCount, but buildItems adds a header only alongside a
            // note, so an empty repository shows the empty layout.
            if (adapter != null && adapter.getItemCount() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    // 刷新Edit模式
    public static void refreshEditMode(NotepadListActivity activity) {
        activity.updateEditMode();
    }

    // 切换编辑模式并更新按钮
    public final void updateEditMode() {
        if (adapter == null) {
            return;
        }
        // The bottom bars and the title text are set from the adapter's flag after toggling, so
        // they always match it. Entering shows the select-all and delete bar with 取消编辑, and
        // leaving restores the create button with 编辑.
        adapter.toggleEditMode();

        if (adapter.editMode) {
            // 进入编辑模式
            editLayout.setVisibility(View.VISIBLE);
            createLayout.setVisibility(View.GONE);
            titleBar.setRightTxt("取消编辑");// 右上角变为取消编辑
        } else {
            // 退出编辑模式
            editLayout.setVisibility(View.GONE);
            createLayout.setVisibility(View.VISIBLE);
            titleBar.setRightTxt("编辑");// 右上角编辑
        }
    }

    /**
     * 分组 item 的展开/折叠动作
     *
     * @param v       Item点击的View对象
     * @param item    被点击的ListItem
     * @param itemPos 被点击的index
     */
    public void onExpandClick(View v, NotepadListAdapter.ListItem item, int itemPos) {
        // Only clicks on tv_expand in an item that has an entity act here. The expanded flag only
        // picks the branch and is not changed in this method.
        if (v.getId() == R.id.tv_expand && item != null && item.entity != null) {
            if (item.expanded) {
                // 收起：把当前分组下的日记项移除
                List<NotepadListAdapter.ListItem> childItem = new ArrayList<>();
                // The scan goes forward from the row after the header and stops at the first item
                // in a different month, so only the contiguous same-month run is removed. For a
                // header at 0, notes at 1 and 2, and the next month's header at 3, items 1 and 2
                // are taken.
                for (int index = itemPos + 1; index < adapter.getItemCount(); index++) {
                    NotepadListAdapter.ListItem next = (NotepadListAdapter.ListItem) adapter.getItem(index);
                    // A null item or an item without an entity is skipped rather than ending the
                    // scan.
                    if (next == null) {
                        continue;
                    }
                    if (next.entity == null) {
                        continue;
                    }
                    if (CalendarUtils.isSameMonth(next.entity.getCreateTime(), item.entity.getCreateTime())) {
                        childItem.add(next);
                    } else {
                        break;
                    }
                }
                // The removed items are kept on the header so that expanding can put the same
                // objects back.
                item.children = childItem;
                adapter.removeItems(childItem, itemPos + 1);
            } else {
                // 展开：把暂存的子项重新插入
                List<NotepadListAdapter.ListItem> childItems = (List<NotepadListAdapter.ListItem>) item.children;
                if (childItems != null) {
                    // Reinsertion goes directly after the header. If the group was never
                    // collapsed, children is null and nothing is inserted.
                    adapter.insertItems(itemPos + 1, childItems);
                }
            }
        }
    }

    /**
     * back
     */
    public void onBackClick() {
        // In edit mode the back button leaves edit mode instead of closing the page.
        if (adapter.editMode) {
            updateEditMode();
        } else {
            finish();
        }
    }
}
