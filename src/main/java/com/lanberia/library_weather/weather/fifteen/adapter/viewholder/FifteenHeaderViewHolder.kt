/*
 * Fills the main header row of the fifteen-day page with one day's weather. Init attaches a tile
 * adapter in a two-column grid once, and each bind writes the temperature range, weather icon and
 * weather text, then replaces the adapter's items with six tiles built from the same weather
 * object. Nothing is written when the model, its fifteen-day data or its weather is null, so a
 * recycled holder then keeps its previous contents.
 */
package com.lanberia.library_weather.weather.fifteen.adapter.viewholder

import androidx.recyclerview.widget.GridLayoutManager
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderFifteenHeaderBinding
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenHeaderDescAdapter
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenHeaderDescAdapter.FifteenHeaderDescItem
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter.BaseFifteenWeatherModel
import common.weather.WeatherIconMapper

class FifteenHeaderViewHolder(viewBinding: ViewHolderFifteenHeaderBinding) :
    FifteenPageAdapter.BaseFifteenViewHolder(viewBinding.root) {
    private var binding: ViewHolderFifteenHeaderBinding = viewBinding
    /**
     * Created once with the holder and reused; binds only swap its items through replaceItems.
     */
    private var descAdapter: FifteenHeaderDescAdapter? = FifteenHeaderDescAdapter()

    init {
        binding.recyclerView.run {
            adapter = descAdapter
            layoutManager = GridLayoutManager(itemView.context, 2)
        }
    }

    /**
     * Every view update here depends on weather being non-null; there is no fallback or clearing
     * branch.
     */
    override fun bindData(bean: BaseFifteenWeatherModel?, position: Int) {
        bean?.dtoFifteenWeather?.weather?.run {
            // 26~33°
            binding.temperatureText.text =
                "${tempLow.toInt()}~${tempHigh.toInt()}°"
            // The icon comes from WeatherIconMapper mapping weatherCode to a drawable resource.
            binding.weatherIcon.setImageResource(
                WeatherIconMapper.getWeatherIconRes(weatherCode)
            )
            binding.weatherText.text = weatherText
            // The six tiles are built in a fixed order: feels-like, humidity, pressure, wind,
            // ultraviolet and visibility, which fills three rows of the two-column grid. Humidity
            // is a fraction multiplied by 100 and truncated, so 0.5 gives "50%". Pressure is
            // divided by 100 and truncated, so 100650 gives "1006hPa". Visibility is appended with
            // "公里", so 10 gives "10公里".
            val list = mutableListOf<FifteenHeaderDescItem>()
            // 体感 湿度 气压 风向 紫外线能见度
            list.run {
                // 体感
                add(
                    FifteenHeaderDescItem(
                        R.mipmap.ic_fifteen_somatosensory, "体感",
                        somatosensory
                    )
                )
                // 湿度
                add(
                    FifteenHeaderDescItem(
                        R.mipmap.ic_fifteen_humidity, "湿度",
                        // 50%
                        StringBuilder().append((humidity * 100).toInt()).append('%')
                            .toString()
                    )
                )
                // 气压
                add(
                    FifteenHeaderDescItem(
                        R.mipmap.ic_fifteen_air_pressure, "气压",
                        // 1006hPa
                        StringBuilder().append((airPressure / 100f).toInt()).append("hPa")
                            .toString()
                    )
                )
                // 风向级别
                add(
                    FifteenHeaderDescItem(
                        R.mipmap.ic_fifteen_wind_direction, "${windDirection}风",
                        windSpeed.toString()
                    )
                )
                // 紫外线
                add(
                    FifteenHeaderDescItem(
                        R.mipmap.ic_fifteen_ultraviolet, "紫外线", ultraviolet
                    )
                )
                // 能见度
                add(
                    FifteenHeaderDescItem(
                        R.mipmap.ic_fifteen_visibility,
                        "能见度", "$visibility" + "公里"
                    )
                )
            }
            // Replaces the whole tile set each bind, so tiles from an earlier day never mix with
            // this one.
            descAdapter?.replaceItems(list)
        }
    }
}
