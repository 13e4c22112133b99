/*
 * Renders the header card of the AQI tab from a model's aqi_info block. It writes the overall
 * index, its text and description, and six pollutant readings. The overall index is tinted through
 * WeatherIconMapper, and each pollutant through its own threshold table. It also wires the detail
 * button to open AqiDetailActivity. As a RecyclerView holder, bind may run many times on the same
 * views, so each call reassigns every value, color and listener.
 */
package com.lanberia.library_weather.weather.aqi.adapter.viewholder

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import common.weather.WeatherIconMapper
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderAqiHeaderBinding
import com.lanberia.library_weather.weather.aqi.AqiDetailActivity
import com.lanberia.library_weather.weather.aqi.adapter.AqiTabModel
import com.lanberia.library_weather.weather.aqi.adapter.BaseAqiViewHolder

/**
 * Holds the generated binding so bind reaches child views directly; the binding is the holder's
 * only state.
 */
class AqiHeaderViewHolder(private val binding: ViewHolderAqiHeaderBinding) :
    BaseAqiViewHolder(binding.root) {


    /**
     * Fills every header view from the model; a null model skips all work.
     */
    override fun bind(data: AqiTabModel?, position: Int) {
        if (data != null) {
            // Returns before touching any view when dtoAqi or aqiInfo is missing, so the views
            // keep what an earlier bind left in them.
            val dtoAqi = data.dtoAqi?.aqiInfo ?: return
            binding.run {
                // The overall value and its label share one color, computed from the raw float
                // index before any truncation.
                tvAqiValue.setTextColor(WeatherIconMapper.getAqiColor(dtoAqi.aqi))
                tvAqiText.setTextColor(WeatherIconMapper.getAqiColor(dtoAqi.aqi))
                // toInt truncates toward zero, so an index of 87.9 shows as 87; the pollutant
                // lines below format the same way.
                tvAqiValue.text = dtoAqi.aqi.toInt().toString()
                tvAqiText.text = dtoAqi.aqiText
                // The progress view gets the same truncated integer that the text shows.
                aqiProgressView.setAqi(dtoAqi.aqi.toInt())
                tvAqiDesc.text = dtoAqi.aqiDesc
                tvPm25.text = dtoAqi.pm25.toInt().toString()
                tvPm10.text = dtoAqi.pm10.toInt().toString()
                tvSo2.text = dtoAqi.so2.toInt().toString()
                tvO3.text = dtoAqi.o3.toInt().toString()
                tvNo2.text = dtoAqi.no2.toInt().toString()
                // Pollutant text shows truncated integers while the colors below test the raw
                // floats, so pm25 = 35.5 displays 35 yet falls in the 35..75 band and gets
                // aqi_level_2.
                tvCo.text = dtoAqi.co.toInt().toString()
                // aqi详情值颜色
                tvPm25.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        when (dtoAqi.pm25) {
                            in Float.NEGATIVE_INFINITY..-Float.MIN_VALUE -> {
                                // Each table first maps every negative reading, from negative
                                // infinity up to -Float.MIN_VALUE, to level 0; zero itself lands
                                // in the next band.
                                R.color.aqi_level_0
                            }

                            in 0.0f..35.0f -> {
                                // Bands are closed ranges that share endpoints, and when takes the
                                // first match, so a boundary reading belongs to the lower band:
                                // pm25 = 35.0 gives level 1, while 35.01 gives level 2.
                                R.color.aqi_level_1
                            }

                            in 35.0f..75.0f -> {
                                R.color.aqi_level_2
                            }

                            in 75.0f..115.0f -> {
                                R.color.aqi_level_3
                            }

                            in 115.0f..150.0f -> {
                                R.color.aqi_level_4
                            }

                            in 150.0f..250.0f -> {
                                R.color.aqi_level_5
                            }

                            in 250.0f..500.0f -> {
                                R.color.aqi_level_6
                            }

                            else -> {
                                // Readings above the top bound, here pm25 over 500, get level 7,
                                // and so does NaN, which matches no range.
                                R.color.aqi_level_7
                            }
                        }
                    )
                )
                // Same first-match scheme as PM2.5 with its own cut points; for example, pm10 =
                // 420.0 stops at the 350..420 band (level 5) before reaching 420..600.
                tvPm10.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        when (dtoAqi.pm10) {
                            in Float.NEGATIVE_INFINITY..-Float.MIN_VALUE -> {
                                R.color.aqi_level_0
                            }

                            in 0.0f..50.0f -> {
                                R.color.aqi_level_1
                            }

                            in 50.0f..150.0f -> {
                                R.color.aqi_level_2
                            }

                            in 150.0f..250.0f -> {
                                R.color.aqi_level_3
                            }

                            in 250.0f..350.0f -> {
                                R.color.aqi_level_4
                            }

                            in 350.0f..420.0f -> {
                                R.color.aqi_level_5
                            }

                            in 420.0f..600.0f -> {
                                R.color.aqi_level_6
                            }

                            else -> {
                                R.color.aqi_level_7
                            }
                        }
                    )
                )

                // SO2 trace: 500 passes 475 but not 800, giving level 4; a reading above 2100
                // gives level 7.
                tvSo2.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        when (dtoAqi.so2) {
                            in Float.NEGATIVE_INFINITY..-Float.MIN_VALUE -> {
                                R.color.aqi_level_0
                            }

                            in 0.0f..50.0f -> {
                                R.color.aqi_level_1
                            }

                            in 50.0f..150.0f -> {
                                R.color.aqi_level_2
                            }

                            in 150.0f..475.0f -> {
                                R.color.aqi_level_3
                            }

                            in 475.0f..800.0f -> {
                                R.color.aqi_level_4
                            }

                            in 800.0f..1600.0f -> {
                                R.color.aqi_level_5
                            }

                            in 1600.0f..2100.0f -> {
                                R.color.aqi_level_6
                            }

                            else -> {
                                R.color.aqi_level_7
                            }
                        }
                    )
                )

                // O3 trace: exactly 160 matches the 0..160 band first, so it gets level 1, not
                // level 2.
                tvO3.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        when (dtoAqi.o3) {
                            in Float.NEGATIVE_INFINITY..-Float.MIN_VALUE -> {
                                R.color.aqi_level_0
                            }

                            in 0.0f..160.0f -> {
                                R.color.aqi_level_1
                            }

                            in 160.0f..200.0f -> {
                                R.color.aqi_level_2
                            }

                            in 200.0f..300.0f -> {
                                R.color.aqi_level_3
                            }

                            in 300.0f..400.0f -> {
                                R.color.aqi_level_4
                            }

                            in 400.0f..800.0f -> {
                                R.color.aqi_level_5
                            }

                            in 800.0f..1200.0f -> {
                                R.color.aqi_level_6
                            }

                            else -> {
                                R.color.aqi_level_7
                            }
                        }
                    )
                )


                // NO2 trace: 2340 is the top of the level 5 band; 2340.5 moves to level 6, and
                // anything above 3840 goes to level 7.
                tvNo2.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        when (dtoAqi.no2) {
                            in Float.NEGATIVE_INFINITY..-Float.MIN_VALUE -> {
                                R.color.aqi_level_0
                            }

                            in 0.0f..100.0f -> {
                                R.color.aqi_level_1
                            }

                            in 100.0f..200.0f -> {
                                R.color.aqi_level_2
                            }

                            in 200.0f..700.0f -> {
                                R.color.aqi_level_3
                            }

                            in 700.0f..1200.0f -> {
                                R.color.aqi_level_4
                            }

                            in 1200.0f..2340.0f -> {
                                R.color.aqi_level_5
                            }

                            in 2340.0f..3840.0f -> {
                                R.color.aqi_level_6
                            }

                            else -> {
                                R.color.aqi_level_7
                            }
                        }
                    )
                )

                // CO uses much smaller cut points than the other pollutants; for example, 7.2
                // falls in 5..10 and gets level 2, and 0 gets level 1.
                tvCo.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        when (dtoAqi.co) {
                            in Float.NEGATIVE_INFINITY..-Float.MIN_VALUE -> {
                                R.color.aqi_level_0
                            }

                            in 0.0f..5.0f -> {
                                R.color.aqi_level_1
                            }

                            in 5.0f..10.0f -> {
                                R.color.aqi_level_2
                            }

                            in 10.0f..35.0f -> {
                                R.color.aqi_level_3
                            }

                            in 35.0f..60.0f -> {
                                R.color.aqi_level_4
                            }

                            in 60.0f..90.0f -> {
                                R.color.aqi_level_5
                            }

                            in 90.0f..150.0f -> {
                                R.color.aqi_level_6
                            }

                            else -> {
                                R.color.aqi_level_7
                            }
                        }
                    )
                )

                // setOnClickListener replaces any listener from an earlier bind, so repeated binds
                // leave one handler on the button.
                viewAqiDetail.setOnClickListener { this@AqiHeaderViewHolder.openDetail(it) }
            }
        }
    }

    /**
     * 跳转aqi详情
     */
    private fun openDetail(view: View?) {
        // Builds a plain explicit intent with no extras, so AqiDetailActivity starts with nothing
        // from the current model.
        itemView.context?.let {
            val intent = Intent(it, AqiDetailActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, and throws at startActivity without it; an Activity context
            // does not need the flag.
            if (it !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            it.startActivity(intent)
        }
    }
}
