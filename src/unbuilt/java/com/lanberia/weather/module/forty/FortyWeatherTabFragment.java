/*
 * Displays a city header and a pull-to-refresh list of tab items whose data comes from
 * FortyTabPresenter. onViewReady finds the views; onViewCreated builds the adapter, fills the
 * header and status bar, then asks the presenter to load. The presenter answers through the
 * FortyTabView callbacks at the end of the class. When the fragment is shown again after being
 * hidden it re-reads the city and status bar and tells the presenter, and onDestroyView releases
 * the presenter.
 */
package com.lanberia.weather.module.forty;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.weather.R;
import com.lanberia.weather.module.forty.adapter.FortyTabAdapter;
import com.lanberia.weather.module.forty.adapter.viewholder.BaseFortyViewHolder;
import com.lanberia.weather.module.forty.adapter.viewholder.FortyCalendarViewHolder;
import com.lanberia.weather.module.forty.bean.FortyBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanberia.library_base.base.mvp.BaseMvpFragment;

import lib.weather.core.module.city.manager.CityManager;
import lib.weather.core.module.city.manager.bean.CityInfo;
import lib.weather.core.module.forty.presenter.FortyTabPresenter;
import lib.weather.core.module.forty.view.FortyTabView;

import java.util.List;

public class FortyWeatherTabFragment extends BaseMvpFragment<FortyTabPresenter> implements FortyTabView {

    public SmartRefreshLayout refreshLayout;
    public ImageView locationIcon;
    public TextView locationTitle;

    public RecyclerView recyclerView;

    public FortyTabAdapter adapter;

    public static FortyWeatherTabFragment newInstance() {
        Bundle bundle = new Bundle();
        FortyWeatherTabFragment fragment = new FortyWeatherTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public FortyTabPresenter createPresenter() {
        return new FortyTabPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_forty;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        refreshLayout = view.findViewById(R.id.refresh_layout_forty_tab);
        locationIcon = view.findViewById(R.id.img_location);
        locationTitle = view.findViewById(R.id.tv_location_title);
        recyclerView = view.findViewById(R.id.recycler_forty);
    }

    @Override
    public void initData() {
        super.initData();
        // Uses refreshLayout, so it relies on onViewReady having found it. Pulling the list calls
        // presenter.refreshData; the null check is there because the lambda may run at any later
        // time.
        refreshLayout.G(refreshLayout -> {
            if (presenter != null) {
                presenter.refreshData();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapter and header are set up before loadData so results coming back from the presenter
        // find an adapter to fill.
        setupRecycler();
        updateLocation();

        setupStatusBar();

        if (presenter != null) {
            presenter.loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible matters. The city is re-read from CityManager so the header
        // matches the city that is current now, and the status bar is applied again for this tab.
        if (!hidden) {
            // 更新城市
            updateLocation();
            // 更新状态栏颜色
            setupStatusBar();

            if (presenter != null) {
                presenter.onTabShown();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Tied to the view, not the fragment; the view callbacks below still null-check
            // adapter and refreshLayout before use.
            presenter.release();
        }
    }

    public final void setupRecycler() {
        refreshLayout.C(false);
        // The provider hands out the child fragment manager, so fragments created by calendar view
        // holders are nested in this fragment and follow its lifecycle.
        adapter = new FortyTabAdapter(new FortyCalendarViewHolder.FragmentManagerProvider() {
            @Override
            public FragmentManager getFragmentManager() {
                return getChildFragmentManager();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Ad slots in the list are filled by forwarding the activity and the two containers to
        // presenter.loadAd; nothing is loaded while the presenter is null.
        adapter.setAdBinder(new BaseFortyViewHolder.FortyAdBinder() {
            @Override
            public void bindAd(FortyTabAdapter.FortyTabItem tabItem, ViewGroup fortyAdTitle, ViewGroup fortyAdContainer) {
                if (presenter != null) {
                    presenter.loadAd(getActivity(), "", fortyAdTitle, fortyAdContainer);
                }
            }
        });
    }

    public final void setupStatusBar() {
        // getView() is null before the view exists and after it is destroyed, so onHiddenChanged
        // can call this at any time without failing.
        if (getView() != null) {
            ImmersionBar.with(getActivity())
                    .statusBarView(getView().findViewById(R.id.weather_status_bar_view))
                    .statusBarColor(com.lanberia.weather.R.color.transparent)
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0)
                    .init();
        }
    }

    public final void updateLocation() {
        // A null current city leaves the header unchanged; the location icon shows only when
        // isLocation() is true, and a null name keeps the previous text.
        CityInfo cityInfo = CityManager.getInstance().getCurrentCity();
        if (cityInfo != null) {
            locationIcon.setVisibility(cityInfo.isLocation() ? View.VISIBLE : View.GONE);
            if (cityInfo.getCityName() != null) {
                locationTitle.setText(cityInfo.getCityName());
            }
        }
    }

    @Override
    public void onFortyDataLoaded(FortyBean fortyBean, List<FortyTabAdapter.FortyTabItem> fortyItemList) {
        if (adapter != null) {
            adapter.replaceItems(fortyItemList);
        }
        if (refreshLayout != null) {
            refreshLayout.r();
        }
    }

    @Override
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.r();
        }
    }
}
