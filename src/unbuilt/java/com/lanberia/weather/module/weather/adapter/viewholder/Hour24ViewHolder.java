/*
 * Shows the hourly forecast in a horizontal list together with sunrise and sunset times, and
 * resets text sizes on every bind.
 */
package com.lanberia.weather.module.weather.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.weather.R;
import com.lanberia.weather.module.weather.adapter.Hour24Adapter;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.bean.WeatherBean;

import lib.app.weather.ui.text.TextSizeAdjuster;

import java.util.List;

public class Hour24ViewHolder extends BaseWeatherViewHolder {

    // UI
    public TextView titleText; // 标题
    public RecyclerView hourRecycler;
    public Hour24Adapter hourAdapter;
    public TextView sunriseText;
    public TextView sunsetText;

    public Hour24ViewHolder(@NonNull View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.tv_title);
        hourRecycler = itemView.findViewById(R.id.recycler_24_hour);
        sunriseText = itemView.findViewById(R.id.tv_sunrise);
        sunsetText = itemView.findViewById(R.id.tv_sunset);

        // The adapter and the horizontal layout manager are attached once for each holder, and a
        // bind only swaps the adapter's items.
        hourAdapter = new Hour24Adapter();
        hourRecycler.setLayoutManager(new LinearLayoutManager(
                itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        hourRecycler.setAdapter(hourAdapter);
    }

    @Override
    public void bindData(BaseWeatherModel weatherModel, int position) {
        if (weatherModel != null && weatherModel.getWeatherBean() != null) {
            List<WeatherBean.WeatherHour> weatherHourList = weatherModel.getWeatherBean().getWeatherHours();
            hourAdapter.replaceItems(weatherHourList);
            WeatherBean.Sun sun = weatherModel.getWeatherBean().getSun();
            // Each time is shown when non-empty and hidden otherwise. If sun is null, both views
            // keep the visibility set by the previous bind.
            if (sun != null) {
                if (!TextUtils.isEmpty(sun.getSunRise())) {
                    setText2(sunriseText, sun.getSunRise());
                    sunriseText.setVisibility(View.VISIBLE);
                } else {
                    sunriseText.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(sun.getSunSet())) {
                    setText2(sunsetText, sun.getSunSet());
                    sunsetText.setVisibility(View.VISIBLE);
                } else {
                    sunsetText.setVisibility(View.GONE);
                }
            }
        }
        // Runs after every bind, even without data. It resizes the sunrise and sunset text from
        // base 12 and the title from base 16.
        applyTextStyles();
    }

    /**
     * 初始化文字样式
     */
    public final void applyTextStyles() {
        TextSizeAdjuster.adjust(sunriseText, 12, 4);
        TextSizeAdjuster.adjust(sunsetText, 12, 4);
        TextSizeAdjuster.adjust(titleText, 16, 4);
    }
}
