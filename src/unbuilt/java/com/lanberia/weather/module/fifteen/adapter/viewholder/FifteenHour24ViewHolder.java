/*
 * Shows a horizontally scrolling strip of hourly entries inside one list row. The constructor
 * creates a single Hour24Adapter and a horizontal LinearLayoutManager for the nested list, and
 * they are reused across binds. Each bind hands the WeatherHour list from the model's
 * FifteenWeatherBean to that adapter.
 */
package com.lanberia.weather.module.fifteen.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.weather.R;
import com.lanberia.weather.module.fifteen.bean.FifteenWeatherBean;
import com.lanberia.weather.module.weather.adapter.Hour24Adapter;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;

import java.util.List;

/**
 * 15 天天气 24 小时数据
 *
 */

public class FifteenHour24ViewHolder extends BaseWeatherViewHolder {

    public RecyclerView recyclerView;
    public Hour24Adapter adapter;

    public FifteenHour24ViewHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recycler_24_hour);
        // Focus is switched off on the nested list so that it does not take focus inside the outer
        // list.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        adapter = new Hour24Adapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindData(BaseWeatherModel baseWeatherModel, int position) {
        // A null model or bean returns early, and the strip keeps the hours from its previous
        // bind.
        if (baseWeatherModel == null || baseWeatherModel.getFifteenWeatherBean() == null) {
            return;
        }

        // 数据
        List<FifteenWeatherBean.FifteenWeather.WeatherHour> weatherHours = baseWeatherModel.getFifteenWeatherBean().getWeatherHours();
        adapter.setData(weatherHours);
    }
}
