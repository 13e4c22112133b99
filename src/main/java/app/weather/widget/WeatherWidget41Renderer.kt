/*
 * Fills the 4x1 weather widget. Through the base constructor it inflates widget_weather_41, binds
 * one shared tap intent to seven views, and binds the speech-service intent to the two voice
 * views. Each bindWeather call then writes current conditions, the city label, voice-button
 * visibility and a background bitmap into the same RemoteViews. The background colour and alpha
 * come from per-widget MMKV settings. The call ends by pushing the views to the given widget id.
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
import com.lanberia.library_weather.appwidget.provider.WeatherWidget41Provider
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.tencent.mmkv.MMKV
import common.weather.WeatherIconMapper

/**
 * 4x1 天气桌面小部件的渲染器。
 *
 * 只负责 4x1 天气数据绑定，公共方法由基类提供。
 */
class WeatherWidget41Renderer(context: Context) : AppWidgetRenderer(context) {
    /**
     * 指定当前桌面小部件使用的布局。
     */
    override fun getLayoutId(): Int {
        return R.layout.widget_weather_41
    }

    // 返回 4x1 天气小部件对应的 Provider。
    override fun getProviderComponent(context: Context): ComponentName? {
        // refreshWidget uses this component to reach every 4x1 instance at once.
        return ComponentName(
            context,
            WeatherWidget41Provider::class.java
        )
    }

    override fun bindClickListeners() {
        // This is called from the base constructor. If the RemoteViews could not be built it is
        // null, and no bindings are made.
        if (remoteViews != null) {
            // 绝大多数元素都使用同一个点击跳转。
            val clickPendingIntent = super.createClickIntent(
                context,
                "from_widget"
            )
            // When the Reminder yields no intent, these seven views get no tap action, but the
            // voice views below are still bound.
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
            }

            // 语音按钮单独绑定，用于触发播报服务。
            val voicePendingIntent: PendingIntent? = super.createVoiceIntent(context)
            // createVoiceIntent never returns null. The animated and the idle voice view start the
            // same service, so a tap works whichever one is visible.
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
     * 使用最新城市和天气数据刷新 4x1 天气小部件。
     */
    fun bindWeather(
        appWidgetId: Int,
        areaEntity: AreaEntity?,
        weatherData: DTOWidgetAndNotificationWeather?
    ) {
        // The playback flag is read once here, so a change during this call only shows on the next
        // bind.
        val voicePlayingStatus = VoiceState.playing

        // A null weatherData or weatherRealTime skips every weather field, leaving what the views
        // already hold.
        if (weatherData != null) {
            // 1. 绑定当前实况天气
            weatherData.weatherRealTime?.let { weatherNow ->
                if (!weatherNow.weatherText.isNullOrEmpty()) {
                    // An empty description is not written, so the previous or layout text remains.
                    remoteViews?.setTextViewText(R.id.tv_weather, weatherNow.weatherText)
                }
                // If temperature is fractional, toInt() drops the fraction toward zero: 23.7 shows
                // as "23°" and -0.6 as "0°".
                remoteViews?.setTextViewText(
                    R.id.tv_weather_temp,
                    weatherNow.temperature.toInt().toString() + "°"
                )
                val iconResId = WeatherIconMapper.getWeatherIconRes(weatherNow.weatherCode)
                // A failure setting the icon is printed and does not stop the rest of the bind.
                try {
                    remoteViews?.setImageViewResource(R.id.img_weather, iconResId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Only the first non-empty name is written. When all three are empty, the city view is
        // left unchanged.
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
            // Exactly one of the two voice views is visible at a time. GONE also removes the
            // hidden one from the layout space.
            remoteViews?.setViewVisibility(R.id.rel_voice, View.GONE)
        } else {
            // 隐藏播放动画，显示普通UI
            remoteViews?.setViewVisibility(R.id.rel_voice_anim, View.GONE)
            remoteViews?.setViewVisibility(R.id.rel_voice, View.VISIBLE)
        }

        try {
            // Settings are stored per widget id: for id 17 the key is
            // cache_key_weather_app_widget_alpha17.
            val key = "cache_key_weather_app_widget_alpha" + appWidgetId
            var alpha = 0f
            try {
                // MMKV returns 60f when the key has never been written. If the read throws, alpha
                // keeps its initial 0f.
                alpha = MMKV.defaultMMKV()!!.decodeFloat(key, 60f)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            val colorKey = "cache_key_weather_app_widget_color" + appWidgetId
            var colorKeyStr: String? = null
            try {
                // Black is the default colour. A failed read leaves null, which also falls back to
                // black.
                colorKeyStr = MMKV.defaultMMKV()!!.decodeString(colorKey, "#000000")
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
            // If Color.parseColor rejects the stored string, it throws into the outer catch. The
            // background is then skipped, but the widget is still updated.
            val drawable = WidgetDrawables.createBackground(
                Color.parseColor(colorKeyStr ?: "#000000"), alpha
            )

            // 将 dp 尺寸换算为像素，取不到屏幕密度时按 3 倍计算。
            val widgetWidth = 294f
            var width = 0f
            if (widgetWidth != 0f) {
                // Pixel width is density × 294 dp + 0.5, and the later toInt() makes this round to
                // nearest. At density 2.75: 808.5 + 0.5 = 809.0, giving 809. With density 0 or no
                // application resources, the factor is 3: 882.5, giving 882.
                width = SdkBootstrapApplication.instance?.resources?.let { resources ->
                    val density = resources.displayMetrics.density
                    (if (density == 0f) widgetWidth * 3.0f else density * widgetWidth) + 0.5f
                } ?: (widgetWidth * 3.0f + 0.5f)
            }

            val widgetHeight = 110f
            var height = 0f
            if (widgetHeight != 0f) {
                // Height follows the same rule from 110 dp. Density 2.75 gives 302.5 + 0.5 = 303;
                // the factor-3 fallback gives 330.5, giving 330.
                height = SdkBootstrapApplication.instance?.resources?.let { resources ->
                    val density = resources.displayMetrics.density
                    if (density == 0f) widgetHeight * 3.0f + 0.5f else density * widgetHeight + 0.5f
                } ?: (widgetHeight * 3.0f + 0.5f)
            }

            // This goes through the base helper, so the bitmap format depends on whether the
            // generated drawable reports itself opaque.
            val bitmap = this.createBackground(
                drawable,
                width.toInt(),
                height.toInt()
            )
            // Every bind creates and attaches a new full-size bitmap.
            remoteViews?.setImageViewBitmap(
                R.id.img_bg,
                bitmap
            )
        } catch (error: Exception) {
            error.printStackTrace()
        }

        // This must come last, because the actions set above only reach the host here, for this
        // one widget id.
        super.updateWidget(appWidgetId)
    }
}
