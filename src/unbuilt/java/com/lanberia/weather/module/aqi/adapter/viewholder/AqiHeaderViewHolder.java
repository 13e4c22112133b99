/*
 * Fills the header card of the AQI page: the overall AQI number, its label and description, an
 * AqiView, and six pollutant readings, each with a colour swatch. Views are found once in the
 * constructor, and bindModel copies values from the bean's AqiInfo into them. AqiColorUtils
 * supplies the colours. The AQI value sets the text colour of the number and the label, and each
 * pollutant's type and value set the background of its swatch. The detail button opens the AQI
 * detail route no matter what data is bound.
 */
package com.lanberia.weather.module.aqi.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.weather.R;
import com.lanberia.weather.module.aqi.bean.AqiBean;
import com.lanberia.weather.module.weather.adapter.model.BaseWeatherModel;
import com.lanberia.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;
import com.lanberia.weather.weight.AqiView;

import common.weather.aqi.util.AqiColorUtils;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 头部AQI数据ViewHolder
 */
public class AqiHeaderViewHolder extends BaseWeatherViewHolder {

    public AqiView aqiView;
    public TextView aqiValue;
    public TextView aqiText;
    public TextView aqiDesc;

    public TextView pm25Text;
    public TextView pm10Text;
    public TextView so2Text;
    public TextView o3Text;
    public TextView no2Text;
    public TextView coText;

    public View pm25Color;
    public View pm10Color;
    public View so2Color;
    public View o3Color;
    public View no2Color;
    public View coColor;

    public TextView aqiDetailButton;

    public AqiHeaderViewHolder(@NonNull View itemView) {
        super(itemView);

        aqiView = itemView.findViewById(R.id.aqi_view);
        aqiValue = itemView.findViewById(R.id.tv_aqi_value);
        aqiText = itemView.findViewById(R.id.tv_aqi_text);
        aqiDesc = itemView.findViewById(R.id.tv_aqi_desc);

        pm25Text = itemView.findViewById(R.id.tv_pm25);
        pm10Text = itemView.findViewById(R.id.tv_pm10);
        so2Text = itemView.findViewById(R.id.tv_so2);
        o3Text = itemView.findViewById(R.id.tv_o3);
        no2Text = itemView.findViewById(R.id.tv_no2);
        coText = itemView.findViewById(R.id.tv_co);

        pm25Color = itemView.findViewById(R.id.view_color_pm25);
        pm10Color = itemView.findViewById(R.id.view_color_pm10);
        so2Color = itemView.findViewById(R.id.view_color_so2);
        o3Color = itemView.findViewById(R.id.view_color_o3);
        no2Color = itemView.findViewById(R.id.view_color_no2);
        coColor = itemView.findViewById(R.id.view_color_co);

        aqiDetailButton = itemView.findViewById(R.id.tv_aqi_detail);
        // The listener is set once here and never reads the model, so the button works before any
        // bind and is not replaced on rebind.
        aqiDetailButton.setOnClickListener(view -> ARouter.getInstance().build("/weather_library/aqiDetail").navigation());
    }

    @Override
    public void bindModel(BaseWeatherModel model, int checkedLocation) {
        // A null model or bean returns early, so no view changes.
        if (model == null || model.getAqiBean() == null) {
            return;
        }

        AqiBean.AqiInfo aqiInfo = model.getAqiBean().getAqiInfo();

        // Without AqiInfo every header view keeps what the previous bind wrote.
        if (aqiInfo != null) {
            // The colour is looked up from the value before the int cast, while the number shown
            // below goes through the cast.
            aqiValue.setTextColor(AqiColorUtils.getAqiColor(aqiInfo.getAqi()));
            aqiText.setTextColor(AqiColorUtils.getAqiColor(aqiInfo.getAqi()));

            // The (int) cast drops any fraction toward zero, so a fractional reading such as 87.6
            // would show as 87.
            setText(aqiValue, String.valueOf((int) aqiInfo.getAqi()));
            setText(aqiText, aqiInfo.getAqiText());
            // The AqiView gets the same truncated integer that the text shows.
            aqiView.setAqi((int) aqiInfo.getAqi());
            setText(aqiDesc, aqiInfo.getAqiDesc());

            // Each pollutant reading is cast to int for display in the same way as the AQI value.
            setText(pm25Text, String.valueOf((int) aqiInfo.getPm25()));
            setText(pm10Text, String.valueOf((int) aqiInfo.getPm10()));
            setText(so2Text, String.valueOf((int) aqiInfo.getSo2()));
            setText(o3Text, String.valueOf((int) aqiInfo.getO3()));
            setText(no2Text, String.valueOf((int) aqiInfo.getNo2()));
            setText(coText, String.valueOf((int) aqiInfo.getCo()));

            // Each swatch background is chosen from the pollutant type and the uncast reading, so
            // the colour follows the value before truncation.
            pm25Color.setBackground(AqiColorUtils.getPollutantBackground(AqiColorUtils.PollutantType.PM25, aqiInfo.getPm25()));
            pm10Color.setBackground(AqiColorUtils.getPollutantBackground(AqiColorUtils.PollutantType.PM10, aqiInfo.getPm10()));
            so2Color.setBackground(AqiColorUtils.getPollutantBackground(AqiColorUtils.PollutantType.SO2, aqiInfo.getSo2()));
            o3Color.setBackground(AqiColorUtils.getPollutantBackground(AqiColorUtils.PollutantType.O3, aqiInfo.getO3()));
            no2Color.setBackground(AqiColorUtils.getPollutantBackground(AqiColorUtils.PollutantType.NO2, aqiInfo.getNo2()));
            coColor.setBackground(AqiColorUtils.getPollutantBackground(AqiColorUtils.PollutantType.CO, aqiInfo.getCo()));
        }
    }
}
