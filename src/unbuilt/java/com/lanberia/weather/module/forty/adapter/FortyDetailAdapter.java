/*
 * Binds one row of the 40-day detail list. The date, temperature and weather text go straight from
 * the item into TextViews, and the weather code is mapped to an icon resource.
 */
package com.lanberia.weather.module.forty.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.weather.R;
import com.lanberia.weather.module.forty.bean.FortyBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import lib.weather.core.icon.WeatherIconMapper;

/**
 * 40天趋势详情
 */
public class FortyDetailAdapter extends BaseAdapter<FortyBean.DetailItem, FortyDetailAdapter.FortyDetailViewHolder> {


    @NonNull
    @Override
    public FortyDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_forty_detail, parent, false);
        return new FortyDetailViewHolder(view);
    }

    public static class FortyDetailViewHolder extends BaseViewHolder<FortyBean.DetailItem> {

        public TextView dateText;
        public TextView tempText;
        public TextView weatherText;
        public ImageView iconView;

        public FortyDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            this.dateText = itemView.findViewById(R.id.tv_date);
            this.tempText = itemView.findViewById(R.id.tv_temp);
            this.weatherText = itemView.findViewById(R.id.tv_weather);
            this.iconView = itemView.findViewById(R.id.img_icon);
        }


        @Override
        public void bind(FortyBean.DetailItem data, int position) {
            // All four views are set on every bind, so a recycled row never shows a value left
            // over from an earlier item.
            this.setText(dateText, data.getDate());
            //设置温度
            this.setText(this.tempText, data.getTemp());

            this.setText(this.weatherText, data.getWeatherText());
            // The icon comes from the weather code through WeatherIconMapper, the same mapping the
            // calendar cells use.
            this.iconView.setImageResource(WeatherIconMapper.getIconRes(data.getWeatherCode()));
        }
    }
}
