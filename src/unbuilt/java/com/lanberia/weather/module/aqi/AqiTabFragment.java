/*
 * Shows the AQI list for the current city and acts as the view side of AqiTabPresenter. Views are
 * found in initView, and onActivityCreated wires the adapter, pull-to-refresh and ad callbacks
 * before the first load. The presenter answers through showAqiList, updateBackground and
 * onLoadFailed. Showing the fragment again after it was hidden scrolls to the top, reloads and
 * reapplies the status bar, and destroying the view also destroys the presenter.
 */
package com.lanberia.weather.module.aqi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.weather.R;
import com.lanberia.weather.module.aqi.adapter.AqiListAdapter;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanberia.library_base.base.mvp.BaseMvpFragment;

import shared.weather.lib.feature.aqi.presenter.AqiTabPresenter;
import shared.weather.lib.feature.aqi.view.IAqiTabView;
import shared.weather.lib.feature.city.manager.CityManager;
import shared.weather.lib.feature.city.manager.model.CityInfo;
import shared.weather.lib.util.WeatherBgUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * aqi的tab页
 */
public class AqiTabFragment extends BaseMvpFragment<AqiTabPresenter> implements IAqiTabView {

    public LinearLayout rootLayout;

    public RecyclerView recyclerView;

    public TextView cityTitle;

    public SmartRefreshLayout refreshLayout;

    /**
     * aqi列表adapter
     */
    public AqiListAdapter adapter;


    public static AqiTabFragment newInstance() {
        return new AqiTabFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_aqi_tab;
    }

    @Override
    public void initView(@NonNull View view) {
        super.initView(view);

        refreshLayout = view.findViewById(R.id.refresh_layout_aqi);
        recyclerView = view.findViewById(R.id.recycler_aqi);
        cityTitle = view.findViewById(R.id.tv_city_title);
        rootLayout = view.findViewById(R.id.root_aqi);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The adapter and listeners are set before refreshData runs at the end, so the presenter's
        // first answer already finds an adapter.
        adapter = new AqiListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        refreshLayout.C(false);
        // A pull to refresh asks the presenter to refresh; because the presenter is null-checked,
        // a pull with no presenter does nothing.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    presenter.refresh();
                }
            }
        });


        // Ad requests from list items go to the presenter with the host activity, the model's ad
        // place id and the two group values; a null model is ignored.
        adapter.setListener((model, adGroup, adSubGroup) -> {
            if (model == null) {
                return;
            }
            if (presenter != null) {
                presenter.loadAd(getActivity(), model.getAdPlaceId(), adGroup, adSubGroup);
            }
        });


        this.refreshData();
        this.initStatusBar();

    }

    @Override
    public AqiTabPresenter createPresenter() {
        return new AqiTabPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible; hiding it changes nothing here.
        if (!hidden) {
            // 回到顶部
            recyclerView.scrollToPosition(0);
            // 展示当前aqi
            this.refreshData();

            this.initStatusBar();
        }
    }


    /**
     * 根据数值设置背景
     */
    @Override
    public void updateBackground(float by) {
        // WeatherBgUtil picks the background resource from the value the presenter passes.
        rootLayout.setBackgroundResource(WeatherBgUtil.getBackgroundRes(by));
    }

    @Override
    public void onLoadFailed() {
        // A failure passes false to u, while showAqiList passes true before replacing the items,
        // so each load outcome reaches the refresh layout.
        refreshLayout.u(false);
    }


    /**
     * 刷新数据
     */
    public final void refreshData() {

        CityInfo cityInfo = CityManager.getInstance().getCurrentCity();
        // A missing city or empty name clears the title, but the presenter is still asked to load.
        if (cityInfo == null || TextUtils.isEmpty(cityInfo.getCityName())) {
            cityTitle.setText("");
        } else {
            cityTitle.setText(cityInfo.getCityName());
        }

        if (presenter != null) {
            presenter.loadData();
        }


    }

    /**
     * 初始化状态栏
     */
    public final void initStatusBar() {
        // getView is null before the view exists or after it is destroyed, and in that case the
        // status bar is left alone.
        if (getView() != null) {
            ImmersionBar.with(getActivity())
                    .statusBarView(getView().findViewById(R.id.weather_status_bar_view))
                    .statusBarColor(R.color.transparent)  // 状态栏底色
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0F)
                    .init();
        }

    }

    @Override
    public void showAqiList(List<BaseWeatherModel> data) {
        refreshLayout.u(true);
        if (adapter != null) {
            adapter.replaceItems(data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
