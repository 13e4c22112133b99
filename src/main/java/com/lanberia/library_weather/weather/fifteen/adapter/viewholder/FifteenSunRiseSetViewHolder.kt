/*
 * Shows one day's sunrise and sunset from a fifteen-day weather item, both on a sun arc view and
 * as two text labels. If the item, its day data or its sun block is null, binding returns early
 * and changes no view.
 */
package com.lanberia.library_weather.weather.fifteen.adapter.viewholder

import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter.BaseFifteenWeatherModel
import com.lanberia.library_weather.databinding.ViewHolderFifteenSunRiseSetBinding
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter

class FifteenSunRiseSetViewHolder(
    val binding: ViewHolderFifteenSunRiseSetBinding
) : FifteenPageAdapter.BaseFifteenViewHolder(
    binding.rootLayout
) {
    override fun bindData(item: BaseFifteenWeatherModel?, position: Int) {
        val dataModel =
            item?.dtoFifteenWeather ?: return
        val data = dataModel.sun
        if (data != null) {
            // Null or empty times become "00:00" for the arc view only; for example, a sunSet of
            // "" is passed on as "00:00".
            val sunSet = if (data.sunSet.isNullOrEmpty()) "00:00" else data.sunSet
            val sunRise = if (data.sunRise.isNullOrEmpty()) "00:00" else data.sunRise
            binding.sunRiseSetView.setSunTimes(sunSet ?: "00:00", sunRise ?: "00:00", true)
            // The labels take the raw strings, so an empty time gets no "00:00" fallback here.
            binding.riseText.text = data.sunRise
            binding.setText.text = data.sunSet
        }
    }
}
