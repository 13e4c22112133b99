/*
 * Draws one saved city in the city menu and handles taps on it. bindData uses the inherited
 * isEditMode flag to show either the weather or the delete and reminder-city controls, marks
 * location and default cities, and reads weather from CityWeatherCache. Delete and
 * reminder-setting taps go through attachViewClickListener with the same item and position. A row
 * tap outside edit mode makes the area current and cancels reminders.
 */
package com.lanberia.library_weather.weather.city.adapter

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import common.weather.WeatherIconMapper
import app.init.SdkBootstrapApplication
import app.setting.AppHolder
import app.weather.city.cache.CityWeatherCache
import app.weather.area.model.AreaSelection
import app.weather.area.repo.AreaRepository
import app.reminder.DefaultReminder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderMenuCityBinding
import com.lanberia.library_weather.weather.city.dto.DTOCityWeatherList

class MenuCityViewHolder(
    val binding: ViewHolderMenuCityBinding
) : BaseMenuCityViewHolder(binding.root) {

    init {
        // Selected state is set once here because it does not depend on the bound item.
        binding.cityNameText.isSelected = true
    }

    override fun bindData(item: Any?, position: Int) {
        // A null item or one with no area returns early, so a recycled row keeps whatever it
        // showed before.
        val areaSelection = item as AreaSelection? ?: return
        val areaEntity = areaSelection.area ?: return

        binding.locationImage.visibility = if (areaEntity.isLocationCity) View.VISIBLE else View.GONE
        // Only the default city in edit mode gets the line-colour background. Every other case
        // resets to transparent, which recycled rows need. With no application instance, the
        // colour falls back to 0.
        if(areaEntity.isDefaultCity && isEditMode) {
            itemView.setBackgroundColor(SdkBootstrapApplication.instance?.let { ContextCompat.getColor(it, R.color.base_black_line) } ?: 0)
        }else {
            itemView.setBackgroundColor(SdkBootstrapApplication.instance?.let { ContextCompat.getColor(it, R.color.transparent) } ?: 0)
        }
        binding.cityNameText.text = areaEntity.areaName

        if(isEditMode) {
            binding.deleteImage.visibility = View.VISIBLE
            binding.weatherLayout.visibility = View.GONE
            binding.defaultSettingText.visibility = View.VISIBLE
        }else {
            binding.deleteImage.visibility = View.GONE
            binding.weatherLayout.visibility = View.VISIBLE
            binding.defaultSettingText.visibility = View.GONE
        }
        // Text and opacity of the reminder label follow the default flag in both modes, though the
        // label is visible only in edit mode.
        if(areaEntity.isDefaultCity) {
            binding.defaultSettingText.alpha = 0.6f
            binding.defaultSettingText.text = "已为提醒城市"
            binding.defaultTipText.visibility = View.VISIBLE
        }else {
            binding.defaultSettingText.alpha = 1.0f
            binding.defaultSettingText.text = "设为提醒城市"
            binding.defaultTipText.visibility = View.GONE
        }

        val areaFullName = areaEntity.areaFullName
        var weather: DTOCityWeatherList.DTOCityWeather? = null
        // Weather is looked up by full name; an empty name gives no lookup, and a row with no
        // weather has its icon and temperature cleared.
        if (!areaFullName.isNullOrEmpty()) {
            weather = CityWeatherCache.weatherByArea[areaFullName]
        }
        weather?.let {
            binding.weatherImage.setImageResource(
                WeatherIconMapper.getWeatherIconRes(it.weatherCode)
            )
            // toInt truncates toward zero: low 3.7 and high 12.2 show as "3~12°".
            binding.cityTemperatureText.text = "${it.tempLow.toInt()}~${it.tempHigh.toInt()}°"
        } ?: run {
            binding.weatherImage.setImageDrawable(null)
            binding.cityTemperatureText.text = ""
        }

        // Listeners are attached again on every bind, so they carry this row's current item and
        // position.
        attachViewClickListener(binding.deleteImage, areaSelection, position)
        attachViewClickListener(binding.defaultSettingText, areaSelection, position)
    }

    override fun onItemClick(item: Any?, position: Int) {
        val areaSelection = item as AreaSelection?
        if (!isEditMode) {
            // Setting currentArea hands the chosen area to whatever observes AreaRepository.
            // Reminders are then cancelled through AppHolder.service, or through a new
            // DefaultReminder when no service is set.
            AreaRepository.currentArea.value = areaSelection?.area
            val context = itemView.context
            (AppHolder.service ?: DefaultReminder()).cancel(context)
            // The exit animation is applied only when the row's context is an Activity.
            if (itemView.context is Activity) {
                (itemView.context as Activity).overridePendingTransition(
                    android.R.anim.fade_in,
                    R.anim.activity_slide_out_left
                )
            }
        }
    }
}
