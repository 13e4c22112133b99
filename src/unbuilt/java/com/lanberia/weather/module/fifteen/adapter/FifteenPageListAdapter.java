/*
 * Drives the fifteen-day page's vertical list of BaseWeatherModel items, choosing a holder for
 * each model by its item type. Type 1000 is the header, 1001 is the hourly strip and 1003 is the
 * transparent ad. Each ad holder receives the current AdRenderer when it is created, so
 * setListener has to run before those holders are made.
 */
package com.lanberia.weather.module.fifteen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanberia.weather.R;
import com.lanberia.weather.module.fifteen.adapter.viewholder.FifteenHour24ViewHolder;
import com.lanberia.weather.module.fifteen.adapter.viewholder.HeaderFifteenViewHolder;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.adapter.viewholder.AdViewHolder;
import com.lanberia.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;
import com.dorromex.baselib.recycler.BaseAdapter;

/**
 * 15日天气页面的列表
 *
 */

public class FifteenPageListAdapter extends BaseAdapter<BaseWeatherModel, BaseWeatherViewHolder> {

    public BaseWeatherViewHolder.AdRenderer listener;

    @NonNull
    @Override
    public BaseWeatherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Types other than 1000, 1001 and 1003 reach the default branch and leave this null. That
        // includes the 0 that getItemViewType returns for a missing item.
        BaseWeatherViewHolder baseWeatherViewHolder = null;
        View view;
        switch (viewType) {
            case 1000:
                // 15日头
                view = layoutInflater.inflate(R.layout.view_holder_fifteen_header, parent, false);
                baseWeatherViewHolder = new HeaderFifteenViewHolder(view);
                break;

            case 1001:
                // 24 小时天气
                view = layoutInflater.inflate(R.layout.view_holder_24_hour_fifteen, parent, false);
                baseWeatherViewHolder = new FifteenHour24ViewHolder(view);
                break;

            case 1003:
                // 透明广告
                view = layoutInflater.inflate(R.layout.view_holder_weather_ad_transpant, parent, false);
                baseWeatherViewHolder = new AdViewHolder(view);
                // Ad holders get the listener only here, when they are created. setListener
                // replaces only this field and does not reach holders that already exist.
                baseWeatherViewHolder.setAdRenderer(listener);
                break;

            default:
                break;
        }
        return baseWeatherViewHolder;
    }

    public void setListener(BaseWeatherViewHolder.AdRenderer listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a null entry at this position yields type 0 instead of throwing.
        if (items != null && items.get(position) != null) {
            return items.get(position).getItemType();
        }
        return 0;
    }
}
