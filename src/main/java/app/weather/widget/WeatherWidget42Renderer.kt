/*
 * Fills the 4x2 weather widget. Through the base constructor it inflates widget_weather_42, binds
 * one shared tap intent to eight views including the day-forecast row, and binds the
 * speech-service intent to the two voice views. Each bindWeather call writes current conditions
 * and three daily forecasts (today, tomorrow and the day after). It then sets the city label,
 * voice-button visibility and a background bitmap built from per-widget MMKV colour and alpha, and
 * finally pushes everything to the one widget id passed in.
 */
package app.weather.widget

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.view.View
import app.init.SdkBootstrapApplication
import app.voice.VoiceState
import weather.widget.WidgetDrawables
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.appwidget.provider.WeatherWidget42Provider
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.tencent.mmkv.MMKV
import common.weather.WeatherIconMapper

/**
 * 4x2 天气桌面小部件的渲染器。
 *
 * 只负责 4x2 天气数据绑定，公共方法由基类提供。
 */
class WeatherWidget42Renderer(context: Context) : AppWidgetRenderer(context) {
    /**
     * 指定当前桌面小部件使用的布局。
     */
    override fun getLayoutId(): Int {
        return R.layout.widget_weather_42
    }

    // 返回 4x2 天气小部件对应的 Provider。
    override fun getProviderComponent(context: Context): ComponentName? {
        // refreshWidget uses this component to update every 4x2 instance together.
        return ComponentName(
            context,
            WeatherWidget42Provider::class.java
        )
    }

    override fun bindClickListeners() {
        // This runs from the base constructor. A null RemoteViews means no tap actions are
        // attached at all.
        if (remoteViews != null) {
            // 绝大多数元素都使用同一个点击跳转。
            val clickPendingIntent = super.createClickIntent(
                context,
                "from_widget"
            )
            // If the Reminder gives no intent, all eight views below stay without a tap action.
            // The voice views are bound regardless.
            if (clickPendingIntent != null) {
                remoteViews!!.setOnClickPendingIntent(
                    R.id.img_weather,
                    clickPendingIntent
                )
                remoteViews!!.setOnClickPendingIntent(
                    R.id.tv_weather,
                    clickPendingIntent
                )
                remoteViews!!.setOnClickPendingIntent(
                    R.id.tv_weather_temp,
                    clickPendingIntent
                )
                remoteViews!!.setOnClickPendingIntent(
                    R.id.tv_weather_city,
                    clickPendingIntent
                )
                remoteViews!!.setOnClickPendingIntent(
                    R.id.tv_time,
                    clickPendingIntent
                )
                remoteViews!!.setOnClickPendingIntent(
                    R.id.tv_date,
                    clickPendingIntent
                )
                remoteViews!!.setOnClickPendingIntent(
                    R.id.img_refresh,
                    clickPendingIntent
                )
                // Unlike the 4x1 widget, the forecast row is also a tap target for the same
                // intent.
                remoteViews!!.setOnClickPendingIntent(
                    R.id.linear_weather_day,
                    clickPendingIntent
                )
            }

            // 语音按钮单独绑定，用于触发播报服务。
            val voicePendingIntent: PendingIntent? = super.createVoiceIntent(context)
            // createVoiceIntent always returns an intent. Both voice views share it, so taps work
            // in either the playing or the idle state.
            remoteViews!!.setOnClickPendingIntent(
                R.id.rel_voice_anim,
                voicePendingIntent
            )
            remoteViews!!.setOnClickPendingIntent(
                R.id.rel_voice,
                voicePendingIntent
            )
        }
    }

    /**
     * 使用最新城市和天气数据刷新 4x2 天气小部件。
     */
    fun bindWeather(
        appWidgetId: Int,
        areaEntity: AreaEntity?,
        weatherData: DTOWidgetAndNotificationWeather?
    ) {
        // Captured once at entry; a playback change mid-call shows on the next bind.
        val voicePlayingStatus = VoiceState.playing

        // Without weatherData, none of the four weather sections is touched.
        if (weatherData != null) {
            // 1. 绑定当前实况天气
            weatherData.weatherRealTime?.let { weatherNow ->
                if (!weatherNow.weatherText.isNullOrEmpty()) {
                    // An empty description is skipped, keeping whatever text the view already
                    // holds.
                    remoteViews?.setTextViewText(R.id.tv_weather, weatherNow.weatherText)
                }
                // For a fractional temperature, toInt() truncates toward zero, so 23.7 becomes
                // "23°".
                remoteViews?.setTextViewText(
                    R.id.tv_weather_temp,
                    weatherNow.temperature.toInt().toString() + "°"
                )
                val iconResId = WeatherIconMapper.getWeatherIconRes(weatherNow.weatherCode)
                // An icon failure is printed and the remaining sections still bind.
                try {
                    remoteViews?.setImageViewResource(R.id.img_weather, iconResId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            //2. 绑定今天天气
            weatherData.weatherToday?.let { weatherToday ->
                val tempText =
                    weatherToday.tempLow.toInt().toString() + "~" + weatherToday.tempHigh.toInt() + "°"
                // The range is low~high, each truncated by toInt() when fractional: 18.6 and 26.2
                // show as "18~26°". A null weatherToday leaves this section unchanged.
                remoteViews?.setTextViewText(R.id.tv_today_temp, tempText)
                val iconResId = WeatherIconMapper.getWeatherIconRes(weatherToday.weatherCode)
                try {
                    remoteViews?.setImageViewResource(R.id.img_today, iconResId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            //3. 绑定明天天气
            weatherData.weatherTomorrow?.let { weatherTomorrow ->
                val tempText =
                    weatherTomorrow.tempLow.toInt().toString() + "~" + weatherTomorrow.tempHigh.toInt() + "°"
                // Same format as today: low 12.9 and high 20.4 produce "12~20°". This section is
                // skipped when weatherTomorrow is null.
                remoteViews?.setTextViewText(R.id.tv_tomorrow_temp, tempText)
                val iconResId = WeatherIconMapper.getWeatherIconRes(weatherTomorrow.weatherCode)
                try {
                    remoteViews?.setImageViewResource(R.id.img_tomorrow, iconResId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            //4. 绑定后天天气
            weatherData.weatherAfterTomorrow?.let { weatherAfterTomorrow ->
                val tempText =
                    weatherAfterTomorrow.tempLow.toInt().toString() + "~" + weatherAfterTomorrow.tempHigh.toInt() + "°"
                // Again low~high with truncation. A missing weatherAfterTomorrow leaves the last
                // forecast slot unchanged.
                remoteViews?.setTextViewText(R.id.tv_after_tomorrow_temp, tempText)
                val iconResId = WeatherIconMapper.getWeatherIconRes(weatherAfterTomorrow.weatherCode)
                try {
                    remoteViews?.setImageViewResource(R.id.img_after_tomorrow, iconResId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The city label takes the first non-empty of direction, city and areaName. If all are
        // empty, the view keeps its current text.
        if (areaEntity != null) {
            // 优先显示 direction，其次是城市 (city)，最后兜底是区域名 (areaName)
            if (!areaEntity.direction.isNullOrEmpty()) {
                remoteViews?.setTextViewText(R.id.tv_weather_city, areaEntity.direction)
            } else if (!areaEntity.city.isNullOrEmpty()) {
                remoteViews?.setTextViewText(R.id.tv_weather_city, areaEntity.city)
            } else if (!areaEntity.areaName.isNullOrEmpty()) {
                remoteViews?.setTextViewText(R.id.tv_weather_city, areaEntity.areaName)
            }
        }

        // 处理语音播放状态的 UI 切换
        if (voicePlayingStatus) {
            // 显示播放动画，隐藏普通UI
            remoteViews?.setViewVisibility(R.id.rel_voice_anim, View.VISIBLE)
            // Only one voice view is shown; GONE also frees the space of the other.
            remoteViews?.setViewVisibility(R.id.rel_voice, View.GONE)
        } else {
            // 隐藏播放动画，显示普通UI
            remoteViews?.setViewVisibility(R.id.rel_voice_anim, View.GONE)
            remoteViews?.setViewVisibility(R.id.rel_voice, View.VISIBLE)
        }

        try {
            // The key carries the widget id, so each instance keeps its own alpha: id 5 reads
            // cache_key_weather_app_widget_alpha5.
            val key = "cache_key_weather_app_widget_alpha" + appWidgetId
            var alpha = 0f
            try {
                // The default here is 50f. If MMKV itself throws, alpha stays 0f.
                alpha = MMKV.defaultMMKV()!!.decodeFloat(key, 50f)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            val colorKey = "cache_key_weather_app_widget_color" + appWidgetId
            var colorKeyStr: String? = null
            try {
                // A missing key gives "#000000". A thrown read leaves null, which is also replaced
                // by black below.
                colorKeyStr = MMKV.defaultMMKV()!!.decodeString(colorKey, "#000000")
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
            // An unparseable colour string throws into the outer catch, which skips the background
            // but still reaches the final update.
            val drawable = WidgetDrawables.createBackground(
                Color.parseColor(colorKeyStr ?: "#000000"), alpha
            )

            // 将 dp 尺寸换算为像素，取不到屏幕密度时按 3 倍计算。
            val widgetWidth = 294f
            var width = 0f
            if (widgetWidth != 0f) {
                // Width is density × 294 dp + 0.5, which toInt() then rounds to nearest. Density
                // 2.75 gives 809.0, giving 809. Density 0 or no resources uses factor 3, giving
                // 882.
                width = SdkBootstrapApplication.instance?.resources?.let { resources ->
                    val density = resources.displayMetrics.density
                    (if (density == 0f) widgetWidth * 3.0f else density * widgetWidth) + 0.5f
                } ?: (widgetWidth * 3.0f + 0.5f)
            }

            val widgetHeight = 110f
            var height = 0f
            if (widgetHeight != 0f) {
                // Height uses the same formula with 110 dp. Density 2.75 gives 303; the factor-3
                // fallback gives 330.
                height = SdkBootstrapApplication.instance?.resources?.let { resources ->
                    val density = resources.displayMetrics.density
                    if (density == 0f) widgetHeight * 3.0f + 0.5f else density * widgetHeight + 0.5f
                } ?: (widgetHeight * 3.0f + 0.5f)
            }

            // The base helper picks ARGB_8888 unless the drawable reports itself opaque.
            val bitmap = this.createBackground(
                drawable,
                width.toInt(),
                height.toInt()
            )
            // A new full-size bitmap is attached on every bind.
            remoteViews?.setImageViewBitmap(
                R.id.img_bg,
                bitmap
            )
        } catch (error: Exception) {
            error.printStackTrace()
        }

        // This is the only point where the collected actions are sent to the host, and only for
        // this widget id, so it has to stay last.
        super.updateWidget(appWidgetId)
    }
}
