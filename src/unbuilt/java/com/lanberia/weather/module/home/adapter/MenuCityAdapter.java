/*
 * Binds the menu's city list as three row kinds, chosen by each item's view type: a city row with
 * its cached weather, a location entry that starts positioning when tapped, and an add-city entry
 * that opens the add-city page. The adapter owns one edit-mode flag. Toggling it rebinds every
 * row, and each bind first copies the flag into the holder, so bindData can swap the weather
 * summary for a delete icon and highlight the selected city. Icon and temperature are read from
 * WeatherCacheManager by city id at bind time; they are not stored on the item.
 */
package com.lanberia.weather.module.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanberia.weather.R;
import com.lanberia.weather.module.weather.bean.WeatherCityListBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import app.weather.core.feature.city.manage.CityManager;
import app.weather.core.feature.city.manage.model.CityInfo;
import app.weather.core.feature.menu.list.model.MenuCityItem;
import app.weather.core.feature.weather.cache.WeatherCacheManager;
import app.weather.core.res.WeatherIconMapper;
import app.weather.core.service.location.LocationHelper;

public class MenuCityAdapter extends BaseAdapter<MenuCityItem, MenuCityAdapter.BaseMenuCityViewHolder> {
    /**
     * Shared edit flag. Holders only get a copy in onBindViewHolder, so if this field is assigned
     * directly without a rebind, visible rows keep showing the old mode.
     */
    public boolean editMode;

    /**
     * Flips the flag and rebinds every row, because a holder learns the mode only when it is
     * bound.
     */
    public void toggleEditMode() {
        editMode = !editMode;
        this.notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMenuCityViewHolder holder, int position) {
        // Set before the base binding, so the holder already carries the current mode when its
        // data is bound.
        holder.setEditMode(editMode);
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public BaseMenuCityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseMenuCityViewHolder viewHolder = null;
        // View types come from MenuCityItem.getViewType: 1 is a city row, 3 is the location entry
        // and 2 is the add-city entry.
        switch (viewType) {
            case 1:
                View dataView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_holder_menu_city, parent, false);
                viewHolder = new MenuCityViewHolder(dataView);
                break;
            case 3: {
                View addCityView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_holder_menu_city_location, parent, false);
                viewHolder = new MenuCityLocationViewHolder(addCityView);
                break;
            }
            case 2: {
                View addCityView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_holder_menu_add_city, parent, false);
                viewHolder = new MenuAddCityViewHolder(addCityView);
                break;
            }
        }
        return viewHolder;
    }

    /**
     * Does nothing when edit mode is already off, so callers need not check the flag first.
     */
    public void exitEditMode() {
        if (editMode) {
            toggleEditMode();
        }
    }

    @Override
    public int getItemViewType(int position) {
        MenuCityItem item = getItem(position);
        // A null item falls back to type 1, the city row.
        return item != null ? item.getViewType() : 1;
    }

    public static class MenuCityViewHolder extends BaseMenuCityViewHolder {
        public TextView cityNameText;
        public ImageView locationIcon;
        public ImageView deleteIcon;
        public LinearLayout weatherLayout;
        public ImageView weatherIcon;
        public TextView temperatureText;

        public MenuCityViewHolder(@NonNull View itemView) {
            super(itemView);
            cityNameText = itemView.findViewById(R.id.tv_city_name);
            cityNameText.setSelected(true);
            locationIcon = itemView.findViewById(R.id.img_city_location);
            deleteIcon = itemView.findViewById(R.id.img_weather_del);
            weatherLayout = itemView.findViewById(R.id.linear_weather);
            weatherIcon = itemView.findViewById(R.id.img_city_weather);
            temperatureText = itemView.findViewById(R.id.tv_city_temperature);
        }

        @Override
        public void bindData(MenuCityItem data, int position) {
            if (data != null && data.getCityInfo() != null) {
                CityInfo cityInfo = data.getCityInfo();
                locationIcon.setVisibility(cityInfo.isLocation() ? View.VISIBLE : View.GONE);
                // Only the selected city, and only in edit mode, gets the gradient. Every other
                // case sets transparent explicitly because holders are reused across cities.
                if (cityInfo.isSelected()) {
                    if (editMode) {
                        itemView.setBackgroundResource(R.drawable.shape_gradient_item_bg_horizontal);
                    } else {
                        itemView.setBackgroundResource(R.color.transparent);
                    }
                } else {
                    itemView.setBackgroundResource(R.color.transparent);
                }
                setText2(cityNameText, cityInfo.getName());
                // Edit mode swaps the weather summary for the delete icon.
                if (editMode) {
                    deleteIcon.setVisibility(View.VISIBLE);
                    weatherLayout.setVisibility(View.GONE);
                } else {
                    deleteIcon.setVisibility(View.GONE);
                    weatherLayout.setVisibility(View.VISIBLE);
                }
                // 城市天气
                WeatherCityListBean.WeatherCityBean weatherCityBean = WeatherCacheManager.getInstance().getWeather(cityInfo.getId());
                // Lookup is by city id. When the cache has no entry, the icon and temperature
                // views are cleared in this bind.
                if (weatherCityBean != null) {
                    weatherIcon.setImageResource(WeatherIconMapper.toIconRes(weatherCityBean.getWeatherCode()));
                    // The int casts truncate toward zero. A low of 12.7 and a high of 20.3 give
                    // "12~20°", and a low of -3.6 gives -3.
                    int minTem = (int) weatherCityBean.getTempLow();
                    int maxTem = (int) weatherCityBean.getTempHigh();
                    String temText = minTem + "~" + maxTem + "°";
                    temperatureText.setText(temText);
                } else {
                    weatherIcon.setImageDrawable(null);
                    temperatureText.setText("");
                }
                bindViewClick(deleteIcon, data, position);
            }
        }
    }

    public static class MenuCityLocationViewHolder extends BaseMenuCityViewHolder {
        public MenuCityLocationViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(MenuCityItem data, int position) {

        }

        @Override
        public void onItemClick(MenuCityItem data, int position) {
            super.onItemClick(data, position);
            // Tapping starts location with true as the second argument. The itemView's context
            // must be a FragmentActivity, or the cast throws.
            LocationHelper.getInstance().startLocation((FragmentActivity) itemView.getContext(), true);
        }
    }

    public static class MenuAddCityViewHolder extends BaseMenuCityViewHolder {
        public MenuAddCityViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(MenuCityItem data, int position) {

        }

        @Override
        public void onItemClick(MenuCityItem data, int position) {
            super.onItemClick(data, position);
            // Runs the base click handling first, then opens the add-city page through
            // CityManager.
            CityManager.getInstance().openAddCityPage();
        }

    }

    /**
     * Common base that lets the adapter push editMode into any row type. The location and add-city
     * rows never read it.
     */
    public static abstract class BaseMenuCityViewHolder extends BaseViewHolder<MenuCityItem> {
        /**
         * Copy of the adapter's flag, refreshed on every bind.
         */
        public boolean editMode;

        public BaseMenuCityViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }
    }
}
