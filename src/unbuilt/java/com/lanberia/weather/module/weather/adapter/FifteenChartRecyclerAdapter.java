/*
 * Binds one day of a fifteen-day forecast into a fixed-width column of a horizontal chart row.
 * onCreateViewHolder inflates the column and gives it a fifth of the usable width. bindData then
 * recomputes that width from the current display style on every bind, so a recycled column follows
 * style changes. After that it applies font sizes and fills the texts, the day and night icons and
 * the AQI background. A null day still gets its width and text sizes but keeps whatever text it
 * last showed.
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

import shared.base.core.AppContext;
import shared.base.core.util.DisplayUtils;
import shared.module.setting.style.DisplayStyleManager;
import shared.module.weather.res.AqiDrawables;
import shared.module.weather.res.WeatherIconMapper;
import shared.module.weather.ui.font.FontSizeHelper;

/**
 * @Description: 15天图表-适配器
 */
public class FifteenChartRecyclerAdapter extends BaseAdapter<WeatherBean.WeatherFifteen, FifteenChartRecyclerAdapter.FifteenItemViewHolder> {
    /**
     * Width here is always one fifth of the usable width, whatever the style. bindData corrects it
     * for style 1 before the column is displayed.
     */
    @NonNull
    @Override
    public FifteenItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_item_chart_fifteen,
                parent,
                false);

        // Usable width is the screen width minus 20dp. For example, a 1080px screen at density 3
        // gives 1080 - 60 = 1020px, so each of five columns is Math.round(204.0) = 204px.
        float screenWidth = DisplayUtils.getScreenWidth(AppContext.getContext());
        float screenWidthPadding = screenWidth - DisplayUtils.dpToPx(AppContext.getContext(), 20f);
        // 每个的宽度
        int width = Math.round(screenWidthPadding / 5.0f);
        // The inflated view already has layout params because inflate was given the parent, so its
        // width can be written directly. This value is only the initial one and bindData
        // overwrites it.
        itemView.getLayoutParams().width = width;

        return new FifteenItemViewHolder(itemView);
    }

    /**
     * Holds the views of one chart column, looked up once at construction so that each bind only
     * writes values.
     */
    public static class FifteenItemViewHolder extends BaseViewHolder<WeatherBean.WeatherFifteen> {
        public TextView dateWeekText;
        public TextView dateMonthText;
        public TextView weatherDayText;
        public TextView weatherNightText;
        public TextView highTempText;
        public TextView lowTempText;
        public TextView windDirectionText;
        public TextView windSpeedText;
        public TextView aqiText;
        public ImageView dayIcon;
        public ImageView nightIcon;

        public FifteenItemViewHolder(@NonNull View itemView) {
            super(itemView);
            dateWeekText = itemView.findViewById(R.id.tv_date_week);
            dateMonthText = itemView.findViewById(R.id.tv_date_month);
            weatherDayText = itemView.findViewById(R.id.tv_weather_day);
            weatherNightText = itemView.findViewById(R.id.tv_weather_night);
            highTempText = itemView.findViewById(R.id.tv_high_temp);
            lowTempText = itemView.findViewById(R.id.tv_low_temp);
            windDirectionText = itemView.findViewById(R.id.tv_wind_direction);
            windSpeedText = itemView.findViewById(R.id.tv_wind_speed);
            aqiText = itemView.findViewById(R.id.tv_aqi);
            dayIcon = itemView.findViewById(R.id.img_weather_day);
            nightIcon = itemView.findViewById(R.id.img_weather_night);
        }

        @Override
        public void bindData(WeatherBean.WeatherFifteen weatherFifteen, int position) {
            // 根据显示样式计算条目宽度
            if (DisplayStyleManager.getInstance().getStyle() == 1) {
                // With style 1 the same 1020px usable width gives four columns of
                // Math.round(255.0) = 255px. Any other style value falls to the five-column
                // branch.
                float screenWidth = DisplayUtils.getScreenWidth(AppContext.getContext());
                float screenWidthPadding = screenWidth - DisplayUtils.dpToPx(AppContext.getContext(), 20f);
                // 每个的宽度
                int width = Math.round(screenWidthPadding / 4.0f);
                itemView.getLayoutParams().width = width;
            } else {
                float screenWidth = DisplayUtils.getScreenWidth(AppContext.getContext());
                float screenWidthPadding = screenWidth - DisplayUtils.dpToPx(AppContext.getContext(), 20f);
                // 每个的宽度
                int width = Math.round(screenWidthPadding / 5.0f);
                itemView.getLayoutParams().width = width;
            }
            // 设置文本大小
            setTextSizes();
            if (weatherFifteen != null) {
                if (weatherFifteen.getType() == 2) {
                    // Items of type 2 are drawn at half opacity. The else branch restores full
                    // opacity because a recycled view would otherwise stay dimmed from its
                    // previous item.
                    itemView.setAlpha(0.5f);
                } else {
                    itemView.setAlpha(1);
                }

                setText2(dateWeekText, weatherFifteen.getDateWeek());
                setText2(dateMonthText, weatherFifteen.getDateMonth());

                setText2(weatherDayText, weatherFifteen.getWeatherTextDay());
                setText2(weatherNightText, weatherFifteen.getWeatherTextNight());

                // The casts truncate toward zero, so 25.7 shows as 25° and -3.6 shows as -3°.
                setText2(highTempText, (int) weatherFifteen.getTempHigh() + "°");
                setText2(lowTempText, (int) weatherFifteen.getTempLow() + "°");

                // A non-empty direction gets 风 appended. An empty or null one clears the view, so
                // a recycled column never shows the previous day's wind.
                if (!TextUtils.isEmpty(weatherFifteen.getWindDirection())) {
                    setTextOrDefault(windDirectionText, weatherFifteen.getWindDirection() + "风", "-");
                } else {
                    windDirectionText.setText("");
                }
                setText2(windSpeedText, weatherFifteen.getWindSpeed());

                setText2(aqiText, weatherFifteen.getAqiText());
                // The background is chosen from the numeric AQI value, not from the label text
                // shown above it.
                aqiText.setBackground(AqiDrawables.getBackground(weatherFifteen.getAqi()));

                // 设置图标
                dayIcon.setImageResource(WeatherIconMapper.getIconRes(weatherFifteen.getWeatherCodeDay()));
                // The night icon uses its own weather code, independent of the day code, so a day
                // whose weather changes shows two different icons.
                nightIcon.setImageResource(WeatherIconMapper.getIconRes(weatherFifteen.getWeatherCodeNight()));
            }
        }

        // 设置文本大小
        public final void setTextSizes() {
            // Each call passes the view, a base size and the same 4.0f value to FontSizeHelper.
            // The calls run on every bind, so font changes also reach recycled columns.
            FontSizeHelper.applyTextSize(dateWeekText, 14, 4.0f);
            FontSizeHelper.applyTextSize(dateMonthText, 12, 4.0f);
            FontSizeHelper.applyTextSize(weatherDayText, 14, 4.0f);
            FontSizeHelper.applyTextSize(weatherNightText, 14, 4.0f);
            FontSizeHelper.applyTextSize(highTempText, 16, 4.0f);
            FontSizeHelper.applyTextSize(lowTempText, 16, 4.0f);
            FontSizeHelper.applyTextSize(windDirectionText, 14, 4.0f);
            FontSizeHelper.applyTextSize(windSpeedText, 12, 4.0f);
            FontSizeHelper.applyTextSize(aqiText, 10, 4.0f);
        }
    }
}
