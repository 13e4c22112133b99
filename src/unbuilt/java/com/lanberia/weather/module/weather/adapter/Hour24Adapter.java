/*
 * Lays out the hourly forecast as a horizontal strip of equal-width columns: four when the display
 * style is 1, and five otherwise. Items are any objects implementing HourModel, so different hour
 * data classes can feed the same holder. The adapter computes the column width when a holder is
 * created, and the holder recomputes it on each bind with its own columnCount, so style changes
 * reach recycled holders. Each bind then resets alpha, picks a background from the item type,
 * fills text and icon, and applies font sizes.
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
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import shared.base.core.AppContext;
import shared.base.core.util.DisplayUtils;
import shared.module.setting.style.DisplayStyleManager;
import shared.module.weather.res.WeatherIconMapper;
import shared.module.weather.ui.font.FontSizeHelper;

/**
 * @Description: 24小时-天气-适配器
 */
public class Hour24Adapter extends BaseAdapter<Hour24Adapter.HourModel, Hour24Adapter.Hour24ItemViewHolder> {

    /**
     * Column count used for the width at creation time. It is overwritten in each
     * onCreateViewHolder from the current style, so its initial 5 is only a default.
     */
    public int columnCount = 5;

    /**
     * Read-only view of one hour's data. The type value drives dimming and the background in the
     * holder, and the float temperature is truncated for display.
     */
    public interface HourModel {

        int getHourModelType();

        int getHourModelWeatherCode();

        String getHourModelWeatherText();

        String getHourModelHourText();

        float getHourModelTemperature();

        String getHourModelWindDirection();

        String getHourModelWindSpeed();
    }

    @NonNull
    @Override
    public Hour24ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (DisplayStyleManager.getInstance().getStyle() == 1) {
            columnCount = 4;
        } else {
            columnCount = 5;
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_item_24_hour,
                parent,
                false);
        // Width is (screen width - 20dp) / columnCount, rounded. With 1020px usable this gives
        // 255px for four columns or 204px for five.
        float screenWidth = DisplayUtils.getScreenWidth(AppContext.getContext());
        float screenWidthPadding = screenWidth - DisplayUtils.dpToPx(AppContext.getContext(), 20f);
        // 每个的宽度
        int width = Math.round(screenWidthPadding / columnCount);
        itemView.getLayoutParams().width = width;

        return new Hour24ItemViewHolder(itemView);
    }

    public static class Hour24ItemViewHolder extends BaseViewHolder<HourModel> {

        /**
         * Separate from the adapter's field of the same name. This one is recomputed at the start
         * of every bind.
         */
        public int columnCount = 5;
        public TextView hourText;
        public TextView weatherText;
        public TextView temperatureText;
        public TextView windDirectionText;
        public TextView windSpeedText;
        public ImageView weatherIcon;

        public Hour24ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            hourText = itemView.findViewById(R.id.tv_date_week);
            weatherText = itemView.findViewById(R.id.tv_weather);
            temperatureText = itemView.findViewById(R.id.tv_temperature);
            windDirectionText = itemView.findViewById(R.id.tv_wind_direction);
            windSpeedText = itemView.findViewById(R.id.tv_wind_speed);
            weatherIcon = itemView.findViewById(R.id.img_weather);

        }

        @Override
        public void bindData(HourModel hourModel, int position) {
            if (DisplayStyleManager.getInstance().getStyle() == 1) {
                columnCount = 4;
            } else {
                columnCount = 5;
            }

            float screenWidth = DisplayUtils.getScreenWidth(AppContext.getContext());
            float screenWidthPadding = screenWidth - DisplayUtils.dpToPx(AppContext.getContext(), 20f);
            // 每个的宽度
            int width = Math.round(screenWidthPadding / columnCount);
            itemView.getLayoutParams().width = width;
            // 重置透明度
            itemView.setAlpha(1F);

            // A null model keeps the reset alpha, its old background and its old texts, but still
            // gets its width and font sizes.
            if (hourModel != null) {

                int type = hourModel.getHourModelType();
                // Type 2 dims the item and sets a transparent background. Type 1 sets the
                // gradient background and any other type sets transparent. A recycled type 1
                // holder reused for a type 2 item therefore does not keep the gradient.
                if (type == 2) {
                    itemView.setAlpha(0.5f);
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.transparent));
                } else if (type == 1) {
                    itemView.setBackgroundResource(R.drawable.shape_gradient_item_bg_vertical);
                } else {
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.transparent));
                }

                setText2(hourText, hourModel.getHourModelHourText());
                setText2(weatherText, hourModel.getHourModelWeatherText());
                // Temperature is truncated toward zero, so 21.8 shows as 21°.
                setText2(temperatureText, (int) hourModel.getHourModelTemperature() + "°");
                // An empty direction clears the view instead of leaving the last bound value. A
                // non-empty one has 风 appended.
                if (!TextUtils.isEmpty(hourModel.getHourModelWindDirection())) {
                    setText2(windDirectionText, hourModel.getHourModelWindDirection() + "风");
                } else {
                    windDirectionText.setText("");
                }

                setText2(windSpeedText, hourModel.getHourModelWindSpeed());

                // 设置图标
                weatherIcon.setImageResource(WeatherIconMapper.getIconRes(hourModel.getHourModelWeatherCode()));
            }
            // 设置文本大小
            setTextSizes();
        }

        // 设置文本大小
        public void setTextSizes() {

            // Sizes are reapplied on every bind, after the data. The temperature is the largest at
            // 18.
            FontSizeHelper.applyTextSize(hourText, 14f , 4.0f);
            FontSizeHelper.applyTextSize(weatherText, 14f , 4.0f);
            FontSizeHelper.applyTextSize(temperatureText, 18f , 4.0f);
            FontSizeHelper.applyTextSize(windDirectionText, 14f , 4.0f);
            FontSizeHelper.applyTextSize(windSpeedText, 12f , 4.0f);
        }
    }
}
