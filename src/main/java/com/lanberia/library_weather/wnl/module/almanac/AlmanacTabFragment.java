/*
 * Shows the almanac tab as a RecyclerView of typed rows: two fixed rows, plus one ad row when
 * either template ad place is configured. The list is rebuilt when the view is created and
 * whenever the fragment is shown again; later resumes only rebind the existing rows. Destroying
 * the view writes a fresh CalendarDate into the shared AlmanacDateCache, which
 * AlmanacModernDetailActivity reads as the date to show.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.mvp.BaseMvpFragment;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacTabAdapter;

import ui.util.StringUtils;
import app.ad.config.AdConfigManager;
import calendar.date.CalendarDate;
import app.almanac.ui.AlmanacDateCache;
import almanac.base.AlmanacBaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 黄历tab
 */
public class AlmanacTabFragment extends BaseMvpFragment<AlmanacBaseItem> {

    public RecyclerView recycler;
    public AlmanacTabAdapter adapter;
    /**
     * True until the first onResume, which skips rebinding because onViewCreated has just filled
     * the list.
     */
    public boolean firstLoad = true;

    /**
     * 是否显示返回键
     */
    public boolean hasBack = false;
    public RelativeLayout titleBar;

    public ImageView backButton;

    @Override
    public void initViews(View view) {
        recycler = view.findViewById(R.id.recycler_almanac);

        // title bar
        titleBar = view.findViewById(R.id.rel_title_bar);
        backButton = view.findViewById(R.id.img_back);
        ImageView titleAdView = view.findViewById(R.id.img_title_ad);

        if (getArguments() != null) {
            // Without arguments hasBack stays false and the title bar keeps its layout visibility.
            hasBack = getArguments().getBoolean("arg_has_back", false);
            if (hasBack) {
                titleBar.setVisibility(View.VISIBLE);
            } else {
                titleBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_almanac;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 初始化
        AlmanacDateCache dateCache = AlmanacDateCache.getInstance();
        // Resets the shared cached date to a new CalendarDate, so the next reader of
        // AlmanacDateCache does not get the date left here.
        dateCache.saveAlmanacDate(dateCache.almanacDate = new CalendarDate());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Acts only on becoming visible: it rebuilds the rows and returns to the top, while hiding
        // does nothing.
        if (!hidden) {
            refreshList();
            if (recycler != null) {
                recycler.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Later resumes rebind the current rows without rebuilding them.
        if (!firstLoad) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            firstLoad = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // recycler and hasBack must already be set by initViews, since recycler is used below
        // without a null check.
        if (hasBack && getView() != null) {
            StringUtils.initStatusBar(ImmersionBar.with(getActivity()).statusBarView(getView().findViewById(R.id.wnl_status_bar_view)), R.color.transparent, false, 0f);
        }
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AlmanacTabAdapter();
        recycler.setAdapter(adapter);
        refreshList();
    }

    @Override
    public void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button sits in the title bar, which is visible only when hasBack is true.
                getActivity().finish();
            }
        });
    }

    /**
     * 刷新黄历列表
     */
    public final void refreshList() {
        List<AlmanacTabAdapter.AlmanacTabItem> dataList = new ArrayList<>();
        AlmanacTabAdapter.AlmanacTabItem tabItem = new AlmanacTabAdapter.AlmanacTabItem();
        // Rows differ only by viewType; 1001 and 1005 are always present, in that order.
        tabItem.viewType = 1001;
        dataList.add(tabItem);

        AlmanacTabAdapter.AlmanacTabItem warmItem = new AlmanacTabAdapter.AlmanacTabItem();
        warmItem.viewType = 1005;
        dataList.add(warmItem);

        // 模板广告
        boolean hasAd1 = AdConfigManager.INSTANCE.getAdPlace("10016templateVTYM") != null;
        // One ad row is added if either template place is configured, which gives two or three
        // rows in total.
        if (hasAd1 || AdConfigManager.INSTANCE.getAdPlace("10016templateWWLS") != null) {
            AlmanacTabAdapter.AlmanacTabItem adItem = new AlmanacTabAdapter.AlmanacTabItem();
            // 类型: 广告
            adItem.viewType = 1002;
            dataList.add(adItem);
        }

        // While adapter is still null the built list is dropped.
        if (adapter != null) {
            adapter.replaceItems(dataList);
        }
    }
}
