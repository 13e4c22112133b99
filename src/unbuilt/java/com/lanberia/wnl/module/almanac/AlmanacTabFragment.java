/*
 * Shows a vertical list of almanac sections under a header that holds an operation image and a
 * back-to-today button. loadTabs builds the section list from ad configuration. It runs once when
 * the activity is created, through initRecycler, and again each time the fragment is unhidden.
 * onResume only redraws the existing items, and only after the first resume. The today button and
 * the TabChangeEvent subscription both work on AlmanacState's selected day. A click resets that
 * day, hides the button and posts an event, and incoming events that are not ignored re-check the
 * button.
 */
package com.lanberia.wnl.module.almanac;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.almanac.adapter.AlmanacTabAdapter;
import com.lanberia.library_base.base.mvp.BaseMvpFragment;

import lib.base.common.utils.ImageLoader;
import lib.base.common.utils.EventDispatcher;
import lib.support.collection.util.ListUtils;
import lib.ads.core.request.click.AdClickTracker;
import lib.ads.core.config.AdConfigManager;
import lib.calendar.account.user.UserManager;
import lib.calendar.almanac.event.TabChangeEvent;
import lib.calendar.almanac.state.select.AlmanacState;
import lib.calendar.almanac.state.select.presenter.AlmanacPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * TAB-顶部老黄历
 *
 */
public class AlmanacTabFragment extends BaseMvpFragment<AlmanacPresenter> {

    /**
     * 首页导航栏-活动位广告展示栏
     */
    public ImageView titleAdView;

    /**
     * 回到日历-今天
     */
    public ImageView todayView;

    /**
     * RecyclerView
     */
    public RecyclerView recyclerView;

    /**
     * Adapter
     */
    public AlmanacTabAdapter adapter;

    /**
     * 是否是第一次Resume
     */
    public boolean firstResume = true;

    /**
     * 刷新今天的显示隐藏
     */
    public static void refreshToday(
            AlmanacTabFragment almanacTabFragment
    ) {
        // Static entry point that delegates to the instance. It needs a fragment whose view is
        // already initialised, because todayView is used without a null check.
        almanacTabFragment.updateTodayVisibility();
    }

    /**
     * 构建-AlmanacTabFragment的实例
     */
    public static AlmanacTabFragment newInstance() {
        return new AlmanacTabFragment();
    }

    /**
     * 确保View的初始化
     */
    public final void ensureViewReady() {
        if (getView() == null) {
            // 当前TAB未初始化
            return;
        }
    }

    /**
     * Needs initView to have assigned recyclerView first. The adapter is created before loadTabs
     * is called, so this is the first loadTabs call whose list actually reaches an adapter.
     */
    public final void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        adapter = new AlmanacTabAdapter();
        recyclerView.setAdapter(adapter);
        // 刷新数据
        loadTabs();
    }

    @Override
    public AlmanacPresenter createPresenter() {
        return new AlmanacPresenter();
    }

    /**
     * Rebuilds the whole list on each call and replaces the adapter contents, so repeated calls
     * never duplicate entries. The order is fixed: 1001 and 1005 always come first, then 1002,
     * 1003 and 1004 are appended only when their checks pass. For example, with only the second ad
     * place enabled and operation data present, the list is 1001, 1005, 1003, 1004.
     */
    public final void loadTabs() {
        List<AlmanacTabAdapter.TabItem> items = new ArrayList<>();
        AlmanacTabAdapter.TabItem almanacItem = new AlmanacTabAdapter.TabItem();
        almanacItem.setViewType(1001);
        items.add(almanacItem);

        AlmanacTabAdapter.TabItem zxItem = new AlmanacTabAdapter.TabItem();
        zxItem.setViewType(1005);
        items.add(zxItem);

        // 按广告位配置追加Tab
        if (AdConfigManager.getInstance().isAdPlaceEnabled("10016templateVTYM")) {
            AlmanacTabAdapter.TabItem extraItem = new AlmanacTabAdapter.TabItem();
            extraItem.setViewType(1002);
            items.add(extraItem);
        }

        if (AdConfigManager.getInstance().isAdPlaceEnabled("10016templateWWLS")) {
            AlmanacTabAdapter.TabItem extraItem = new AlmanacTabAdapter.TabItem();
            extraItem.setViewType(1003);
            items.add(extraItem);
        }

        // 有运营位数据时追加Tab
        if (!ListUtils.isEmpty(AdConfigManager.getInstance().getOperationData(""))) {
            AlmanacTabAdapter.TabItem extraItem = new AlmanacTabAdapter.TabItem();
            extraItem.setViewType(1004);
            items.add(extraItem);
        }
        // Before initRecycler has run the adapter is null, and the list built above is dropped.
        if (adapter != null) {
            adapter.replaceItems(items);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_almanac;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        recyclerView = view.findViewById(R.id.recycler_almanac);
        titleAdView = view.findViewById(R.id.img_title_ad);
        todayView = view.findViewById(R.id.img_today);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // A null event or one marked as ignored leaves the today button unchanged.
        EventDispatcher.getInstance().subscribe(this, TabChangeEvent.class, tabChangeEvent -> {
            if (tabChangeEvent != null && !tabChangeEvent.isIgnored()) {
                updateTodayVisibility();
            }
        });
        // The order matters: the selected day is reset before refreshToday, so the visibility
        // check sees the reset state, and only then are other listeners notified through the
        // event.
        todayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 重置选中日期
                AlmanacState.getInstance().resetSelectedDay();
                // 刷新按钮显示
                refreshToday(AlmanacTabFragment.this);
                // 发送切换事件
                EventDispatcher.getInstance().post(new TabChangeEvent(2));
            }
        });
    }

    /**
     * 更新Tab-右上角广告位
     */
    public final void updateTitleAd() {
        // Called from onResume and onHiddenChanged; this check covers calls made before initView
        // has assigned the view.
        if (titleAdView == null) {
            return;
        }
        if (UserManager.getInstance().isAdFree()) {
            // 免广告时隐藏广告位
            titleAdView.setVisibility(View.GONE);
        } else {
            List<DTOAdConfig.DTOOperationData> operationDataList = AdConfigManager.getInstance().getOperationData("");
            // Only the first operation entry is shown. The click listener captures that entry, so
            // each refresh replaces the listener with one for the current first item. A null or
            // empty list hides the view.
            if (operationDataList != null && operationDataList.size() > 0) {
                titleAdView.setVisibility(View.VISIBLE);
                DTOAdConfig.DTOOperationData operationData = operationDataList.get(0);
                ImageLoader.load(titleAdView, operationData.getImgUrl());
                titleAdView.setOnClickListener(v -> {
                    AdClickTracker.getInstance().onAdClick(operationData);
                });
            } else {
                titleAdView.setVisibility(View.GONE);
            }
        }
    }

    public final void updateTodayVisibility() {
        // The button is hidden exactly when AlmanacState reports today as the selected day, and
        // shown otherwise.
        boolean selectedDay = AlmanacState.getInstance().isTodaySelected();
        todayView.setVisibility(selectedDay ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 确保View初始化
        ensureViewReady();
        // recycler
        initRecycler();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the selection here means a recreated view starts from the reset day rather than
        // the day chosen before.
        AlmanacState.getInstance().resetSelectedDay();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again it refreshes the header ad, rebuilds the list so
        // that changed ad configuration or operation data shows up, and jumps back to the first
        // item.
        if (!hidden) {
            // 确保View初始化
            ensureViewReady();
            // 广告位更新
            updateTitleAd();
            // 刷新数据
            loadTabs();
            // 滚动到顶部
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 广告位更新
        updateTitleAd();
        // The first resume follows onActivityCreated, which has already filled the adapter, so
        // only later resumes redraw. The redraw keeps the current items; it does not rebuild them
        // the way loadTabs does.
        if (!firstResume) {
            // 非首次恢复时刷新列表
            if (adapter != null) {
                adapter.
                        // 刷新数据
                                notifyDataSetChanged();
            }
        } else {
            //只有第一次会被执行，以后就不会再执行了
            firstResume = false;
        }
    }
}
