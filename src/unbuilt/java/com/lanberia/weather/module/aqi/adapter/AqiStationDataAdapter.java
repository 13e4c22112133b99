/*
 * Lists monitoring stations, one row per StationData, showing station name, distance, level text
 * and AQI value. The holder is a non-static inner class, so each one keeps a reference to its
 * adapter instance.
 */
package com.lanberia.weather.module.aqi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.weather.R;
import com.lanberia.weather.module.aqi.bean.AqiBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import app.weather.aqi.level.AqiLevelUtils;

public class AqiStationDataAdapter extends BaseAdapter<AqiBean.StationData, AqiStationDataAdapter.StationDataViewHolder> {

    @NonNull
    @Override
    public StationDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_aqi_station_data_item, parent, false);
        return new StationDataViewHolder(view);
    }

    public class StationDataViewHolder extends BaseViewHolder<AqiBean.StationData> {

        public TextView stationNameView;
        public TextView distanceView;
        public TextView aqiTextView;
        public TextView valueView;

        public StationDataViewHolder(@NonNull View itemView) {
            super(itemView);
            stationNameView = itemView.findViewById(R.id.tv_station_name);
            distanceView = itemView.findViewById(R.id.tv_station_distance);
            aqiTextView = itemView.findViewById(R.id.tv_station_aqi_text);
            valueView = itemView.findViewById(R.id.tv_station_value);
        }

        @Override
        public void bindData(AqiBean.StationData item, int position) {
            // A null item skips binding entirely, leaving a recycled row with the previous
            // station's values.
            if (item != null) {
                setText2(stationNameView, item.getStation());
                // The distance is joined to "km" with no space, so a distance of 2.5 shows as
                // 2.5km.
                setText2(distanceView, item.getDistance() + "km");
                setText2(aqiTextView, item.getAqiText());
                // The level text background comes from the station's own AQI, which the next line
                // shows unconverted in the value view.
                aqiTextView.setBackground(AqiLevelUtils.getLevelBackground(item.getAqi()));
                setText2(valueView, String.valueOf(item.getAqi()));
            }
        }
    }
}
