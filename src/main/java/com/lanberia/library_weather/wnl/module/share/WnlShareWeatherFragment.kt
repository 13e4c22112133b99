/*
 * Fills a shareable weather snapshot screen from a weather object passed in the fragment arguments
 * and from the repository's current area. initViews caches every view from the inflated root, and
 * getScrollView hands the cached scroll view back through the base-class override. onViewCreated
 * reads the argument and binds views, so the views must already be cached or every `?.` call
 * silently does nothing. The today, tomorrow and almanac sections are bound only inside the
 * real-time block, so without real-time data they keep their layout defaults. City name and date
 * are bound separately and do not depend on the weather data.
 */
package com.lanberia.library_weather.wnl.module.share

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.tab.dto.DTOWeather

import common.weather.WeatherIconMapper
import app.init.SdkBootstrapApplication
import app.weather.area.repo.AreaRepository

import java.text.SimpleDateFormat
import java.util.Date

class WnlShareWeatherFragment: BaseShareFragment() {
    /**
     * View fields stay null until initViews runs, or for good if the layout lacks the id, and
     * every later use goes through `?.`, so a missing view is skipped rather than crashing.
     */
    private var scrollView: NestedScrollView? = null
    private var temperatureView: TextView? = null
    private var weatherTextView: TextView? = null
    private var windView: TextView? = null
    private var somatosensoryView: TextView? = null
    private var humidityView: TextView? = null
    private var todayTempView: TextView? = null
    private var todayWeatherView: TextView? = null
    private var tomorrowTempView: TextView? = null
    private var tomorrowWeatherView: TextView? = null
    private var aqiDescView: TextView? = null
    private var rainContainer: RelativeLayout? = null
    private var rainWarningView: TextView? = null
    private var lunarDateView: TextView? = null
    private var aqiTodayView: TextView? = null
    private var aqiTomorrowView: TextView? = null
    private var cityNameView: TextView? = null
    private var dateView: TextView? = null

    /**
     * Set once in onViewCreated from the "arg_weather_data" argument; it stays null when the
     * argument is absent or cannot be cast.
     */
    private var weatherData: DTOWeather? = null

    /**
     * Looks up views only within rootView; a null root leaves every field null.
     */
    override fun initViews(rootView: View?) {
        rootView?.run {
            scrollView = findViewById(R.id.scroll_view)
            temperatureView = findViewById(R.id.tv_temperature)
            weatherTextView = findViewById(R.id.tv_weather_text)
            windView = findViewById(R.id.tv_wind)
            somatosensoryView = findViewById(R.id.tv_somatosensory)
            humidityView = findViewById(R.id.tv_humidity)
            val todayLayout = findViewById<RelativeLayout>(R.id.rel_weather_today)
            todayTempView = findViewById(R.id.tv_today_temp)
            todayWeatherView = findViewById(R.id.tv_today_weather)
            val tomorrowLayout = findViewById<RelativeLayout>(R.id.rel_weather_tomorrow)
            tomorrowTempView = findViewById(R.id.tv_tomorrow_temp)
            tomorrowWeatherView = findViewById(R.id.tv_tomorrow_weather)
            aqiDescView = findViewById(R.id.tv_aqi_desc)
            rainContainer = findViewById(R.id.rel_rain_container)
            rainWarningView = findViewById(R.id.tv_rain_warning)
            val weatherVoice = findViewById<ImageView>(R.id.img_weather_voice)
            lunarDateView = findViewById(R.id.tv_lunar_date)
            aqiTodayView = findViewById(R.id.tv_aqi_today)
            aqiTomorrowView = findViewById(R.id.tv_aqi_tomorrow)
            cityNameView = findViewById(R.id.tv_city_name)
            dateView = findViewById(R.id.tv_date)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.wnl_fragment_share_weather
    }

    /**
     * Returns null before initViews has run or when the layout has no scroll_view.
     */
    override fun getScrollView(): NestedScrollView? {
        return scrollView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A stored object of another type makes the cast throw ClassCastException, which is caught
        // here, leaving weatherData null so no weather section is bound.
        try {
            weatherData = arguments?.getSerializable("arg_weather_data") as DTOWeather?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Every weather section is nested in this block, so a missing real-time object also skips
        // today, tomorrow and almanac binding.
        weatherData?.weatherRealTime?.run {
            // toInt truncates toward zero: 23.8 shows "23" and -0.5 shows "0".
            temperatureView?.text = temperature.toInt().toString()
            weatherTextView?.text = weatherText
            // Direction D and speed S give "D风 S"; with only a speed, just the speed appears; with
            // neither, the text is empty.
            val windDesc = StringBuilder().apply {
                windDirection?.let {
                    append(it)
                    append("风")
                    append(" ")
                }
                windSpeed?.let {
                    append(it)
                }
            }.toString()
            windView?.text = windDesc
            aqiDescView?.let {
                // 16dp 转换为像素，取不到屏幕密度时使用 48.5
                var sizePx = 48.5f
                // The density converts 16dp to pixels, with +0.5 rounding: a density of 2.0 gives
                // 32.5 and 3.0 gives 48.5.
                SdkBootstrapApplication.instance?.resources?.let { resources ->
                    val density = resources.displayMetrics.density
                    sizePx = if (density == 0f) 48.5f else density * 16f + 0.5f
                }
                it.background = WeatherIconMapper.getAqiBackground(aqi, sizePx)
            }
            // The aqi value is truncated, so a text "良" with an aqi of 57.9 shows "良 57".
            aqiDescView?.text = "$aqiText ${aqi.toInt()}"
            somatosensoryView?.text = "体感 $somatosensory"
            humidityView?.let {
                // Humidity is a fraction: 0.655 becomes 65.5 and shows "湿度 65%".
                it.text = "湿度 ${(humidity * 100).toInt()}%"
            }
            // TextUtils.isEmpty treats null and "" alike, so either one hides the whole rain
            // container.
            if (TextUtils.isEmpty(rainWarning)) {
                rainContainer?.visibility = View.GONE
            } else {
                rainWarningView?.text = rainWarning
                rainContainer?.visibility = View.VISIBLE
            }
            // Low 12.7 and high 20.3 show "12~20°". Without today's data, the temperature shows "-
            // ~ -" and the weather text is cleared, but aqiTodayView keeps its previous text and
            // background.
            weatherData?.weatherToday?.run {
                todayTempView?.text = StringBuilder().apply {
                    append(tempLow.toInt())
                    append("~")
                    append(tempHigh.toInt())
                    append("°")
                }
                todayWeatherView?.text = weatherText
                aqiTodayView?.text = aqiText
                // Called with the aqi only, unlike the real-time badge, which also passes a pixel
                // size.
                aqiTodayView?.background = WeatherIconMapper.getAqiBackground(aqi)
            } ?: run {
                todayTempView?.text = "- ~ -"
                todayWeatherView?.text = ""
            }
            // Same formatting and fallback as today's row; aqiTomorrowView is left untouched when
            // tomorrow's data is null.
            weatherData?.weatherTomorrow?.run {
                tomorrowTempView?.text = StringBuilder().apply {
                    append(tempLow.toInt())
                    append("~")
                    append(tempHigh.toInt())
                    append("°")
                }
                tomorrowWeatherView?.text = weatherText
                aqiTomorrowView?.text = aqiText
                aqiTomorrowView?.background = WeatherIconMapper.getAqiBackground(aqi)
            } ?: run {
                tomorrowTempView?.text = "- ~ -"
                tomorrowWeatherView?.text = ""
            }
            // The space is added only when a year exists, and if both parts are empty the text is
            // empty. A null almanacInfo leaves lunarDateView unchanged.
            weatherData?.almanacInfo?.run {
                lunarDateView?.text = StringBuilder().apply {
                    if (!TextUtils.isEmpty(lunarYear)) {
                        append(lunarYear)
                        append(" ")
                    }
                    if (!TextUtils.isEmpty(lunarMonth)) {
                        append(lunarMonth)
                    }
                }.toString()
            }
        }
        // A null current area leaves both the city name and the date unset.
        AreaRepository.getCurrentArea()?.run {
            cityNameView?.text = areaName
            dateView?.run {
                val millis = System.currentTimeMillis()
                val date = Date(millis)
                // Formats the device's current time with the default locale and time zone, using a
                // zero-padded two-digit month and day.
                text = SimpleDateFormat("MM月dd日").format(date)
            }
        }
    }
}
