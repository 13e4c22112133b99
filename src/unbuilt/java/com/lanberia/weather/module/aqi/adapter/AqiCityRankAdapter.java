/*
 * Binds city ranking entries into striped table rows. onCreateViewHolder inflates a row and
 * CityRankViewHolder looks up its five views once; each bind then fills rank, city, province and
 * AQI text and paints the row and AQI cell backgrounds.
 */
package com.lanberia.weather.module.aqi.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.weather.R;
import com.lanberia.weather.module.aqi.bean.CityRankBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import app.base.core.util.ResUtils;
import app.weather.aqi.level.AqiLevelUtils;

public class AqiCityRankAdapter extends BaseAdapter<CityRankBean.CityRankItem, AqiCityRankAdapter.CityRankViewHolder> {

    @NonNull
    @Override
    public CityRankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_city_rank, parent, false);
        return new CityRankViewHolder(view);
    }

    public static class CityRankViewHolder extends BaseViewHolder<CityRankBean.CityRankItem> {

        public RelativeLayout rootLayout;
        public TextView rankView;
        public TextView cityNameView;
        public TextView provinceView;
        public TextView aqiView;

        public CityRankViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rel_root);
            rankView = itemView.findViewById(R.id.tv_rank);
            cityNameView = itemView.findViewById(R.id.tv_city_name);
            provinceView = itemView.findViewById(R.id.tv_city_province);
            aqiView = itemView.findViewById(R.id.tv_aqi);
        }

        @Override
        public void bindData(CityRankBean.CityRankItem item, int position) {
            // A null item returns before any view is touched, so a reused row keeps whatever it
            // showed last.
            if (item == null) return;

            // Shading follows position parity: positions 0, 2, 4 get #F8F8F8 and 1, 3, 5 get
            // white, so the first row is grey. Both branches set a colour, so recycled rows never
            // keep a stale background.
            if (position % 2 == 1) {
                rootLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
            } else {
                rootLayout.setBackgroundColor(Color.parseColor("#F8F8F8"));
            }

            setText2(rankView, String.valueOf(item.getRanking()));
            setText2(cityNameView, item.getCity());
            setText2(provinceView, item.getProvince());
            setText2(aqiView, String.valueOf(item.getAqi()));
            // The AQI cell's background is picked from the same AQI value shown as text, so number
            // and colour always agree.
            aqiView.setBackground(AqiLevelUtils.getLevelBackground(item.getAqi()));
        }
    }
}
