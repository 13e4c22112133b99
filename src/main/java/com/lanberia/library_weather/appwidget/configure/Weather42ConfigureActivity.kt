/*
 * Supplies the weather widget preview for the configure screen. inflatePreview creates the layout
 * binding and keeps it in previewBinding, applyPreview redraws the background image from the
 * chosen color and alpha, and bindPreviewData fills the views. bindPreviewData reads weather JSON
 * from the default MMKV store under a key built from the default or location area's full name,
 * then parses it into DTOWidgetAndNotificationWeather. The real-time, today, tomorrow and
 * day-after-tomorrow sections are each written only when that part of the cached object is
 * present. All view access is through safe calls, so nothing changes before inflatePreview has
 * run.
 */
package com.lanberia.library_weather.appwidget.configure

import android.view.View
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.databinding.WidgetWeather42Binding
import com.tencent.mmkv.MMKV
import app.info.JsonUtils
import weather.widget.WidgetDrawables
import app.weather.area.repo.AreaRepository
import common.weather.WeatherIconMapper

class Weather42ConfigureActivity : BaseConfigureActivity() {

    /**
     * Null until inflatePreview runs, so applyPreview and bindPreviewData do nothing before then.
     */
    var previewBinding: WidgetWeather42Binding? = null

    override fun inflatePreview(): View {
        return WidgetWeather42Binding.inflate(layoutInflater).let {
            previewBinding = it
            it.root
        }
    }

    override fun applyPreview(color: Int, alpha: Float) {
        previewBinding?.imgBg?.setImageDrawable(WidgetDrawables.createBackground(color, alpha))
    }

    override fun bindPreviewData() {
        val area = AreaRepository.getDefaultOrLocationArea()
        var weatherNotificationAndWidget: DTOWidgetAndNotificationWeather? = null
        val areaFullName = area?.areaFullName
        if (areaFullName != null) {
            // The cached widget weather JSON is keyed by the area's full name
            val widgetAndNotificationCacheKey = areaFullName + "_cache_key_weather_notification_widget"
            // If decoding throws, the stack trace is printed and the result is treated as a
            // missing entry.
            val weatherNotificationWidgetJson = try {
                MMKV.defaultMMKV().decodeString(widgetAndNotificationCacheKey, null)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // A null or empty string skips parsing, so the weather object stays null and no
            // weather view is updated.
            if (!weatherNotificationWidgetJson.isNullOrEmpty()) {
                weatherNotificationAndWidget =
                    JsonUtils.fromJsonClass(weatherNotificationWidgetJson, DTOWidgetAndNotificationWeather::class.java)
            }
        }

        val weatherRealTime = weatherNotificationAndWidget?.weatherRealTime
        if (weatherRealTime != null) {
            previewBinding?.tvWeather?.text = weatherRealTime.weatherText
            previewBinding?.tvWeatherTemp?.let {
                // toInt() drops the fraction, so a temperature of 23.7 is shown as "23°".
                it.text = "${weatherRealTime.temperature.toInt()}°"
            }
            previewBinding?.imgWeather?.setImageResource(
                WeatherIconMapper.getWeatherIconRes(weatherRealTime.weatherCode)
            )
        }

        val weatherToday = weatherNotificationAndWidget?.weatherToday
        if (weatherToday != null) {
            // The range reads low, then "~", then high, then "°". For example, tempLow 18.6 and
            // tempHigh 27.2 give "18~27°". Tomorrow and the day after use the same format.
            val temp = StringBuilder()
                .append(weatherToday.tempLow.toInt())
                .append("~")
                .append(weatherToday.tempHigh.toInt())
                .append("°")
                .toString()
            previewBinding?.tvTodayTemp?.text = temp
            previewBinding?.imgToday?.setImageResource(
                WeatherIconMapper.getWeatherIconRes(weatherToday.weatherCode)
            )
        }

        val weatherTomorrow = weatherNotificationAndWidget?.weatherTomorrow
        if (weatherTomorrow != null) {
            val temp = StringBuilder()
                .append(weatherTomorrow.tempLow.toInt())
                .append("~")
                .append(weatherTomorrow.tempHigh.toInt())
                .append("°")
                .toString()
            previewBinding?.tvTomorrowTemp?.text = temp
            previewBinding?.imgTomorrow?.setImageResource(
                WeatherIconMapper.getWeatherIconRes(weatherTomorrow.weatherCode)
            )
        }

        val weatherAfterTomorrow = weatherNotificationAndWidget?.weatherAfterTomorrow
        if (weatherAfterTomorrow != null) {
            val temp = StringBuilder()
                .append(weatherAfterTomorrow.tempLow.toInt())
                .append("~")
                .append(weatherAfterTomorrow.tempHigh.toInt())
                .append("°")
                .toString()
            previewBinding?.tvAfterTomorrowTemp?.text = temp
            previewBinding?.imgAfterTomorrow?.setImageResource(
                WeatherIconMapper.getWeatherIconRes(weatherAfterTomorrow.weatherCode)
            )
        }

        // The city name comes from areaName, not the full name used in the cache key, and is set
        // even when no cached weather was found.
        area?.areaName?.let { name ->
            previewBinding?.tvWeatherCity?.text = name
        }
    }
}
