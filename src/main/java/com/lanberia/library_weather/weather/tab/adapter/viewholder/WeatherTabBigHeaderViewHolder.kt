/*
 * Binds the large header row of the weather tab: minute-level rain or snow, real-time conditions,
 * today and tomorrow summaries, alerts, a membership prompt, a banner ad slot and the lunar date.
 * bind reads every section from data.dtoWeather in turn and writes the results straight into the
 * view binding. Click handlers are reattached on every bind, and each one opens another screen or
 * an action through itemView.context. The voice player and the ad loader belong to this holder and
 * are reused by each later bind.
 */
package com.lanberia.library_weather.weather.tab.adapter.viewholder

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabHeaderBigBinding
import com.lanberia.library_weather.weather.aqi.AqiActivity
import com.lanberia.library_weather.weather.fifteen.FifteenWeatherActivity
import com.lanberia.library_weather.weather.tab.RainWarningActivity
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel
import com.lanberia.library_weather.weather.tab.dto.DTOWeather
import ad.core.AdManager
import ad.core.AdParams
import app.user.UserManager
import app.init.SdkBootstrapApplication
import app.info.loadResImage
import app.weather.setting.config.FeatureKey
import app.weather.setting.config.FeatureToggle
import app.voice.VoiceBroadcaster
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ObjectUtils
import common.weather.WeatherIconMapper
import java.util.Date

/**
 * Weather Tab Big Header ViewHolder
 */
class WeatherTabBigHeaderViewHolder(private val binding: ViewHolderWeatherTabHeaderBigBinding) :
    BaseWeatherTabViewHolder(binding.root) {

    // 语音播放器
    private var voicePlayer: VoiceBroadcaster? = null

    /**
     * Creates one voice player per holder. Its callback swaps the voice button to the playing
     * image when speech starts and back to the static play icon when it finishes.
     */
    init {
        val context = itemView.context
        voicePlayer = VoiceBroadcaster(object : VoiceBroadcaster.PlaybackCallback {
            override fun onFinished() {
                binding.imgVoice.setImageResource(R.mipmap.ic_voice_play)
            }

            override fun onStart() {
                loadResImage(binding.imgVoice, R.mipmap.ic_voice_playing)
            }
        })
    }

    /**
     * A null data or dtoWeather skips every content update. The click listeners are still
     * attached, because they are set outside the null checks.
     */
    override fun bind(data: BaseWeatherTabModel?, position: Int) {

        // 雨雪预警
        data?.dtoWeather?.let { weather ->
            val minute = weather.weatherMinute
            // When minute-level precipitation exists, its banner is shown and the separate
            // real-time rain warning row below is hidden, so at most one of the two rain rows is
            // visible.
            minute?.let { rain ->
                binding.layoutRainMinute.visibility = View.VISIBLE
                binding.tvRainMinute.isSelected = true

                val nameList = mutableListOf<String>()
                val valueList = mutableListOf<Float>()
                // Each range entry adds its min value to the chart series in arrival order; an
                // entry with no desc still adds its value.
                rain.range?.forEach {
                    it.desc?.let { desc ->
                        nameList.add(desc)
                    }
                    valueList.add(it.min)
                }
                // The chart gets the precipitation series, a null second argument and the range
                // minimums collected above.
                binding.rainChart.setData(rain.precipitation, null, valueList)

                binding.tvRainMinute.text = rain.description

                // Snow selects the snow Lottie asset and anything else selects the rain asset.
                // Both repeat indefinitely, and a load failure goes to the matching handler at the
                // end of the class.
                if (rain.isSnow()) {
                    binding.lottieRainWarning.run {
                        setAnimation("snow_warning.zip")
                        setFailureListener {
                            onSnowAnimationFailure(
                                it
                            )
                        }
                        repeatCount = ValueAnimator.INFINITE
                        playAnimation()
                    }
                } else {
                    binding.lottieRainWarning.run {
                        setAnimation("rain_warning.zip")
                        setFailureListener {
                            onRainAnimationFailure(
                                it
                            )
                        }
                        repeatCount = ValueAnimator.INFINITE
                        playAnimation()
                    }
                }
            } ?: run {
                binding.layoutRainMinute.visibility = View.GONE
            }

            weather.weatherRealTime?.let {
                binding.tvRainWarning.text = it.rainWarning
                binding.tvRainWarning.isSelected = true

                // The real-time warning row is shown only when the warning text is non-empty and
                // there is no minute data. For example, text with null minute data gives VISIBLE,
                // and text with minute data present gives GONE.
                if (it.rainWarning.isNullOrEmpty()) {
                    binding.layoutRainWarning.visibility = View.GONE
                } else {
                    minute?.let {
                        binding.layoutRainWarning.visibility = View.GONE
                    } ?: run {
                        binding.layoutRainWarning.visibility = View.VISIBLE
                    }
                }
            }
        }
        binding.layoutRainWarning.setOnClickListener {
            openRainWarning(it)
        }
        binding.layoutRainMinute.setOnClickListener {
            openRainMinuteWarning(it)
        }

        // 实时天气
        data?.dtoWeather?.weatherRealTime?.let {
            // toInt truncates toward zero, so 23.7 shows as 23 and -2.5 shows as -2.
            binding.tvTemperature.text = it.temperature.toInt().toString()
            binding.tvWeather.text = it.weatherText
            // Direction 东北 with speed 3级 gives "东北风 3级". A missing direction drops the 风 suffix,
            // and when both are missing the label is empty.
            binding.tvWind.text = StringBuilder().run {
                if (!it.windDirection.isNullOrEmpty()) {
                    append(it.windDirection)
                    append("风 ")
                }
                if (!it.windSpeed.isNullOrEmpty()) {
                    append(it.windSpeed)
                }
                toString()
            }

            // 16dp 转 px
            val radiusDp = 16f
            // Converts the 16dp corner radius to pixels, adding 0.5 for rounding. Density 2.75
            // gives 44.5. When the application resources are unavailable or density is 0, a factor
            // of 3 is used instead, giving 48.5.
            var radiusPx = 0f
            if (radiusDp != 0f) {
                SdkBootstrapApplication.instance?.resources?.let { res ->
                    val density = res.displayMetrics.density
                    radiusPx = if (density == 0f) radiusDp * 3f + 0.5f else density * radiusDp + 0.5f
                } ?: run {
                    radiusPx = radiusDp * 3f + 0.5f
                }
            }
            // WeatherIconMapper picks the background from the AQI value using the rounded radius.
            // The label reads like "良 68", with the AQI truncated to an integer.
            binding.tvAqi.background = WeatherIconMapper.getRoundAqiBackground(it.aqi, radiusPx)
            binding.tvAqi.text = StringBuilder().run {
                append(it.aqiText)
                append(" ")
                append(it.aqi.toInt())
                toString()
            }

            binding.tvFeelsLike.text = "体感 ${it.somatosensory}"
            binding.tvHumidity.text = StringBuilder().run {
                append("湿度 ")
                // Humidity is treated as a fraction: 0.5 becomes "湿度 50%".
                append("${(it.humidity * 100).toInt()}")
                append('%')
                toString()
            }
        }
        binding.tvAqi.setOnClickListener {
            openAqi(it)
        }
        // The listener captures the data passed to this bind, and playVoice reads the voice text
        // from it on tap.
        binding.imgVoice.setOnClickListener {
            playVoice(data, it)
        }

        // 今天 & 明天
        data?.dtoWeather?.apply {
            weatherToday?.let {
                // The range label is low~high with both values truncated to Int, so 18.6 and 26.2
                // give "18~26°". Without today's data, a "- ~ -" placeholder and empty weather
                // text are shown.
                val tempLow = it.tempLow.toInt()
                val tempMax = it.tempHigh.toInt()
                binding.tvTodayTemp.text = StringBuilder().run {
                    append(tempLow)
                    append("~")
                    append(tempMax)
                    append("°")
                    toString()
                }
                binding.tvTodayWeather.text = it.weatherText
                binding.tvTodayAqi.text = it.aqiText
                binding.tvTodayAqi.background = WeatherIconMapper.getAqiBackground(it.aqi)
                binding.imgTodayWeather.setImageResource(
                    WeatherIconMapper.getWeatherIconRes(it.weatherCode)
                )
            } ?: run {
                binding.tvTodayTemp.text = "- ~ -"
                binding.tvTodayWeather.text = ""
            }
            // Uses the same formatting as today, applied to tomorrow's views.
            weatherTomorrow?.let {
                val tempLow = it.tempLow.toInt()
                val tempMax = it.tempHigh.toInt()
                binding.tvTomorrowTemp.text = StringBuilder().run {
                    append(tempLow)
                    append("~")
                    append(tempMax)
                    append("°")
                    toString()
                }
                binding.tvTomorrowWeather.text = it.weatherText
                binding.tvTomorrowAqi.text = it.aqiText
                binding.tvTomorrowAqi.background = WeatherIconMapper.getAqiBackground(it.aqi)
                binding.imgTomorrowWeather.setImageResource(
                    WeatherIconMapper.getWeatherIconRes(it.weatherCode)
                )
            } ?: run {
                binding.tvTomorrowTemp.text = "- ~ -"
                binding.tvTomorrowWeather.text = ""
            }
        }
        binding.layoutToday.setOnClickListener {
            openTodayForecast(it)
        }
        binding.layoutTomorrow.setOnClickListener {
            openTomorrowForecast(it)
        }

        // 预警
        data?.dtoWeather?.apply {
            // ObjectUtils.isEmpty treats both null and an empty list as empty. Either case hides
            // the alert view and may show the VIP guide instead.
            if (ObjectUtils.isEmpty(warnings)) {
                binding.warningView.visibility = View.GONE

                // Vip布局
                if (UserManager.isVip() || !FeatureToggle.isEnabled(FeatureKey.USER)) {
                    binding.layoutVipGuide.visibility = View.GONE
                } else {
                    binding.layoutVipGuide.visibility = View.VISIBLE
                    loadResImage(binding.imgVipGuide, R.mipmap.gif_vip_guide)
                }
            } else {
                binding.warningView.visibility = View.VISIBLE
                binding.warningView.updateWarnings(warnings)

                // With alerts present the guide is always hidden, so the alert view and the VIP
                // guide never appear together.
                binding.layoutVipGuide.visibility = View.GONE
            }

            // 板块广告
            warnings?.let {
                if (it.size < 4) {
                    binding.frameAd.visibility = View.VISIBLE

                    loadAd()
                } else {
                    binding.frameAd.visibility = View.GONE
                }
            } ?: run {
                binding.frameAd.visibility = View.VISIBLE

                loadAd()
            }
        }
        binding.layoutVipGuide.setOnClickListener {
            onVipClick(it)
        }

        data?.dtoWeather?.almanacInfo?.let {
            // The lunar line is the year, a space, then the month. An empty year drops the space
            // as well.
            binding.tvLunar.text = StringBuilder().run {
                if (!it.lunarYear.isNullOrEmpty()) {
                    append(it.lunarYear)
                    append(" ")
                }
                if (!it.lunarMonth.isNullOrEmpty()) {
                    append(it.lunarMonth)
                }
                toString()
            }
        }
    }

    /**
     * Created on the first loadAd call and reused for every later ad request from this holder.
     */
    private var adLoader: AdManager? = null

    /**
     * 加载广告
     */
    private fun loadAd() {
        if (adLoader == null) {
            adLoader = AdManager()
        }

        AdParams().run {
            placeId = "10016templateAY6P"
            container = binding.frameAd

            // The cast requires the holder's context to be a FragmentActivity; otherwise it throws
            // ClassCastException. The banner renders into frameAd, and ad events go to an
            // EmptyAdListener that ignores them.
            adLoader?.showBannerAd(itemView.context as FragmentActivity, this, EmptyAdListener())
        }
    }

    /**
     * 今日天气预报
     */
    private fun openTodayForecast(view: View) {
        // Today's date as month/day, such as 03/07, is passed to the fifteen-day screen with
        // arg_is_fish set to false.
        val dtStr = TimeUtils.date2String(Date(System.currentTimeMillis()), "MM/dd")
        itemView.context?.let {
            Intent(it, FifteenWeatherActivity::class.java).run {
                putExtra("arg_is_fish", false)
                putExtra("arg_date", dtStr)
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // so the flag is added only in that case.
                if (it !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                it.startActivity(this)
            }
        }
    }

    /**
     * 明日天气预报
     */
    private fun openTomorrowForecast(view: View) {
        // Adds 24 hours in milliseconds (86,400,000, which fits in Int before the Long addition)
        // to now, so 12/31 becomes 01/01. The year is not part of the string.
        val dtStr = TimeUtils.date2String(
            Date(
                System.currentTimeMillis() + 24 * 3600 * 1000
            ), "MM/dd"
        )

        itemView.context?.let {
            Intent(it, FifteenWeatherActivity::class.java).run {
                putExtra("arg_is_fish", false)
                putExtra("arg_date", dtStr)
                if (it !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                it.startActivity(this)
            }
        }
    }

    /**
     * 雨水预警
     */
    private fun openRainWarning(view: View) {
        itemView.context?.let {
            // Opens the rain warning screen without extras; the minute-level row below opens the
            // same screen.
            Intent(it, RainWarningActivity::class.java).run {
                if (it !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                it.startActivity(this)
            }
        }
    }

    /**
     * 分钟级别降雨
     */
    private fun openRainMinuteWarning(view: View) {
        itemView.context?.let {
            Intent(it, RainWarningActivity::class.java).run {
                if (it !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                it.startActivity(this)
            }
        }
    }

    /**
     * 空气质量
     */
    private fun openAqi(view: View) {
        itemView.context?.let {
            Intent(it, AqiActivity::class.java).run {
                if (it !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                it.startActivity(this)
            }
        }
    }

    /**
     * 播放语音
     */
    private fun playVoice(model: BaseWeatherTabModel?, view: View) {
        // Speaks only when the bound data carries voice text; otherwise the tap does nothing.
        model?.dtoWeather?.voice?.let {
            voicePlayer?.speak(itemView.context, it)
        }
    }

    /**
     * Vip
     */
    private fun onVipClick(view: View) {
        // A user who is not logged in starts phone login. A logged-in user without VIP opens the
        // /vip/vip route, and a VIP user gets no action.
        if (!UserManager.isLoggedIn()) {
            UserManager.startPhoneLogin()
        } else {
            if (!UserManager.isVip()) {
                ARouter.getInstance().build("/vip/vip").navigation()
            }
        }
    }

    /**
     * Called by the snow animation's failure listener set in bind; the rain animation uses the
     * handler below.
     */
    private fun onSnowAnimationFailure(e: Throwable) {

    }

    private fun onRainAnimationFailure(e: Throwable) {

    }
}
