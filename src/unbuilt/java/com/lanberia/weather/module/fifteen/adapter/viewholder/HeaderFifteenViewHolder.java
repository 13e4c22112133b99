/*
 * Shows the fifteen-day page header: a temperature range, a weather icon and text, a
 * sunrise/sunset view, and a two-column grid of detail cells. The constructor wires the grid to
 * one FifteenHeaderDescAdapter. bindData reads the WeatherInfo and Sun parts of the model's
 * FifteenWeather and formats them into those views. It then builds a new list of six DescItem
 * cells on every bind and hands it to the adapter.
 */
package com.lanberia.weather.module.fifteen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.weather.R;
import com.lanberia.weather.module.fifteen.adapter.FifteenHeaderDescAdapter;
import com.lanberia.weather.module.fifteen.bean.FifteenWeatherBean;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;
import com.lanberia.weather.weight.SunRiseSetView;

import app.weather.res.icon.WeatherIconMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 头
 *
 */

public class HeaderFifteenViewHolder extends BaseWeatherViewHolder {

    public TextView temperatureView;
    public TextView weatherView;
    public ImageView weatherIconView;
    public SunRiseSetView sunView;
    public RecyclerView descRecycler;
    public FifteenHeaderDescAdapter descAdapter;

    public HeaderFifteenViewHolder(@NonNull View itemView) {
        super(itemView);
        temperatureView = itemView.findViewById(R.id.tv_temperature);
        weatherView = itemView.findViewById(R.id.tv_weather);
        weatherIconView = itemView.findViewById(R.id.img_weather);
        sunView = itemView.findViewById(R.id.sun_rise_set_view);
        descRecycler = itemView.findViewById(R.id.recycler_fifteen_header_desc);

        // 描述信息
        descAdapter = new FifteenHeaderDescAdapter();
        // Two columns matches the separator rule in FifteenHeaderDescAdapter, where even positions
        // count as the left column.
        descRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
        descRecycler.setAdapter(descAdapter);
    }

    @Override
    public void bindData(BaseWeatherModel baseWeatherModel, int position) {
        if (baseWeatherModel == null || baseWeatherModel.getFifteenWeatherBean() == null) {
            return;
        }

        FifteenWeatherBean.FifteenWeather fifteenWeatherBean = baseWeatherModel.getFifteenWeatherBean();
        if (fifteenWeatherBean == null) {
            return;
        }

        FifteenWeatherBean.FifteenWeather.WeatherInfo weather = fifteenWeatherBean.getWeather();
        // Without WeatherInfo the method stops before any view is updated, including the sun view
        // and the grid.
        if (weather == null) {
            return;
        }

        // 温度
        int optMinT = (int) weather.getTempLow();
        // The (int) casts drop any fractional part before the values are joined as low~high, for
        // example a low of 12 and a high of 20 give "12~20°".
        int optMaxT = (int) weather.getTempHigh();
        setText2(temperatureView, optMinT + "~" + optMaxT + "°");

        // 图片
        weatherIconView.setImageResource(WeatherIconMapper.getWeatherIcon(weather.getWeatherCode()));

        // 天气
        setText2(weatherView, weather.getWeatherText());

        // 日出，日落
        FifteenWeatherBean.FifteenWeather.Sun sun = fifteenWeatherBean.getSun();
        if (sun != null) {
            // Sunset is passed first and sunrise second, with true. When no Sun data exists, both
            // times become "00:00" and false is passed.
            sunView.setSunTimes(sun.getSunSet(), sun.getSunRise(), true);
        } else {
            sunView.setSunTimes("00:00", "00:00", false);
        }

        // 描述信息
        List<FifteenHeaderDescAdapter.DescItem> descItems = new ArrayList<>();
        FifteenHeaderDescAdapter.DescItem descItem;
        {
            // 体感
            descItem = new FifteenHeaderDescAdapter.DescItem();
            // Somatosensory, wind speed and ultraviolet go in as strings, so a null value shows as
            // "-" in the cell. The numeric cells always build a non-null string.
            descItem.setIconRes(R.mipmap.ic_fifteen_somatosensory)
                    .setTitle("体感")
                    .setContent(weather.getSomatosensory());
            descItems.add(descItem);
        }
        {
            // 湿度
            descItem = new FifteenHeaderDescAdapter.DescItem();
            descItem.setIconRes(R.mipmap.ic_fifteen_humidity)
                    .setTitle("湿度")
                    .setContent(((int) (weather.getHumidity() * 100f)) + "%");
            descItems.add(descItem);
        }
        {
            // 气压
            descItem = new FifteenHeaderDescAdapter.DescItem();
            descItem.setIconRes(R.mipmap.ic_fifteen_air_pressure)
                    .setTitle("气压")
                    .setContent((int) (weather.getAirPressure() / 100f) + "hPa");
            descItems.add(descItem);
        }
        {
            // 风向
            descItem = new FifteenHeaderDescAdapter.DescItem();
            descItem.setIconRes(R.mipmap.ic_fifteen_wind_direction)
                    .setTitle(weather.getWindDirection() + "风")
                    .setContent(weather.getWindSpeed());
            descItems.add(descItem);
        }
        {
            // 紫外线
            descItem = new FifteenHeaderDescAdapter.DescItem();
            descItem.setIconRes(R.mipmap.ic_fifteen_ultraviolet)
                    .setTitle("紫外线")
                    .setContent(weather.getUltraviolet());
            descItems.add(descItem);
        }
        {
            // 能见度
            descItem = new FifteenHeaderDescAdapter.DescItem();
            descItem.setIconRes(R.mipmap.ic_fifteen_visibility)
                    .setTitle("能见度")
                    .setContent(weather.getVisibility() + "公里");
            descItems.add(descItem);
        }
        // The order fixes the grid rows as 体感/湿度, 气压/风向 and 紫外线/能见度.
        descAdapter.setData(descItems);
    }
}
