/*
 * Adapter for forty-day forecast detail rows. Every view type inflates the same
 * view_holder_forty_detail layout. Each holder casts its bound object to DTOForty.DTODetailItem
 * and fills in the date, temperature, weather text and an icon chosen from the item's weather
 * code.
 */
package com.lanberia.library_weather.weather.forty.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.weather.forty.dto.DTOForty;

import common.weather.WeatherIconMapper;

/**
 * @desc 四十日天气详情数据适配器
 */
public class FortyDetailAdapter extends BaseRecyclerAdapter {

    @NonNull
    public FortyDetailViewHolder createDetailViewHolder(@NonNull ViewGroup parent) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself while still using
        // the parent's layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_forty_detail, parent, false);
        return new FortyDetailViewHolder(v);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one holder type and one layout.
        return createDetailViewHolder(parent);
    }

    public static class FortyDetailViewHolder extends BaseViewHolder {

        public TextView dateView;//日期
        public TextView tempView;//温度
        public TextView weatherView;//天气描述
        public ImageView iconView;//天气图标

        /**
         * The view lookups happen once per holder, so binding a recycled row only sets values.
         */
        public FortyDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            tempView = itemView.findViewById(R.id.tv_temp);
            weatherView = itemView.findViewById(R.id.tv_weather);
            iconView = itemView.findViewById(R.id.img_icon);
        }

        @Override
        public void bind(Object binding, int position) {
            // Every item the adapter binds must be a DTODetailItem; any other object makes this
            // cast throw ClassCastException.
            DTOForty.DTODetailItem detailItem = (DTOForty.DTODetailItem) binding;
            bindDetail(detailItem);
        }

        public void bindDetail(DTOForty.DTODetailItem detailItem) {

            // Each text goes through setTextOrDefault with "" as the fallback argument. The icon
            // below is looked up from getWeatherCode through WeatherIconMapper and set on every
            // bind, so a recycled row never keeps the previous icon.
            setTextOrDefault(dateView, detailItem.getDate(), "");
            setTextOrDefault(tempView, detailItem.getTemp(), "");
            setTextOrDefault(weatherView, detailItem.getWeatherText(), "");

            // 根据天气代码设置图标
            iconView.setImageResource(WeatherIconMapper.getWeatherIconRes(detailItem.getWeatherCode()));

        }

    }

}
