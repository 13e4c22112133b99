/*
 * Binds the city air quality ranking card. It reads the CityRank from the model's AqiBean, fills
 * in the names of the best and worst cities with their AQI label and value, and sets a fixed
 * prompt on the rank line. A click reads the current ranking and opens the city rank route through
 * ARouter, passing that ranking as the "rank" int. The views are looked up once in the constructor
 * and reused on every bind.
 */
package com.lanberia.weather.module.aqi.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.weather.R;
import com.lanberia.weather.module.aqi.bean.AqiBean;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 城市AQI排名
 */
public class AqiCityRankViewHolder extends BaseWeatherViewHolder {

    /**
     * 排名
     */
    public TextView rankText;

    /**
     * 质量最好的城市排名
     */
    public TextView bestCityName;
    public TextView bestCityAqi;

    /**
     * 坏的城市排名
     */
    public TextView badCityName;
    public TextView badCityAqi;

    public AqiCityRankViewHolder(@NonNull View itemView) {
        super(itemView);
        rankText = itemView.findViewById(R.id.tv_city_rank);
        bestCityName = itemView.findViewById(R.id.tv_best_city_name);
        bestCityAqi = itemView.findViewById(R.id.tv_best_city_aqi);
        badCityName = itemView.findViewById(R.id.tv_bad_city_name);
        badCityAqi = itemView.findViewById(R.id.tv_bad_city_aqi);
    }

    @Override
    public void bindModel(BaseWeatherModel model, int checkedLocation) {
        // A missing model or bean leaves every view as it was from the layout or from the previous
        // bind.
        if (model == null || model.getAqiBean() == null) {
            return;
        }

        AqiBean.CityRank cityRank = model.getAqiBean().getCityRank();

        if (cityRank != null) {
            AqiBean.CityRank.CityRankItem cityBest = cityRank.getCityBest();
            if (cityBest != null) {
                setText(bestCityName, cityBest.getCity());
                // The label and the value are joined with one space, so a label "Good" with a
                // value of 75 shows "Good 75".
                setText(bestCityAqi, cityBest.getAqiText() + " " + cityBest.getAqi());
            }

            AqiBean.CityRank.CityRankItem cityBad = cityRank.getCityBad();
            if (cityBad != null) {
                setText(badCityName, cityBad.getCity());
                setText(badCityAqi, cityBad.getAqiText() + " " + cityBad.getAqi());
            }

            // The prompt is written only when rank data exists, so a bind without a CityRank
            // changes none of the five views.
            setText(rankText, "看我的城市排第几？");
        }
    }

    /**
     * 排名点击事件
     */
    @Override
    public void onItemClick(BaseWeatherModel model, int position) {
        super.onItemClick(model, position);
        // Like bindModel, this checks the model and its bean for null before reading the
        // city rank.
        AqiBean.CityRank cityRank = (model == null || model.getAqiBean() == null)
                ? null : model.getAqiBean().getCityRank();

        // With no rank data, the rank stays 0 and navigation still happens with "rank" set to 0.
        int rank = 0;
        if (cityRank != null) {
            rank = cityRank.getRankingNow();
        }

        // This runs on every click, whatever the bound data holds.
        ARouter.getInstance().build("/weather_library/cityRank")
                .withInt("rank", rank)
                .navigation();
    }
}
