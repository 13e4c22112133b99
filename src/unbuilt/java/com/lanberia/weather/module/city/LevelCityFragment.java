/*
 * Lets the user drill down from a top-level area list through sub-areas and add the area they
 * choose. Levels are kept in levelMap as an ordered stack whose last entry is the level on screen.
 * onCreate pushes the root list. Tapping an area that has a next level shows a loading dialog and
 * asks LevelCityPresenter for its sub-areas, which onSubCitiesLoaded then pushes. A back control
 * on a row pops the last entry, and refreshList always renders whatever entry is last. Picking an
 * area without a next level adds it through CityManager and leaves the screen. The location line
 * and EventBus handling work as in HotCityFragment.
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
import modules.weather.feature.city.select.presenter.LevelCityPresenter;
import modules.weather.feature.city.select.view.LevelCityView;
import modules.weather.feature.location.manager.LocationHelper;
import modules.weather.feature.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 逐级选择城市，从省份到下级城市
 */
public class LevelCityFragment extends BaseMvpFragment<LevelCityPresenter> implements LevelCityView {
    
    public RecyclerView recyclerLevelCity;
    
    public TextView tvLocationCity;
    
    public TextView tvLocationRetry;
    
    /**
     * Insertion order is the navigation order. Each key is the header row for its level and each
     * value is that level's areas; only the last entry is ever displayed. There is no direct
     * accessor for the last entry, so the code walks the whole entry set to reach it.
     */
    public LinkedHashMap<AreaInfo, List<AreaInfo>> levelMap = new LinkedHashMap<>();
    // adapter
    public CityAdapter cityAdapter;
    
    public LoadingDialog loadingDialog;
    
    /**
     * The list becomes the root level. It must be a Serializable List implementation, or the cast
     * throws ClassCastException.
     */
    public static LevelCityFragment newInstance(List<AreaInfo> hotCities) {
        LevelCityFragment citiesFragment = new LevelCityFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_city", (Serializable) hotCities);
        citiesFragment.setArguments(bundle);
        return citiesFragment;
    }
    
    /**
     * Same logic as the hot-city list: it rereads the located city and replaces the retry
     * listener, so repeated calls after location events never stack listeners.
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
                // Rows of type 1 and 2 are headers and ignore taps. An area whose next area type
                // is 1 opens another level; the dialog shows first and stays up until hideLoading
                // or onSubCitiesLoaded closes it. Any other area is treated as final and is either
                // added or reported as a duplicate, the same way as a hot city.
                if (areaInfo.getType() != 2 && areaInfo.getType() != 1) {
                    if (areaInfo.getNextAreaType() == 1) {
                        showDialog();
                        if (presenter != null) {
                            presenter.loadSubCities(areaInfo);
                        }
                    } else {
                        if (CityManager.getInstance().isAdded(areaInfo)) {
                            ToastUtils.showShort("该城市已在列表中～");
                        } else {
                            // 加入我的城市
                            CityManager.getInstance().addCity(areaInfo);
                            BackNavigator.getInstance().getCurrent().goBack();
                        }
                    }
                }
            }
        });
        // 嵌套返回
        cityAdapter.setViewClickListener(new BaseViewHolder.ViewClickListener<AreaInfo>() {
            @Override
            public void onViewClick(View v, AreaInfo areaInfo, int position) {
                // Back pops one level: the loop leaves backEntry on the last entry, which is
                // removed before refreshList renders the new last one. With a root level and one
                // province level, a back tap removes the province and shows the root list again.
                if (v == null) {
                    return;
                }
                int viewId = v.getId();
                if (viewId == R.id.tv_back_level) {
                    Map.Entry<AreaInfo, List<AreaInfo>> backEntry = null;
                    for (Map.Entry<AreaInfo, List<AreaInfo>> entry : levelMap.entrySet()) {
                        backEntry = entry;
                    }
                    if (backEntry != null) {
                        levelMap.remove(backEntry.getKey());
                    }
                    refreshList();
                }
            }
        });
        GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 3);
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                AreaInfo model = cityAdapter.getItem(position);
                // Both header kinds span the full three-column row, while areas take one cell
                // each.
                if (model != null && (model.getType() == 1 || model.getType() == 2)) {
                    return 3;
                }
                return 1;
            }
            
        });
        recyclerLevelCity.setLayoutManager(gridManager);
        recyclerLevelCity.setAdapter(cityAdapter);
        // Renders the root level that onCreate pushed, if there is one.
        refreshList();
    }
    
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
        // The root level is pushed only for a non-empty list. With no arguments or an empty list,
        // levelMap stays empty and nothing is rendered.
        if (getArguments() != null) {
            List<AreaInfo> cities = (List<AreaInfo>) getArguments().getSerializable("arg_city");
            // title
            if (!ListUtils.isEmpty(cities)) {
                // The root key comes from createTitle; refreshList prepends a key as a header only
                // when its getTitle is non-empty.
                AreaInfo title = AreaInfo.createTitle("");
                levelMap.put(title, cities);
            }
        }
    }
    
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        recyclerLevelCity = rootView.findViewById(R.id.recycler_level_city);
        tvLocationCity = rootView.findViewById(R.id.tv_location_city);
        tvLocationRetry = rootView.findViewById(R.id.tv_location_retry);
        tvLocationCity.setSelected(true);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_level_city;
    }
    
    @Override
    public LevelCityPresenter createPresenter() {
        return new LevelCityPresenter();
    }
    
    @Override
    public void registerEvents() {
        super.registerEvents();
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
    
    public final void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
    
    /**
     * Does nothing if the dialog was never created or is already hidden, so both hideLoading and
     * onSubCitiesLoaded can call it freely.
     */
    public final void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    
    /**
     * Renders the last level. The values are copied into a fresh list so that inserting the header
     * does not change the list stored in levelMap. For a level of 5 areas with a titled key, the
     * adapter receives 6 items with the header first. When the map or the copy is empty, the
     * adapter keeps its previous items.
     */
    public final void refreshList() {
        Map.Entry<AreaInfo, List<AreaInfo>> currEntry = null;
        for (Map.Entry<AreaInfo, List<AreaInfo>> entry : levelMap.entrySet()) {
            currEntry = entry;
        }
        if (currEntry != null) {
            List<AreaInfo> tmp = new ArrayList<>();
            tmp.addAll(currEntry.getValue());
            AreaInfo currModel = currEntry.getKey();
            if (currModel != null && !TextUtils.isEmpty(currModel.getTitle())) {
                tmp.add(0, currModel);
            }
            if (!ListUtils.isEmpty(tmp)) {
                cityAdapter.replaceItems(tmp);
            }
        }
    }
    
    /**
     * Presenter callback whose only visible effect is closing the loading dialog.
     */
    @Override
    public void hideLoading() {
        dismissDialog();
    }
    
    @Override
    public void onSubCitiesLoaded(AreaInfo provinceModel, List<AreaInfo> subCities) {
        // The dialog closes whether or not anything arrived. An empty result pushes nothing, so
        // the user stays on the current level. Otherwise the new level is put last, keyed by a
        // level title made from provinceModel, so refreshList shows it and a later back tap pops
        // it.
        dismissDialog();
        if (!ListUtils.isEmpty(subCities)) {
            // 记录当前状态
            AreaInfo currModel = AreaInfo.createLevelTitle(provinceModel);
            levelMap.put(currModel, subCities);
            refreshList();
        }
    }
}
