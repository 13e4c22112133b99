/*
 * Fills the moon row of the fifteen-day page for the current area. bindData parses the day's date
 * into the shared calendar field and fixes its time of day. It then uses that calendar and the
 * area's location for the moon's position, its illuminated percentage, its phase label and the
 * rise/set view. The rise/set view reports rise and set times back through a listener set in init,
 * which writes the time texts and the previous- or next-day tags. A click opens the moon screen
 * with the same area and the calendar from the last bind.
 */
package com.lanberia.library_weather.weather.fifteen.adapter.viewholder

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lanberia.library_weather.databinding.ViewHolderFifteenMoonBinding
import app.weather.area.repo.AreaRepository
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter.BaseFifteenWeatherModel
import com.lanberia.library_weather.weather.moon.MoonActivity
import app.astronomy.CelestialBody
import app.astronomy.GeoLocation
import app.astronomy.MoonInfo
import astro.lunar.AstroCalculator
import astro.lunar.LunarPhases
import app.astronomy.sun.RiseSetCalculator
import com.lanberia.library_weather.weather.moon.widget.MoonRiseSetView
import com.lanberia.library_weather.weather.moon.widget.MoonRiseSetView.RelativeDay
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class FifteenMoonViewHolder(viewBinding: ViewHolderFifteenMoonBinding) :
    FifteenPageAdapter.BaseFifteenViewHolder(viewBinding.root) {

    private var binding: ViewHolderFifteenMoonBinding = viewBinding

    /**
     * Shared between bindData, which sets it, and onItemClick, which sends it. It keeps the last
     * successfully parsed day, or the holder's creation time if no parse has succeeded yet.
     */
    private var calendar: Calendar = Calendar.getInstance()

    init {
        // Set once for the holder; the rise and set callbacks each update only their own time text
        // and day tag.
        binding.riseSetView.onRiseSetChangedListener = (object :
            MoonRiseSetView.OnRiseSetChangedListener {
            // 月升
            override fun onRiseChanged(calendar: Calendar?, dayEnum: RelativeDay) {
                calendar?.run {
                    // SimpleDateFormat uses the default locale and time zone, so the time shown
                    // follows the device settings.
                    val timeStr = SimpleDateFormat("HH:mm").format(Date(calendar.timeInMillis))
                    binding.riseTimeText.text = timeStr
                    // A rise on the previous day shows "-1", on the next day "+1", and on the same
                    // day the tag is hidden.
                    when (dayEnum) {
                        RelativeDay.YESTERDAY -> {
                            binding.riseDayTag.visibility = View.VISIBLE
                            // 显示-号
                            binding.riseDayTag.text = "-1"
                        }
                        RelativeDay.TODAY -> {
                            binding.riseDayTag.visibility = View.GONE
                        }
                        RelativeDay.TOMORROW -> {
                            binding.riseDayTag.visibility = View.VISIBLE
                            // 显示+号
                            binding.riseDayTag.text = "+1"
                        }
                    }
                }
            }

            // 月落
            override fun onSetChanged(calendar: Calendar?, dayEnum: RelativeDay) {
                calendar?.run {
                    // Formatted the same way as the rise time, also in the device's default time
                    // zone.
                    val timeStr = SimpleDateFormat("HH:mm").format(Date(calendar.timeInMillis))
                    binding.setTimeText.text = timeStr
                    // Mirrors the rise mapping: the set tag shows "-1" or "+1", or is hidden for
                    // the same day.
                    when (dayEnum) {
                        RelativeDay.YESTERDAY -> {
                            binding.setDayTag.visibility = View.VISIBLE
                            // 显示-号
                            binding.setDayTag.text = "-1"
                        }
                        RelativeDay.TODAY -> {
                            binding.setDayTag.visibility = View.GONE
                        }
                        RelativeDay.TOMORROW -> {
                            binding.setDayTag.visibility = View.VISIBLE
                            // 显示+号
                            binding.setDayTag.text = "+1"
                        }
                    }
                }
            }
        })
    }

    override fun bindData(bean: BaseFifteenWeatherModel?, position: Int) {
        // With no current area nothing is updated, so the row keeps its previous contents.
        val area = AreaRepository.getCurrentArea() ?: return
        // 获取geolocation
        val geoLocation =
            GeoLocation(area.lat, area.lng)
        // When dateTime is null the calendar is not touched, and every calculation below uses
        // whatever day it already holds.
        bean?.dtoFifteenWeather?.weather?.dateTime?.run {
            try {
                // The parsed date is at midnight, so setting only HOUR_OF_DAY below leaves other
                // days at exactly 12:00:00.
                val date = SimpleDateFormat("yyyy-MM-dd").parse(this)
                calendar.time = date
                // 如果是今天，就设置小时为当前的小时，否则为12点
                val now = Calendar.getInstance()
                // Today uses the current hour, minute and second, so position and illumination
                // match the present moment; other days are sampled at noon.
                if (now[Calendar.YEAR] == calendar[Calendar.YEAR] && now[Calendar.MONTH] == calendar[Calendar.MONTH] && now[Calendar.DAY_OF_MONTH] == calendar[Calendar.DAY_OF_MONTH]) {
                    calendar[Calendar.HOUR_OF_DAY] = now[Calendar.HOUR_OF_DAY]
                    calendar[Calendar.MINUTE] = now[Calendar.MINUTE]
                    calendar[Calendar.SECOND] = now[Calendar.SECOND]
                } else {
                    calendar[Calendar.HOUR_OF_DAY] = 12
                }
            } catch (e: Exception) {
                // On a parse failure the exception is only printed, and the rest of bind continues
                // with the calendar's earlier value.
                e.printStackTrace()
            }
        }
        // Position, rise/set, phase and the rise/set view all read the same calendar and location,
        // so they describe one moment.
        val moonPosition = LunarPhases.position(
            calendar,
            geoLocation
        )
        binding.orientationView.setOrientationAngles(moonPosition)

        val moonRiseSet = RiseSetCalculator.computeRiseSet(
            CelestialBody.MOON, calendar, geoLocation
        )
        // The text is "受照占比" followed by the percentage and "%".
        binding.illuminationText.text =
            StringBuilder("受照占比").append(
                moonRiseSet.percent
                    .run {
                        if (this.isInfinite()) {
                            "INFINITY"
                        } else if (this.isNaN()) {
                            "NaN"
                        } else {
                            // Finite values get two decimals with half-down rounding, so 12.5
                            // shows as "12.50%". Because BigDecimal takes the exact binary value
                            // of the double, ties written in decimal may not round as they appear.
                            BigDecimal(this.toDouble()).setScale(2, BigDecimal.ROUND_HALF_DOWN)
                                .toString()
                        }
                    }
            ).append('%').toString()

        // The cast requires AstroCalculator to return a MoonInfo for MOON; any other type throws
        // ClassCastException.
        val moonInfo = AstroCalculator.calculate(
            CelestialBody.MOON,
            geoLocation,
            calendar,
            true
        ) as MoonInfo
        // Used as a statement with no else branch, so any phase not listed leaves the previous
        // label in place.
        when (moonInfo.phase) {
            MoonInfo.Phase.NEW_MOON -> {
                binding.phaseText.text = "新月"
            }

            MoonInfo.Phase.FIRST_QUARTER -> {
                binding.phaseText.text = "娥眉月"
            }

            MoonInfo.Phase.SECOND_QUARTER -> {
                binding.phaseText.text = "上弦月"
            }

            MoonInfo.Phase.THIRD_QUARTER -> {
                binding.phaseText.text = "盈凸月"
            }

            MoonInfo.Phase.FULL_MOON -> {
                binding.phaseText.text = "满月"
            }

            MoonInfo.Phase.FOURTH_QUARTER -> {
                binding.phaseText.text = "亏凸月"
            }

            MoonInfo.Phase.LAST_QUARTER -> {
                binding.phaseText.text = "下弦月"
            }

            MoonInfo.Phase.WANNING_CRESCENT -> {
                binding.phaseText.text = "残月"
            }
        }

        // Gets the same calendar and location used above, so the rise/set display matches the rest
        // of the row.
        binding.riseSetView.setDate(calendar, geoLocation)
    }

    /**
     * Only the current area and the calendar field are used; bean and position are ignored.
     */
    override fun onItemClick(bean: BaseFifteenWeatherModel?, position: Int) {
        val area = AreaRepository.getCurrentArea() ?: return
        Calendar.getInstance()
        itemView.context?.run {
            Intent(this, MoonActivity::class.java).apply {
                // A null area name is sent as an empty string, and the location flag is true only
                // when locationCity equals 1.
                putExtra("arg_city_name", area.areaName ?: "")
                putExtra("arg_is_location", area.locationCity == 1)
                putExtra("arg_latitude", area.lat)
                putExtra("arg_longitude", area.lng)
                // Sends the calendar from the most recent bind, so the moon screen opens on the
                // day this row showed.
                putExtra("arg_calendar", calendar)
                if (this@run !is Activity) {
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }.run {
                startActivity(this)
            }
        }
    }
}
