/*
 * Binds one day of the fifteen-day forecast into a vertical list row. The row shows the date, a
 * combined day/night weather text, a low~high temperature range, an AQI badge and the daytime
 * icon. The first row is dimmed by its position rather than by a type field. Text sizes are
 * applied after the data on every bind, including binds with a null day.
 */
package com.lanberia.weather.module.weather.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.weather.R;
import com.lanberia.weather.module.weather.bean.WeatherBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import shared.module.weather.res.AqiDrawables;
import shared.module.weather.res.WeatherIconMapper;
import shared.module.weather.ui.font.FontSizeHelper;

/**
 * @Description: 15天列表-适配器
 */
public class FifteenListRecyclerAdapter extends BaseAdapter<WeatherBean.WeatherFifteen, FifteenListRecyclerAdapter.FifteenListItemViewHolder> {
    @NonNull
    @Override
    public FifteenListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_item_list_fifteen,
                parent,
                false);

        return new FifteenListItemViewHolder(itemView);
    }

    public static class FifteenListItemViewHolder extends BaseViewHolder<WeatherBean.WeatherFifteen> {
        public TextView dateWeekText;
        public TextView dateMonthText;
        public TextView weatherText;
        public TextView tempText;
        public TextView aqiText;
        public ImageView weatherIcon;

        public FifteenListItemViewHolder(@NonNull View itemView) {
            super(itemView);
            dateWeekText = itemView.findViewById(R.id.tv_date_week);
            dateMonthText = itemView.findViewById(R.id.tv_date_month);
            weatherText = itemView.findViewById(R.id.tv_weather);
            // Selecting the weather text lets a TextView scroll when its layout uses marquee
            // ellipsizing. This is done once here because the holder keeps the same view for its
            // lifetime.
            weatherText.setSelected(true);
            tempText = itemView.findViewById(R.id.tv_temp);
            aqiText = itemView.findViewById(R.id.tv_aqi);
            weatherIcon = itemView.findViewById(R.id.img_weather);
        }

        @Override
        public void bindData(WeatherBean.WeatherFifteen weatherFifteen, int position) {
            // 第一项半透明
            if (position == 0) {
                // Every other row resets to full opacity, so a recycled holder that last showed
                // the first row is not left dimmed.
                itemView.setAlpha(0.5f);
            } else {
                itemView.setAlpha(1);
            }

            if (weatherFifteen != null) {
                setText2(dateWeekText, weatherFifteen.getDateWeek());
                setText2(dateMonthText, weatherFifteen.getDateMonth());

                // Matching texts are shown once. TextUtils.equals treats two nulls as equal, so
                // when both are missing, setText2 receives null.
                if (TextUtils.equals(weatherFifteen.getWeatherTextDay(), weatherFifteen.getWeatherTextNight())) {
                    setText2(weatherText, weatherFifteen.getWeatherTextDay());
                } else {
                    // Otherwise the parts are joined with 转 only when both exist. 晴 and 多云 give
                    // 晴转多云, while an empty day text with 小雨 at night gives just 小雨.
                    StringBuilder weatherStringBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(weatherFifteen.getWeatherTextDay())) {
                        weatherStringBuilder.append(weatherFifteen.getWeatherTextDay());
                    }

                    if (!TextUtils.isEmpty(weatherFifteen.getWeatherTextDay())
                            && !TextUtils.isEmpty(weatherFifteen.getWeatherTextNight())) {
                        weatherStringBuilder.append("转");
                    }

                    if (!TextUtils.isEmpty(weatherFifteen.getWeatherTextNight())) {
                        weatherStringBuilder.append(weatherFifteen.getWeatherTextNight());
                    }

                    weatherText.setText(weatherStringBuilder.toString());
                }
                setText2(aqiText, weatherFifteen.getAqiText());

                // Both temperatures are truncated before formatting, so 18.9 and 27.2 give 18~27°.
                int tempLow = (int) weatherFifteen.getTempLow();
                int tempHigh = (int) weatherFifteen.getTempHigh();
                setText2(tempText, tempLow + "~" + tempHigh + "°");

                aqiText.setBackground(AqiDrawables.getBackground(weatherFifteen.getAqi()));
                // Only the daytime weather code picks the row's icon. The night code is not used
                // in this row.
                weatherIcon.setImageResource(WeatherIconMapper.getIconRes(weatherFifteen.getWeatherCodeDay()));
            }

            setTextSizes();
        }

        public final void setTextSizes() {
            FontSizeHelper.applyTextSize(dateWeekText, 12, 4.0f);
            FontSizeHelper.applyTextSize(dateMonthText, 12, 4.0f);
            FontSizeHelper.applyTextSize(weatherText, 14, 4.0f);
            FontSizeHelper.applyTextSize(tempText, 16, 4.0f);
            FontSizeHelper.applyTextSize(aqiText, 10, 4.0f);
        }
    }
}
