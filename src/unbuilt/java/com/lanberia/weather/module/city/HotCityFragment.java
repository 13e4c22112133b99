/*
 * Shows a grid of preset cities to pick from, beneath a line showing the current located city. The
 * list arrives through the fragment arguments in newInstance and is read back in onCreate. In
 * onActivityCreated, refreshLocation fills the location line and the list is then placed into a
 * three-column grid. Tapping a city adds it through CityManager unless it is already there, then
 * leaves the screen via BackNavigator. Location results arrive as LocationEvent messages on
 * EventBus and refresh the location line on success; the subscription is dropped in onDestroyView.
 */
package com.lanberia.weather.module.city;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.weather.R;
import com.lanberia.weather.module.city.adapter.CityAdapter;
import com.lanberia.weather.module.city.bean.AreaInfo;
import com.lanberia.library_base.base.mvp.BaseMvpFragment;
import com.dorromex.baselib.recycler.BaseViewHolder;

import modules.base.lib.util.EventBus;
import modules.base.lib.util.ToastUtils;
import modules.common.utils.collection.ListUtils;
import modules.weather.core.navigation.BackNavigator;
import modules.weather.feature.city.event.LocationEvent;
import modules.weather.feature.city.select.manager.CityManager;
import modules.weather.feature.city.select.manager.model.CityInfo;
import modules.weather.feature.city.select.presenter.HotCityPresenter;
import modules.weather.feature.location.manager.LocationHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 热门城市列表
 */
public class HotCityFragment extends BaseMvpFragment<HotCityPresenter> {
    
    public RecyclerView recyclerHotCity;
    
    public TextView tvLocationCity;
    
    public TextView tvLocationRetry;
    // 热门城市列表
    public List<AreaInfo> cities;
    // adapter
    public CityAdapter cityAdapter;
    
    /**
     * The list is cast to Serializable so it fits into the Bundle. Callers must pass a
     * Serializable implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static HotCityFragment newInstance(List<AreaInfo> hotCities) {
        HotCityFragment citiesFragment = new HotCityFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_city", (Serializable) hotCities);
        citiesFragment.setArguments(bundle);
        return citiesFragment;
    }
    
    /**
     * Reads the located city from CityManager each time it runs. When a city is present, the retry
     * label switches to the relocate text even if the name is empty, which leaves the city line
     * blank. When there is none, the line shows the no-location text and the label asks for a
     * first location request. Must run after initView, since both text views are dereferenced.
     */
    public final void refreshLocation() {
        CityInfo locationInfo = CityManager.getInstance().getLocationCity();
        StringBuilder locationText = new StringBuilder();
        if (locationInfo != null) {
            if (!TextUtils.isEmpty(locationInfo.getName())) {
                locationText.append(locationInfo.getName());
            }
            tvLocationRetry.setText("重新定位");
        } else {
            locationText.append("无定位城市");
            tvLocationRetry.setText("立即定位");
        }
        tvLocationCity.setText(locationText.toString());
        // setOnClickListener replaces any earlier listener, so calling this again after each
        // location event never stacks duplicate location requests.
        tvLocationRetry.setOnClickListener(v -> {
            // 请求定位
            LocationHelper.getInstance().requestLocation(this, true);
        });
    }
    
    /**************************city adapter********************************/
    
    public final void setupAdapter() {
        cityAdapter = new CityAdapter();
        cityAdapter.setClickListener(new BaseViewHolder.ItemClickListener<AreaInfo>() {
            @Override
            public void onItemClick(AreaInfo areaInfo, int position) {
                // A duplicate pick only shows a toast and keeps the screen open. A new city is
                // added before the screen closes, so the addition is already made when the
                // previous screen returns.
                if (CityManager.getInstance().isAdded(areaInfo)) {
                    ToastUtils.showShort("该城市已在列表中～");
                } else {
                    // 加入我的城市
                    CityManager.getInstance().addCity(areaInfo);
                    BackNavigator.getInstance().getCurrent().goBack();
                }
            }
        });
        // Three columns. The lookup below lets items of type 1 stretch across all three spans as a
        // full-width row, while every other item fills one cell. For example, a type-1 item
        // followed by five cities lays out as one full row, then a row of three and a row of two.
        GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 3);
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                AreaInfo model = cityAdapter.getItem(position);
                if (model != null && model.getType() == 1) {
                    return 3;
                }
                return 1;
            }
            
        });
        recyclerHotCity.setLayoutManager(gridManager);
        recyclerHotCity.setAdapter(cityAdapter);
        // An empty or null argument list leaves the adapter empty instead of replacing its items.
        if (!ListUtils.isEmpty(cities)) {
            cityAdapter.replaceItems(cities);
        }
    }
    
    /**
     * The location text comes first and the grid second; both rely on the views bound in initView
     * being set before this callback runs.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 刷新定位
        refreshLocation();
        // city adapter
        setupAdapter();
    }
    
    // region Base
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The unchecked cast assumes the argument holds a List of AreaInfo as written by
        // newInstance. Without arguments, cities stays null and setupAdapter skips filling the
        // grid.
        if (getArguments() != null) {
            cities = (List<AreaInfo>) getArguments().getSerializable("arg_city");
        }
    }
    
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        recyclerHotCity = rootView.findViewById(R.id.recycler_hot_city);
        tvLocationCity = rootView.findViewById(R.id.tv_location_city);
        tvLocationRetry = rootView.findViewById(R.id.tv_location_retry);
    
        tvLocationCity.setSelected(true);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_city;
    }
    
    @Override
    public HotCityPresenter createPresenter() {
        return new HotCityPresenter();
    }
    
    @Override
    public void registerEvents() {
        super.registerEvents();
        // A null event is ignored. A failed one only shows a long toast and keeps the current
        // text. A successful one rereads the city from CityManager rather than from the event.
        EventBus.getInstance().register(this, LocationEvent.class, locationEvent -> {
            if (locationEvent != null) {
                if (locationEvent.isSuccess()) {
                    refreshLocation();
                } else {
                    ToastUtils.showLong("定位失败");
                }
            }
        });
    }
    // endregion
    
    @Override
    public void onDestroyView() {
        // Unregistering here stops location events from reaching refreshLocation once the text
        // views it writes to belong to a destroyed view.
        super.onDestroyView();
        // EventBus注销
        EventBus.getInstance().unregister(this);
    }
    
    @Override
    public void onDestroy() {
        // Adds nothing beyond the base class teardown.
        super.onDestroy();
    }
    
}
