/*
 * Shows the daily air quality forecast as a horizontal list. The constructor creates one
 * AqiFifteenDayAdapter and attaches it with a horizontal LinearLayoutManager. Each bind then
 * passes the bean's day list to that same adapter instead of building a new one.
 */
package com.lanberia.weather.module.aqi.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.weather.R;
import com.lanberia.weather.module.aqi.adapter.AqiFifteenDayAdapter;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;

/**
 * 每日空气质量
 */
public class AqiDayViewHolder extends BaseWeatherViewHolder {

    /**
     * 每天空气质量
     */
    public RecyclerView dayList;
    public AqiFifteenDayAdapter dayAdapter;

    public AqiDayViewHolder(@NonNull View itemView) {
        super(itemView);
        dayList = itemView.findViewById(R.id.recycler_aqi_day);

        dayAdapter = new AqiFifteenDayAdapter();
        dayList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        dayList.setAdapter(dayAdapter);
    }

    @Override
    public void bindModel(BaseWeatherModel model, int checkedLocation) {
        // When the model or bean is null the bind is skipped, so the adapter keeps the items from
        // the previous bind.
        if (model == null || model.getAqiBean() == null) {
            return;
        }

        dayAdapter.replaceItems(model.getAqiBean().getAqiDays());
    }
}
