/*
 * Holder for the air quality advice item. It only passes its view to the base class, and its
 * bindModel is empty, so binding changes nothing on screen.
 */
package com.lanberia.weather.module.aqi.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;

/**
 * 空气质量建议
 */
public class AqiSuggestViewHolder extends BaseWeatherViewHolder {

    public AqiSuggestViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindModel(BaseWeatherModel model, int checkedLocation) {
    }

}
