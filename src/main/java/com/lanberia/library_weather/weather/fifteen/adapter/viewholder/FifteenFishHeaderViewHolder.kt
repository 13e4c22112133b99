/*
 * Fills the fishing header row of the fifteen-day page. The tile grid and its adapter are wired
 * once in init, and each bind rebuilds the tile list from the model's weather, sun and tide data
 * and hands it to that adapter. A click listener holding the model is attached on every bind, and
 * the fish description and detail fill the subtitle and title texts.
 */
package com.lanberia.library_weather.weather.fifteen.adapter.viewholder

import androidx.recyclerview.widget.GridLayoutManager
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderFifteenFishHeaderBinding
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenHeaderDescAdapter
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenHeaderDescAdapter.FifteenHeaderDescItem
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter.BaseFifteenWeatherModel

class FifteenFishHeaderViewHolder(viewBinding: ViewHolderFifteenFishHeaderBinding) :
    FifteenPageAdapter.BaseFifteenViewHolder(viewBinding.root) {

    private var binding: ViewHolderFifteenFishHeaderBinding = viewBinding
    /**
     * The same adapter instance lives for the holder's lifetime and only has its items replaced on
     * each bind.
     */
    private var descAdapter: FifteenHeaderDescAdapter? = FifteenHeaderDescAdapter()

    init {
        binding.recyclerView.run {
            adapter = descAdapter
            // Two columns, so the four to six tiles form two or three rows.
            layoutManager = GridLayoutManager(itemView.context, 2)
        }
    }

    override fun bindData(bean: BaseFifteenWeatherModel?, position: Int) {
        // The whole tile list, including the sun and tide tiles, is built only when weather is
        // non-null; otherwise the adapter keeps the previous bind's tiles.
        bean?.dtoFifteenWeather?.weather?.run {
            val list = mutableListOf<FifteenHeaderDescItem>()
            // 体感 湿度 气压 风向
            list.run {
                add(
                    FifteenHeaderDescItem(
                        R.mipmap.ic_fifteen_somatosensory, "体感",
                        somatosensory
                    )
                )
                // Humidity is a fraction; toInt truncates, so 0.567 gives "56%".
                add(
                    FifteenHeaderDescItem(
                        R.mipmap.ic_fifteen_humidity, "湿度",
                        // 50%
                        StringBuilder().append((humidity * 100).toInt()).append('%')
                            .toString()
                    )
                )
                // airPressure is divided by 100 and truncated, so 100650 becomes "1006hPa".
                add(
                    FifteenHeaderDescItem(
                        R.mipmap.ic_fifteen_air_pressure, "气压",
                        // 1006hPa
                        StringBuilder().append((airPressure / 100f).toInt()).append("hPa")
                            .toString()
                    )
                )
                // The label joins the wind direction with "风" and the value is windSpeed's plain
                // toString.
                add(
                    FifteenHeaderDescItem(
                        R.mipmap.ic_fifteen_wind_direction, "${windDirection}风",
                        windSpeed.toString()
                    )
                )
            }
            // The sun tile, when present, always follows the four weather tiles, showing sunRise
            // and sunSet joined by a slash.
            bean?.dtoFifteenWeather?.sun?.run {
                list.add(
                    FifteenHeaderDescItem(
                        R.mipmap.ic_fifteen_sun, "日出日落",
                        "${sunRise}/${sunSet}"
                    )
                )
            }
            if (bean?.dtoFifteenWeather?.tide != null) {
                // The tide tile has the fixed value text "点击查看" and is the only tile built with a
                // fourth argument of 1.
                list.add(
                    FifteenHeaderDescItem(
                        R.mipmap.ic_fifteen_tide,
                        "潮汐", "点击查看", 1
                    )
                )
            }
            descAdapter?.replaceItems(list)
        }
        // The listener is replaced on every bind, even when bean is null, so clicks always see the
        // most recently bound model.
        descAdapter?.setOnItemClickListener(FishHeaderListener(bean, this))
        // If fish is null, the title and subtitle keep the text from the previous bind of this
        // recycled holder.
        bean?.dtoFifteenWeather?.fish?.run {
            binding.subtitleText.text = this.desc
            binding.titleText.text = this.detail
        }
    }
}
