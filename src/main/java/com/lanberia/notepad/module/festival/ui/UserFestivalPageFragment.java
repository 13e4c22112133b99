/*
 * One tab of the festival list: the festivals of a single type in a RecyclerView, plus a create
 * row, an empty placeholder and an edit bar for selecting and deleting. type is read from the
 * fragment arguments and picks both the query in loadData and the festival type passed when the
 * create page opens. bindListeners adds the fragment to FestivalPresenter's shared listener list
 * and onDestroyView removes it, so the presenter can reach it through onDataChanged while its view
 * exists. Queries run on an IO thread, and their results reach onDataLoaded on the main thread.
 */
package com.lanberia.notepad.module.festival.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_base.base.mvp.BaseOldFragment;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.module.festival.ui.adapter.UserFestivalAdapter;

import app.notepad.festival.FestivalDataListener;
import app.notepad.festival.FestivalPresenter;
import app.notepad.festival.ui.FestivalEditCallback;
import app.page.router.jump.util.PageJumpUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserFestivalPageFragment extends BaseOldFragment implements FestivalDataListener {
    
    /**
     * Declares no methods; refreshEditMode casts the listener to UserFestivalListActivity to reach
     * its title bar.
     */
    public interface EditModeListener {
    }

    /**
     * 0 means all, 1 birthday, 2 memory and 3 countdown; any other value loads no data.
     */
    public int type;
    
    public RecyclerView recyclerView;
    public RelativeLayout createLayout;
    public LinearLayout emptyLayout;
    
    public LinearLayout editLayout;
    public TextView selectAllText;
    public TextView deleteText;
    
    public UserFestivalAdapter adapter;

    public EditModeListener listener;
    
    /**
     * The type goes into the arguments so it survives recreation, unlike public fields such as
     * listener.
     */
    public static UserFestivalPageFragment newInstance(int type) {
        UserFestivalPageFragment fragment = new UserFestivalPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void openCreatePage(UserFestivalPageFragment fragment) {
        fragment.openCreatePage();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before the view is built, because onViewCreated, the click handlers and loadData
        // all depend on type.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("arg_type");
        }
        
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        // Called once per created view, and each call adds one entry to the presenter's listener
        // list.
        bindListeners();
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.notepad_fragment_user_festival_all;
    }

    @Override
    public void initView(View v) {
        recyclerView = v.findViewById(R.id.recycler_user_festival);
        createLayout = v.findViewById(R.id.rel_create);
        emptyLayout = v.findViewById(R.id.linear_festival_list_empty);
        
        editLayout = v.findViewById(R.id.linear_edit);
        selectAllText = v.findViewById(R.id.tv_all);
        deleteText = v.findViewById(R.id.tv_del);
    }

    @Override
    public void lazyLoad() {
        loadData();
    }

    @Override
    public void onDataChanged() {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the fragment here balances the add in bindListeners. Without it, a destroyed
        // view would keep getting onDataChanged calls and the next view would be registered a
        // second time.
        FestivalPresenter presenter = FestivalPresenter.getInstance();
        List<FestivalDataListener> listeners = presenter.listeners;
        if (listeners != null && listeners.contains(this)) {
            presenter.listeners.remove(this);
        }
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UserFestivalAdapter();
        adapter.selectionListener = new FestivalEditCallback(UserFestivalPageFragment.this);
        // Taps are ignored in edit mode. Otherwise the tapped entity opens in the create page with
        // page type 1. The tab type maps to the second argument as 3 to 2, 2 to 1, and anything
        // else to 0.
        adapter.setClickListener((data, position) -> {
            if (isEditMode()) {
                return;
            }
            switch (type) {
                case 3: {
                    PageJumpUtils.jumpToFestivalCreate(1, 2, data);
                    break;
                }
                case 2: {
                    PageJumpUtils.jumpToFestivalCreate(1, 1, data);
                    break;
                }
                default: {
                    PageJumpUtils.jumpToFestivalCreate(1, 0, data);
                    break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // This is the first load; lazyLoad and onDataChanged call loadData again later.
        loadData();
    }
    
    @Override
    public void bindListeners() {
        FestivalPresenter presenter = FestivalPresenter.getInstance();
        // The shared list is created on first use.
        if (presenter.listeners == null) {
            presenter.listeners = new ArrayList<>();
        }
        presenter.listeners.add(this);
        // The create row and the empty placeholder both open the create page.
        createLayout.setOnClickListener(view -> openCreatePage());
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCreatePage();
            }
        });
        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.selectAll();
                    // The label follows the adapter's state after selectAll: 取消全选 once everything
                    // is selected, 全选 otherwise.
                    if (adapter.isAllSelected()) {
                        selectAllText.setText("取消全选");
                    } else {
                        selectAllText.setText("全选");
                    }
                }
            }
        });
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FestivalEntity> selected = adapter.selectedItems;
                // The selection is copied into a new list for the presenter before deleteSelected
                // runs. The adapter removal happens even when the selection is null.
                ArrayList<FestivalEntity> ids = new ArrayList<>();
                if (selected != null) {
                    ids.addAll(selected);
                    FestivalPresenter.getInstance().deleteEntities(ids);
                }
                adapter.deleteSelected();
            }
        });
    }
    
    public boolean isEditMode() {
        // False until onViewCreated has built the adapter.
        return adapter != null && adapter.editMode;
    }
    
    /**
     * Toggles the adapter's edit mode, swaps the edit bar with the create row and relabels the
     * activity's title button. Before the adapter exists, it does nothing.
     */
    public void refreshEditMode() {
        if (adapter != null) {
            adapter.toggleEditMode();
            boolean isEdit = adapter.editMode;
            if (isEdit) {
                editLayout.setVisibility(View.VISIBLE);
                createLayout.setVisibility(View.GONE);
            } else {
                editLayout.setVisibility(View.GONE);
                createLayout.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                if (isEdit) {
                    ((UserFestivalListActivity) listener).titleBar.setRightTxt("取消编辑");
                } else {
                    ((UserFestivalListActivity) listener).titleBar.setRightTxt("编辑");
                }
            }
        }
    }
    
    /**
     * Opens the create page in create mode (page type 0, no entity), mapping the tab type the same
     * way as an item tap does.
     */
    public final void openCreatePage() {
        switch (type) {
            case 3: {
                PageJumpUtils.jumpToFestivalCreate(0, 2, null);
                break;
            }
            case 2: {
                PageJumpUtils.jumpToFestivalCreate(0, 1, null);
                break;
            }
            default: {
                PageJumpUtils.jumpToFestivalCreate(0, 0, null);
                break;
            }
        }
    }
    
    public final void updateEmptyState() {
        if (recyclerView == null || emptyLayout == null) return;
        // The list is shown only when the adapter has items. No adapter, zero items or a failed
        // query leave the placeholder visible.
        if (adapter != null && adapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Runs on the main thread with the query result.
     */
    public void onDataLoaded(List<FestivalEntity> list) throws Throwable {
        if (adapter != null) {
            adapter.items = list;
            adapter.replaceItems(list);
        }
        updateEmptyState();
    }
    
    public final void loadData() {
        Observable<List<FestivalEntity>> queryRx = null;
        switch (type) {
            case 0: {
                queryRx = Observable.fromCallable(FestivalPresenter::queryAll);
                break;
            }
            case 1: {
                queryRx = Observable.fromCallable(FestivalPresenter::queryBirthday);
                break;
            }
            case 3: {
                queryRx = Observable.fromCallable(FestivalPresenter::queryCountdown);
                break;
            }
            case 2: {
                queryRx = Observable.fromCallable(FestivalPresenter::queryMemory);
                break;
            }
        }
        // An unknown type leaves queryRx null, so nothing is queried.
        if (queryRx != null) {
            // The callable runs on Schedulers.io() and its result is delivered on the main thread.
            // An error only refreshes the empty state and leaves the adapter's previous items in
            // place.
            queryRx.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDataLoaded, throwable -> updateEmptyState());
        }
    }
}
