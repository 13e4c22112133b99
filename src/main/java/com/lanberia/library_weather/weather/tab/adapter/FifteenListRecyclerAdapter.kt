/*
 * Binds each day of a fifteen-day forecast into a list row. onCreateViewHolder inflates the row
 * binding. bindData sets the row's opacity and selection from the day's type, then fills in the
 * date, one combined weather string, a low-to-high temperature range, the AQI text with its
 * background, and the daytime icon only.
 */
package com.lanberia.library_weather.weather.tab.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderItemListFifteenBinding
import com.lanberia.library_weather.weather.tab.dto.DTOWeather

import common.weather.WeatherIconMapper

/**
 * 15天天气数据列表
 */
class FifteenListRecyclerAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return FifteenListItemViewHolder(
            ViewHolderItemListFifteenBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    class FifteenListItemViewHolder(val listBinding: ViewHolderItemListFifteenBinding) :
        BaseViewHolder<Any>(listBinding.root) {

        override fun bindData(data: Any?, position: Int) {
            // As in the chart adapter, null skips binding and any non-DTOWeatherFifteen value
            // throws ClassCastException.
            val tempData = data as DTOWeather.DTOWeatherFifteen?
            tempData?.let {
                // As in the chart adapter, every branch here sets both alpha and isSelected, so
                // no state leaks between recycled rows.
                when (it.type) {
                    1 -> {
                        itemView.alpha = 1F
                        itemView.isSelected = true
                    }
                    2 -> {
                        itemView.alpha = 0.5F
                        itemView.isSelected = false
                    }
                    else -> {
                        itemView.alpha = 1F
                        itemView.isSelected = false
                    }
                }
                listBinding.apply {
                    tvDateWeek.text = it.dateWeek
                    tvDateMonth.text = it.dateMonth

                    // 天气
                    if (TextUtils.equals(it.weatherTextDay, it.weatherTextNight)) {
                        // TextUtils.equals treats two nulls as equal, so identical day and night
                        // text, for example "晴" and "晴", shows once as "晴".
                        tvWeather.text = it.weatherTextDay
                    } else {
                        // When day and night differ, they are joined with "转" only if both are
                        // non-empty: "晴" and "多云" give "晴转多云", and an empty day text with "多云"
                        // gives just "多云".
                        val buffer = StringBuilder()
                        it.weatherTextDay?.let { weatherText ->
                            buffer.append(weatherText)
                        }
                        if (!TextUtils.isEmpty(it.weatherTextDay) && !TextUtils.isEmpty(it.weatherTextNight)) {
                            buffer.append("转")
                        }
                        it.weatherTextNight?.let { weatherText ->
                            buffer.append(weatherText)
                        }
                        tvWeather.text = buffer.toString()
                    }

                    // aqi
                    tvAqi.text = it.aqiText
                    // 最低温度
                    val tempDayLowInt = it.tempLow.toInt()
                    // 最高温度
                    val tempDayHighInt = it.tempHigh.toInt()
                    // Both values are truncated toward zero and the low comes first, so 12.8 and
                    // 24.2 show as "12~24°".
                    tvTemp.text = "$tempDayLowInt~$tempDayHighInt°"
                    // 背景色
                    tvAqi.background = WeatherIconMapper.getAqiBackground(it.aqi)
                    // 白天天气图标
                    imgWeather.setImageResource(WeatherIconMapper.getWeatherIconRes(it.weatherCodeDay))
                }
            }
        }
    }
}
