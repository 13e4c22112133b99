/*
 * Fills the city ranking row with the best and worst cities from the item's AQI data, and opens
 * the ranking screen when the row is tapped. bind leaves any missing side untouched. The click
 * passes the current ranking to the new activity under the key arg_rank.
 */
package com.lanberia.library_weather.weather.aqi.adapter.viewholder

import android.app.Activity
import android.content.Intent
import com.lanberia.library_weather.databinding.ViewHolderAqiCityRankBinding
import com.lanberia.library_weather.weather.aqi.AqiCityRankActivity
import com.lanberia.library_weather.weather.aqi.adapter.AqiTabModel
import com.lanberia.library_weather.weather.aqi.adapter.BaseAqiViewHolder

class AqiCityRankViewHolder(
    val binding: ViewHolderAqiCityRankBinding
) : BaseAqiViewHolder(binding.root) {

    override fun bind(data: AqiTabModel?, position: Int) {
        data?.dtoAqi?.cityRank?.let { cityRank ->
            // 最佳城市
            cityRank.cityBest?.let {
                binding.tvBestCityName.text = it.city
                // Shows the text before the number, so aqiText Good and aqi 60 become "Good 60".
                binding.tvBestCityAqi.text = "${it.aqiText} ${it.aqi}"
            }

            // 最差城市
            cityRank.cityBad?.let {
                binding.tvBadCityName.text = it.city
                binding.tvBadCityAqi.text = "${it.aqiText} ${it.aqi}"
            }

            binding.tvCityRank.text = "看我的城市排第几？"
        }
    }

    override fun onItemClick(data: AqiTabModel?, position: Int) {
        // Stays 0 when data, dtoAqi or cityRank is null, so the screen still opens.
        var rankingNow = 0
        data?.dtoAqi?.cityRank?.let {
            rankingNow = it.rankingNow
        }
        itemView.context?.let {
            it.startActivity(Intent(it, AqiCityRankActivity::class.java).apply {
                putExtra("arg_rank", rankingNow)
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity.
                if (it !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    }

}
