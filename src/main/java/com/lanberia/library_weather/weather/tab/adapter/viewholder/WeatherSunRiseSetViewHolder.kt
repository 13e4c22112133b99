/*
 * Draws the sun's rise and set times from the bound model, and shows the raw strings in two text
 * views.
 */
package com.lanberia.library_weather.weather.tab.adapter.viewholder

import com.lanberia.library_weather.databinding.ViewHolderWeatherTabSunRiseSetBinding
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel

class WeatherSunRiseSetViewHolder(val viewBinding: ViewHolderWeatherTabSunRiseSetBinding) :
    BaseWeatherTabViewHolder(viewBinding.root) {

    override fun bindData(model: BaseWeatherTabModel?, position: Int) {
        // If the model, dtoWeather or sun is null, nothing is bound. A null or empty time reaches
        // the drawing view as "00:00" but is written to the text views unchanged.
        model?.dtoWeather?.sun?.let { sun ->
            viewBinding.sunRiseSetView.setSunTimes(
                sun.sunSet.takeUnless { it.isNullOrEmpty() } ?: "00:00",
                sun.sunRise.takeUnless { it.isNullOrEmpty() } ?: "00:00",
                true
            )
            viewBinding.riseText.text = sun.sunRise
            viewBinding.setText.text = sun.sunSet
        }
    }

}
