/*
 * Fills the forty-day trend card with the temperature range and rain text from the bound weather
 * data, and on tap starts FortyWeatherActivity from the item view's context.
 */
package com.lanberia.library_weather.weather.tab.adapter.viewholder

import android.app.Activity
import android.content.Intent
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabFortyBinding
import com.lanberia.library_weather.weather.forty.FortyWeatherActivity
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel

/**
 * 天气页面-40天趋势
 */
class WeatherTabFortyViewHolder(viewBinding: ViewHolderWeatherTabFortyBinding) :
    BaseWeatherTabViewHolder(viewBinding.root) {

    private val mViewBinding: ViewHolderWeatherTabFortyBinding = viewBinding

    override fun bind(data: BaseWeatherTabModel?, pos: Int) {
        // With no dtoWeather the method returns before touching any view, so the card keeps the
        // text from its previous bind; a null weatherForty likewise leaves both texts unchanged.
        val dto = data?.dtoWeather ?: return
        dto.weatherForty?.let {
            // 设置40天预报温度范围、降水信息
            mViewBinding.temperatureText.text = it.temperature
            mViewBinding.rainText.text = it.rain
        }
    }

    override fun onItemClick(data: BaseWeatherTabModel?, pos: Int) {
        // 打开40天预报
        val context = itemView.context
        if (context != null) {
            val intent = Intent(context, FortyWeatherActivity::class.java)
            if (context !is Activity) {
                // Starting an activity from a non-Activity context needs a new task, so the flag
                // is added only in that case.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
