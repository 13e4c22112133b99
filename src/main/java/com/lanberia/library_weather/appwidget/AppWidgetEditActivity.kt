/*
 * Lets the user preview and adjust the home-screen widget background before saving it. onCreate
 * loads the default or located area and reads that area's cached weather JSON from MMKV. It fills
 * the preview's weather text, temperature, icon and city, then restores the saved color and alpha
 * and draws them through updateBackground. The seek bar and color options redraw the preview.
 * Confirm writes alpha and color back to MMKV and passes area and weather to WidgetUpdater before
 * finishing, while cancel finishes without saving.
 */
package com.lanberia.library_weather.appwidget

import android.Manifest
import android.app.WallpaperManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import app.info.JsonUtils
import app.weather.area.repo.AreaRepository
import weather.widget.WidgetDrawables
import weather.widget.WidgetOpacityListener
import weather.widget.WidgetTitleListener
import weather.widget.update.WidgetUpdater
import common.weather.WeatherIconMapper
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.tencent.mmkv.MMKV

/**
 * 桌面小部件编辑页面
 *
 */
class AppWidgetEditActivity : BaseActivity() {

    var titleBar: TitleBar? = null
    var backgroundLayout: RelativeLayout? = null
    var cancelButton: TextView? = null
    var confirmButton: TextView? = null
    var alphaSeekBar: SeekBar? = null
    var alphaText: TextView? = null
    var backgroundImage: ImageView? = null
    var colorOptionOne: LinearLayout? = null
    var colorOptionTwo: LinearLayout? = null
    var colorOptionThree: LinearLayout? = null
    var colorOptionFour: LinearLayout? = null
    var weatherText: TextView? = null
    var weatherTempText: TextView? = null
    var weatherIcon: ImageView? = null
    var cityText: TextView? = null

    /**
     * Loaded once in onCreate and passed unchanged to WidgetUpdater on confirm; either may stay
     * null.
     */
    var area: AreaEntity? = null
    var widgetWeather: DTOWidgetAndNotificationWeather? = null
    /**
     * Current preview color string shared by onCreate, the color handlers and confirm; it goes
     * through Color.parseColor, so it must be in a format that method accepts.
     */
    var color: String = ""
    var alpha = 40F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_widget_edit)

        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()

        titleBar = findViewById(R.id.title_bar_app_widget_edit)
        backgroundLayout = findViewById(R.id.rel_app_bg)
        cancelButton = findViewById(R.id.tv_cancel)
        confirmButton = findViewById(R.id.tv_confirm)
        alphaSeekBar = findViewById(R.id.seek_alpha)
        alphaText = findViewById(R.id.tv_alpha)
        colorOptionOne = findViewById(R.id.view_color_1)
        colorOptionTwo = findViewById(R.id.view_color_2)
        colorOptionThree = findViewById(R.id.view_color_3)
        colorOptionFour = findViewById(R.id.view_color_4)
        weatherText = findViewById(R.id.tv_weather)
        weatherTempText = findViewById(R.id.tv_weather_temp)
        weatherIcon = findViewById(R.id.img_weather)
        cityText = findViewById(R.id.tv_city)
        backgroundImage = findViewById(R.id.img_bg)

        area = AreaRepository.getDefaultOrLocationArea()
        // The cache key is built from the area's full name, so no area or no full name means no
        // preview weather. For example, a full name "X" reads the key
        // "X_cache_key_weather_notification_widget".
        widgetWeather = if (area == null) {
            null
        } else {
            val areaName = area!!.areaFullName
            if (areaName == null) {
                null
            } else {
                val weatherJson = try {
                    MMKV.defaultMMKV().decodeString("${areaName}_cache_key_weather_notification_widget", null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // Missing or empty JSON leaves widgetWeather null, and the weather views are then
                // left as they are.
                if (weatherJson.isNullOrEmpty()) null
                else JsonUtils.fromJsonClass(weatherJson, DTOWidgetAndNotificationWeather::class.java)
            }
        }

        // 赋值天气
        widgetWeather?.let {
            it.weatherToday?.let {
                weatherText?.text = it.weatherText
                // toInt truncates toward zero, so a low of 12.7 and a high of 20.3 show as
                // "12~20".
                weatherTempText?.text = "${it.tempLow.toInt()}~${it.tempHigh.toInt()}"
                val weatherIconRes = WeatherIconMapper.getWeatherIconRes(it.weatherCode)
                weatherIcon?.setImageResource(weatherIconRes)
            }
        }

        // 赋值城市名称
        area?.let {
            it.areaName?.let {
                cityText?.text = it
            }
        }

        // 背景色赋值
        color = try {
            // decodeString can still return null, hence the elvis fallback to the same default.
            MMKV.defaultMMKV().decodeString("cache_key_weather_app_widget_color", "#000000") ?: "#000000"
        } catch (e: Exception) {
            e.printStackTrace()
            "#000000"
        }
        // The stored default is 60, but a read error yields 0 instead.
        alpha = try {
            MMKV.defaultMMKV().decodeFloat("cache_key_weather_app_widget_alpha", 60F)
        } catch (e: Exception) {
            e.printStackTrace()
            0F
        }
        alphaText?.text = "${alpha.toInt()}%"
        // Setting the seek bar here matters because confirm saves its progress, so an untouched
        // seek bar re-saves the restored value.
        alphaSeekBar?.progress = alpha.toInt()

        // 背景赋值
        updateBackground(Color.parseColor(color), alpha)
        try {
            // The wallpaper is read only when the storage permission is granted; any failure is
            // logged and the layout keeps its own background.
            if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                val wallpaperManager = WallpaperManager.getInstance(this)
                val wallpaperDrawable = wallpaperManager.drawable
                backgroundLayout?.background = wallpaperDrawable
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        titleBar?.setLeftButtonClickListener(WidgetTitleListener(this))
        cancelButton?.setOnClickListener(this::onCancelClick)
        confirmButton?.setOnClickListener(this::onConfirmClick)
        alphaSeekBar?.setOnSeekBarChangeListener(WidgetOpacityListener(this))
        colorOptionOne?.setOnClickListener(this::onColorOneClick)
        colorOptionTwo?.setOnClickListener(this::onColorTwoClick)
        colorOptionThree?.setOnClickListener(this::onColorThreeClick)
        colorOptionFour?.setOnClickListener(this::onColorFourClick)
    }

    private fun onCancelClick(view: View?) {
        finish()
    }

    private fun onConfirmClick(view: View?) {
        MMKV.defaultMMKV().let {
            // 50 applies only when the seek bar view is absent, which differs from the 60 default
            // used when loading.
            val alpha = alphaSeekBar?.progress?.toFloat() ?: 50F
            it.encode("cache_key_weather_app_widget_alpha", alpha)
            color?.let { it1 ->
                it.encode("cache_key_weather_app_widget_color", it1)
            } ?: kotlin.run {
                it.remove("cache_key_weather_app_widget_color")
            }
        }
        // Uses the area and weather loaded in onCreate, not a fresh lookup.
        WidgetUpdater.updateWidgets(area, widgetWeather)
        finish()
    }

    private fun onColorOneClick(view: View?) {
        color = ""
        val alpha = alphaSeekBar?.progress?.toFloat() ?: 50F
        updateBackground(Color.parseColor(color), alpha)
    }

    private fun onColorTwoClick(view: View?) {
        color = ""
        val alpha = alphaSeekBar?.progress?.toFloat() ?: 50F
        updateBackground(Color.parseColor(color), alpha)
    }

    private fun onColorThreeClick(view: View?) {
        color = ""
        val alpha = alphaSeekBar?.progress?.toFloat() ?: 50F
        updateBackground(Color.parseColor(color), alpha)
    }

    private fun onColorFourClick(view: View?) {
        color = ""
        val alpha = alphaSeekBar?.progress?.toFloat() ?: 50F
        updateBackground(Color.parseColor(color), alpha)
    }

    /**
     * Only redraws the preview; nothing is persisted until confirm.
     */
    fun updateBackground(color: Int, alpha: Float) {
        backgroundImage?.setImageDrawable(WidgetDrawables.createBackground(color, alpha))
    }
}
