/*
 * Binds one day of a fifteen-day forecast into a chart cell that fills a fifth of the screen
 * width. onCreateViewHolder inflates the cell binding. Each bind sets the cell width first, even
 * when the data is null. Only then does it apply the day's type to selection and opacity, and fill
 * in the dates, day and night weather text and icons, temperatures, wind and AQI.
 * WeatherIconMapper turns the numeric weather and AQI codes into drawables.
 */
package com.lanberia.library_weather.weather.tab.adapter

import com.blankj.utilcode.util.ScreenUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderItemChartFifteenBinding
import com.lanberia.library_weather.weather.tab.dto.DTOWeather

import common.weather.WeatherIconMapper

import app.init.SdkBootstrapApplication

import kotlin.math.round

/**
 * 15日天气 图表的适配器
 */
class FifteenChartRecyclerAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return FifteenItemViewHolder(
            ViewHolderItemChartFifteenBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    class FifteenItemViewHolder(val chartBinding: ViewHolderItemChartFifteenBinding) :
        BaseViewHolder<Any>(chartBinding.root) {

        val itemsPerScreen = 5  // 一屏展示的条目数量

        override fun bindData(data: Any?, position: Int) {
            // The nullable cast accepts null but throws ClassCastException for any other type;
            // null data skips everything after the width step.
            val tempData = data as DTOWeather.DTOWeatherFifteen?

            // 设置条目宽度
            val screenWidth = ScreenUtils.getScreenWidth()
            val horizontalPadding = 20f
            var paddingPx = 0f
            if (horizontalPadding != 0f) {
                // dp 转 px，取不到屏幕密度时按 3 倍计算
                SdkBootstrapApplication.instance?.resources?.let { resources ->
                    val density = resources.displayMetrics.density
                    // For example, density 2.75 gives 20 * 2.75 + 0.5 = 55.5 px, while a zero
                    // density or no application instance gives 60.5 px.
                    paddingPx = if (density == 0f) horizontalPadding * 3f + 0.5f else density * horizontalPadding + 0.5f
                } ?: run {
                    paddingPx = horizontalPadding * 3f + 0.5f
                }
            }
            // For example, a 1080 px screen minus 55.5 px is 1024.5, and 1024.5 / 5 = 204.9 rounds
            // to 205 px; the width is written into the existing layoutParams on every bind.
            val containerWidth = screenWidth - paddingPx
            itemView.layoutParams.width = round(containerWidth / itemsPerScreen).toInt()

            tempData?.let {
                when (it.type) {
                    // Type 1 marks the cell selected at full opacity.
                    1 -> {
                        itemView.isSelected = true
                        itemView.alpha = 1F
                    }
                    // Type 2 dims the item and clears isSelected from any earlier bind of
                    // this holder.
                    2 -> {
                        itemView.isSelected = false
                        itemView.alpha = 0.5F
                    }
                    else -> {
                        // Any other type resets both flags, so a recycled holder drops the state
                        // of an earlier type 1 or 2 bind.
                        itemView.isSelected = false
                        itemView.alpha = 1F
                    }
                }
                chartBinding.apply {
                    tvDateWeek.text = it.dateWeek
                    tvDateMonth.text = it.dateMonth

                    tvWeatherDay.text = it.weatherTextDay
                    tvWeatherNight.text = it.weatherTextNight

                    // toInt truncates toward zero, so 25.9 shows as "25°" and -3.7 shows as "-3°".
                    tvHighTemp.text = "${it.tempHigh.toInt()}°"
                    tvLowTemp.text = "${it.tempLow.toInt()}°"

                    // A null direction leaves the text empty; otherwise "风" is appended, for
                    // example "东北" becomes "东北风".
                    tvWindDirection.text = it.windDirection?.let { windDirection ->
                        "${windDirection}风"
                    } ?: run {
                        ""
                    }
                    tvWindSpeed.text = it.windSpeed

                    tvAqi.text = it.aqiText
                    // The AQI background comes from the numeric aqi value, not from aqiText.
                    tvAqi.background = WeatherIconMapper.getAqiBackground(it.aqi)

                    imgWeatherDay.setImageResource(WeatherIconMapper.getWeatherIconRes(it.weatherCodeDay))
                    imgWeatherNight.setImageResource(WeatherIconMapper.getWeatherIconRes(it.weatherCodeNight))
                }
            }
        }
    }

}
