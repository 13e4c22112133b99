/*
 * Builds the AQI screen as one list of mixed sections. getItemViewType reads each model's item
 * type. onCreateViewHolder maps codes 1001 to 1007 to the header, suggestion, hourly, daily, ad,
 * station and city-rank holders, each with its own layout. The ad renderer must be set through
 * setListener before ad rows are created, because it is handed to each AdViewHolder only when that
 * holder is built.
 */
package com.lanberia.weather.module.aqi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanberia.weather.R;
import com.lanberia.weather.module.aqi.adapter.viewholder.AqiCityRankViewHolder;
import com.lanberia.weather.module.aqi.adapter.viewholder.AqiDayViewHolder;
import com.lanberia.weather.module.aqi.adapter.viewholder.AqiHeaderViewHolder;
import com.lanberia.weather.module.aqi.adapter.viewholder.AqiHourViewHolder;
import com.lanberia.weather.module.aqi.adapter.viewholder.AqiStationDataViewHolder;
import com.lanberia.weather.module.aqi.adapter.viewholder.AqiSuggestViewHolder;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.adapter.viewholder.AdViewHolder;
import com.lanberia.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;
import com.dorromex.baselib.recycler.BaseAdapter;

public class AqiListAdapter extends BaseAdapter<BaseWeatherModel, BaseWeatherViewHolder> {

    /**
     * The renderer is held by reference and passed to ad holders as they are built. Changing it
     * later does not reach ad rows that already exist.
     */
    public BaseWeatherViewHolder.AdRenderer listener;

    @NonNull
    @Override
    public BaseWeatherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A viewType outside 1001 to 1007 matches no branch, so this starting value is what gets
        // returned.
        BaseWeatherViewHolder viewHolder = null;
        if (viewType == 1001) {   // 空气质量头部
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_aqi_header, parent, false);
            viewHolder = new AqiHeaderViewHolder(view);

        } else if (viewType == 1002) {   // 空气质量推荐
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_aqi_suggest, parent, false);
            viewHolder = new AqiSuggestViewHolder(view);

        } else if (viewType == 1003) {  // 空气质量逐小时
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_aqi_hour, parent, false);
            viewHolder = new AqiHourViewHolder(view);

        } else if (viewType == 1004) {    // 空气质量逐日
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_aqi_day, parent, false);
            viewHolder = new AqiDayViewHolder(view);

        } else if (viewType == 1005) {  // 广告
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_weather_ad_transpant, parent, false);
            viewHolder = new AdViewHolder(view);
            // Only the ad branch wires the renderer; the other holders get no reference to it.
            viewHolder.setAdRenderer(listener);

        } else if (viewType == 1006) {  // 监测点数据
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_aqi_station_data, parent, false);
            viewHolder = new AqiStationDataViewHolder(view);

        } else if (viewType == 1007) {  // 城市排行数据
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_aqi_city_rank, parent, false);
            viewHolder = new AqiCityRankViewHolder(view);
        }
        return viewHolder;
    }

    public void setListener(BaseWeatherViewHolder.AdRenderer listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A missing list or a null entry at this position falls back to 1001, so such rows are
        // built as header holders.
        if (items != null && items.get(position) != null) {
            BaseWeatherModel baseWeatherModel = items.get(position);
            if (baseWeatherModel != null) {
                // Type codes come straight from the model, so each model must report one of the
                // codes handled in onCreateViewHolder to get a holder.
                return baseWeatherModel.getItemType();
            }
        }
        return 1001;
    }

}
