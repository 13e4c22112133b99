/*
 * Shows the moon panel for the area that AreaRepository reports as current. bindData works out the
 * moon's direction, illuminated percentage and phase for the present moment, then passes the date
 * and location to riseSetView. A listener installed once in init receives the rise and set times
 * that riseSetView reports, writes them as HH:mm, and adds a -1 or +1 badge when the time falls on
 * another day. Clicking the item opens MoonActivity for the same area.
 */
package com.lanberia.library_weather.weather.tab.adapter.viewholder

import android.view.View
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabMoonBinding
import com.lanberia.library_weather.weather.moon.MoonActivity
import com.lanberia.library_weather.weather.moon.widget.MoonRiseSetView
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel
import app.weather.area.repo.AreaRepository
import app.astronomy.CelestialBody
import app.astronomy.GeoLocation
import app.astronomy.MoonInfo
import astro.lunar.AstroCalculator
import astro.lunar.LunarPhases
import app.astronomy.sun.RiseSetCalculator
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Pattern for rise and set times, a 24-hour clock with minutes, such as 21:05. It is top-level, so
 * other code in the package can use it.
 */
const val FORMAT_TIME__DAY = "HH:mm"

class WeatherMoonViewHolder(private val viewBinding: ViewHolderWeatherTabMoonBinding) :
    BaseWeatherTabViewHolder(viewBinding.root) {
    init {
        // The listener is set once per holder, not in bindData, so every rebind reuses the same
        // listener on the same riseSetView.
        viewBinding.riseSetView.onRiseSetChangedListener = (object :
            MoonRiseSetView.OnRiseSetChangedListener {
            override fun onRiseChanged(
                calendar: Calendar?,
                dayEnum: MoonRiseSetView.RelativeDay
            ) {
                // A null time leaves the earlier rise text and badge as they were.
                // SimpleDateFormat uses the default locale and time zone.
                if (calendar == null) return

                // format
                val formatText =
                    SimpleDateFormat(FORMAT_TIME__DAY).format(Date(calendar.timeInMillis))

                // set
                viewBinding.riseTimeText.text = formatText
                // The badge is hidden for today and shows -1 or +1 otherwise. For example, a rise
                // at 23:40 on the previous day reads 23:40 with -1.
                when (dayEnum) {
                    MoonRiseSetView.RelativeDay.YESTERDAY -> {
                        viewBinding.riseOffsetText.visibility = View.VISIBLE
                        viewBinding.riseOffsetText.text = "-1"
                    }
                    MoonRiseSetView.RelativeDay.TODAY -> {
                        viewBinding.riseOffsetText.visibility = View.GONE
                    }
                    MoonRiseSetView.RelativeDay.TOMORROW -> {
                        viewBinding.riseOffsetText.visibility = View.VISIBLE
                        viewBinding.riseOffsetText.text = "+1"
                    }
                }
            }

            // Mirrors onRiseChanged, but writes to the set text and its own badge.
            override fun onSetChanged(calendar: Calendar?, dayEnum: MoonRiseSetView.RelativeDay) {
                if (calendar == null) return
                // format
                val formatText =
                    SimpleDateFormat(FORMAT_TIME__DAY).format(Date(calendar.timeInMillis))
                viewBinding.setTimeText.text = formatText
                when (dayEnum) {
                    MoonRiseSetView.RelativeDay.YESTERDAY -> {
                        viewBinding.setOffsetText.visibility = View.VISIBLE
                        viewBinding.setOffsetText.text = "-1"
                    }
                    MoonRiseSetView.RelativeDay.TODAY -> {
                        viewBinding.setOffsetText.visibility = View.GONE
                    }
                    MoonRiseSetView.RelativeDay.TOMORROW -> {
                        viewBinding.setOffsetText.visibility = View.VISIBLE
                        viewBinding.setOffsetText.text = "+1"
                    }
                }
            }
        })
    }


    override fun bindData(model: BaseWeatherTabModel?, position: Int) {
        // Model and position are not used. With no current area the method returns before touching
        // any view, so a recycled holder keeps what it showed before.
        val currentArea = AreaRepository.getCurrentArea() ?: return

        // data
        val geoLocation = GeoLocation(currentArea.lat, currentArea.lng)
        // One Calendar feeds every calculation below, so direction, illumination, phase and
        // rise/set all refer to the same moment.
        val currentTime = Calendar.getInstance()
        val lunarPosition = LunarPhases.position(currentTime, geoLocation)

        // 朝向
        viewBinding.orientationView.setOrientationAngles(lunarPosition)

        // 受照占比
        val riseSet = RiseSetCalculator.computeRiseSet(CelestialBody.MOON, currentTime, geoLocation)
        val fraction = riseSet.percent
        // Infinity and NaN are checked first because BigDecimal(Double) throws
        // NumberFormatException on them. Finite values round to two decimals: 45.678 becomes
        // 45.68, and the label reads 受照占比45.68%.
        val fractionText = when {
            fraction.isInfinite() -> "INFINITY"
            fraction.isNaN() -> "NaN"
            else -> BigDecimal(fraction).setScale(2, RoundingMode.HALF_DOWN).toString()
        }
        viewBinding.illuminationText.text = StringBuilder("受照占比")
            .append(fractionText)
            .append('%')
            .toString()

        // 月相
        val moonInfo = AstroCalculator.calculate(CelestialBody.MOON, geoLocation, currentTime, true) as MoonInfo
        // Ordinals 0 to 7 map to eight labels, from new moon through waning crescent. Any other
        // ordinal leaves phaseText unchanged.
        when (moonInfo.phase.ordinal) {
            0 -> {
                viewBinding.phaseText.text = "新月"
            }
            1 -> {
                viewBinding.phaseText.text = "娥眉月"
            }
            2 -> {
                viewBinding.phaseText.text = "上弦月"
            }
            3 -> {
                viewBinding.phaseText.text = "盈凸月"
            }
            4 -> {
                viewBinding.phaseText.text = "满月"
            }
            5 -> {
                viewBinding.phaseText.text = "亏凸月"
            }
            6 -> {
                viewBinding.phaseText.text = "下弦月"
            }
            7 -> {
                viewBinding.phaseText.text = "残月"
            }
        }

        // 月出月落
        viewBinding.riseSetView.setDate(currentTime, geoLocation)
    }

    override fun onItemClick(model: BaseWeatherTabModel?, position: Int) {
        // The activity receives the area name (or "" when it is null), whether locationCity equals
        // 1, the coordinates and the time of the click.
        val currentArea = AreaRepository.getCurrentArea() ?: return
        itemView.context?.apply {
            val cityName = currentArea.areaName ?: ""
            val isLocatFinish = currentArea.locationCity == 1
            val latitude = currentArea.lat
            val longitude = currentArea.lng
            val calendar = Calendar.getInstance()
            MoonActivity.startActivity(
                this,
                cityName,
                isLocatFinish,
                latitude,
                longitude,
                calendar
            )
        }
    }

}
