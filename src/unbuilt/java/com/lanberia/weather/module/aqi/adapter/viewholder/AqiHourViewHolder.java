/*
 * Shows hourly air quality as a horizontal list. The constructor creates one AqiHourAdapter with a
 * horizontal LinearLayoutManager, and each bind hands the bean's hour list to that same adapter.
 */
package com.lanberia.weather.module.aqi.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.weather.R;
import com.lanberia.weather.module.aqi.adapter.AqiHourAdapter;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;

/**
 * 小时
 */
public class AqiHourViewHolder extends BaseWeatherViewHolder {

    /**
     * 每小时空气质量
     */
    public RecyclerView hourList;
    public AqiHourAdapter hourAdapter;

    public AqiHourViewHolder(@NonNull View itemView) {
        super(itemView);
        hourList = itemView.findViewById(R.id.recycler_aqi_hour);

        hourAdapter = new AqiHourAdapter();
        hourList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        hourList.setAdapter(hourAdapter);
    }

    @Override
    public void bindModel(BaseWeatherModel model, int checkedLocation) {
        // When the model or bean is null the bind is skipped and the adapter keeps its earlier
        // items.
        if (model == null || model.getAqiBean() == null) {
            return;
        }

        hourAdapter.replaceItems(model.getAqiBean().getAqiHours());
    }
}
