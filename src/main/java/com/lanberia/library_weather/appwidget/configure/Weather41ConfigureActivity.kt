/*
 * Preview for one weather widget layout: it inflates the widget layout as the preview and paints
 * its background from the chosen colour and alpha. It also fills weather text, icon, temperature
 * range and city from JSON cached in MMKV for the area returned by AreaRepository.
 */
package com.lanberia.library_weather.appwidget.configure

import android.view.View
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.databinding.WidgetWeather41Binding
import com.tencent.mmkv.MMKV
import common.weather.WeatherIconMapper
import app.info.JsonUtils
import weather.widget.WidgetDrawables
import app.weather.area.repo.AreaRepository

class Weather41ConfigureActivity : BaseConfigureActivity() {

    /**
     * Set only by inflatePreview; the other overrides work through it.
     */
    var previewBinding: WidgetWeather41Binding? = null
    /**
     * 绑定预览数据
     */
    override fun bindPreviewData() {
        val areaCache = AreaRepository.getDefaultOrLocationArea()
        // With no areaFullName there is no cache key, so the DTO is null and only the city line
        // can change.
        val dtoWidgetAndNotificationWeather = if (areaCache?.areaFullName != null) {
            // The cache key is the area's full name followed by a fixed suffix.
            val widgetCacheKey = areaCache.areaFullName + "_cache_key_weather_notification_widget"
            val areaWeatherWidget = try {
                MMKV.defaultMMKV().decodeString(widgetCacheKey, null)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // A missing or empty cached string leaves the layout's default texts in place.
            if (!areaWeatherWidget.isNullOrEmpty()) JsonUtils.fromJsonClass(areaWeatherWidget, DTOWidgetAndNotificationWeather::class.java) else null
        } else null

        // 绑定天气、天气温度、城市、天气图标
        dtoWidgetAndNotificationWeather?.weatherRealTime?.let {
            previewBinding?.tvWeather?.text = it.weatherText
            previewBinding?.imgWeather?.setImageResource(WeatherIconMapper.getWeatherIconRes(it.weatherCode))
        }
        // When both parts exist, today's weather text overwrites the real-time text set above. The
        // range truncates, e.g. tempLow 12.8 and tempHigh 20.3 give "12~20°".
        dtoWidgetAndNotificationWeather?.weatherToday?.let {
            previewBinding?.tvWeather?.text = it.weatherText
            val tempText = "${it.tempLow.toInt()}~${it.tempHigh.toInt()}°"
            previewBinding?.tvWeatherTemp?.text = tempText
        }
        areaCache?.areaName?.let {
            previewBinding?.tvWeatherCity?.text = it
        }
    }

    /**
     * 应用预览背景
     */
    override fun applyPreview(color: Int, alpha: Float) {
        // Called again on each swatch click, replacing the whole background drawable.
        previewBinding?.imgBg?.setImageDrawable(WidgetDrawables.createBackground(color, alpha))
    }

    /**
     * 加载预览布局
     */
    override fun inflatePreview(): View {
        // previewBinding is set here, and applyPreview and bindPreviewData rely on it being set
        // first, which happens because the base onCreate calls this method before them.
        previewBinding = WidgetWeather41Binding.inflate(layoutInflater)
        return previewBinding!!.root
    }
}
