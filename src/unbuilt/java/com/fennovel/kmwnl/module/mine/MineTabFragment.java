/*
 * Builds the 我的 tab as a RecyclerView of typed rows and keeps it in step with account, theme,
 * tool, tab and notepad events. Listeners are registered on the manager singletons in onCreateView
 * and removed in onDestroyView, so callbacks arrive only while the view exists. onViewCreated sets
 * up the status bar, creates the adapter and fills it through loadTabs. Later logins, logouts and
 * returns to visibility rebuild the row list, while update and refresh callbacks only redraw the
 * rows already there.
 */
package com.fennovel.kmwnl.module.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dongchu.purerl.R;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_uc.uc.bean.UserBean;
import com.fennovel.kmwnl.module.mine.adapter.MineTabAdapter;
import com.dorromex.baselib.base.BaseFragment;

import app.ad.config.AdConfigManager;
import app.user.UserManager;
import app.user.listener.ThemeListener;
import app.user.listener.UserListener;
import lib.module.calendar.DataRepository;
import lib.module.calendar.data.festival.TabListener;
import lib.module.calendar.data.festival.TabManager;
import lib.module.calendar.data.notepad.ToolListener;
import lib.module.calendar.data.notepad.ToolManager;
import lib.module.calendar.data.todo.NotepadListener;
import lib.module.calendar.data.todo.NotepadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 *
 */
public class MineTabFragment extends BaseFragment implements UserListener, ThemeListener, TabListener, ToolListener, NotepadListener {

    /**
     * Looked up in onViewReady. initRecyclerView uses it without a null check, so it must be
     * assigned before that call.
     */
    public RecyclerView recyclerView;
    /**
     * Stays null until initRecyclerView runs, which is why every callback checks it before
     * touching the list.
     */
    public MineTabAdapter adapter;

    public static MineTabFragment newInstance() {
        Bundle args = new Bundle();
        MineTabFragment fragment = new MineTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_mine_wnl;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        recyclerView = view.findViewById(R.id.recycler_mine_tab);
    }

    @Override
    public void onAccountEvent(String event) {

    }

    @Override
    public void onUserLogin(UserBean userBean) {
        loadTabs();
    }

    @Override
    public void onUserUpdate(UserBean userBean) {
        // A profile update does not change which rows exist, so a redraw is enough and loadTabs is
        // not needed.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUserLogout() {
        // Logout changes whether the ad row qualifies, so the list is rebuilt rather than just
        // redrawn.
        loadTabs();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens before the view is inflated and is paired with removal in
        // onDestroyView. A callback that arrives before initRecyclerView finds adapter null and is
        // dropped.
        UserManager.getInstance().addUserListener(this);
        UserManager.getInstance().addThemeListener(this);
        ToolManager.getInstance().addToolListener(this);
        TabManager.getInstance().addTabListener(this);
        NotepadManager.getInstance().addNotepadListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 注销监听
        UserManager.getInstance().removeUserListener(this);
        UserManager.getInstance().removeThemeListener(this);
        ToolManager.getInstance().removeToolListener(this);
        TabManager.getInstance().removeTabListener(this);
        NotepadManager.getInstance().removeNotepadListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 处于显示状态
        if (!hidden) {
            initStatusBar();
            // Coming back into view asks the user manager to refresh and rebuilds the rows, since
            // the login state or the ad switch may have changed while the tab was hidden.
            UserManager.getInstance().refresh();
            loadTabs();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStatusBar();
        initRecyclerView();
        DataRepository.getInstance().refreshData();
    }

    public final void initStatusBar() {
        // The status bar spacer is found inside the fragment's view, so with no view there is
        // nothing to size.
        if (null == getView()) {
            return;
        }
        ImmersionBar.with(getActivity())
                .statusBarView(getView().findViewById(R.id.status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0.0f)
                .init();
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MineTabAdapter();
        recyclerView.setAdapter(adapter);
        loadTabs();
    }

    /**
     * Always produces the user row first and the tools row second. The tools ad row is added third
     * only when the user is not logged out and the ad switch is on. For example, a logged-out user
     * gets two rows, and a logged-in user with the switch on gets three.
     */
    public final void loadTabs() {
        List<MineTabAdapter.MineTabItem> items = new ArrayList<>();
        MineTabAdapter.MineTabItem userItem = new MineTabAdapter.MineTabItem();
        userItem.setType(MineTabAdapter.MINE_TAB_USER);
        items.add(userItem);

        MineTabAdapter.MineTabItem toolsItem = new MineTabAdapter.MineTabItem();
        toolsItem.setType(MineTabAdapter.MINE_TAB_TOOLS);
        items.add(toolsItem);

        if (!UserManager.getInstance().isLogout() && AdConfigManager.getInstance().isSwitchOn("10016template5SYP")) {
            MineTabAdapter.MineTabItem toolsAdItem = new MineTabAdapter.MineTabItem();
            toolsAdItem.setType(MineTabAdapter.MINE_TAB_TOOLS_AD);
            items.add(toolsAdItem);
        }

        // When this runs before initRecyclerView, the built list is discarded. initRecyclerView
        // calls loadTabs itself once the adapter exists.
        if (null != adapter) {
            adapter.replaceItems(items);
        }
    }

    @Override
    public void onRefreshAds() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshTools() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshNotepad() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

}
