/*
 * Binds the header card of the weather tab: the minute-level rain card and warning hint, current
 * conditions with AQI, today and tomorrow summaries, weather warnings or a VIP entry, the lunar
 * date and a banner ad. bind reads everything from the model's dtoWeather and sets every click
 * listener again on each call, so each listener refers to the data of the latest bind. The click
 * handlers live in the companion object and, where they need it, receive the holder to get its
 * itemView context. A VoiceBroadcaster created once per holder speaks the voice text and switches
 * the voice button between an animated and a still image through its start and finish callbacks,
 * while the AdManager is created on the first bind and reused after that.
 */
package com.lanberia.library_weather.weather.tab.adapter.viewholder

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabHeaderBinding
import com.lanberia.library_weather.weather.aqi.AqiActivity
import com.lanberia.library_weather.weather.fifteen.FifteenWeatherActivity
import com.lanberia.library_weather.weather.tab.RainWarningActivity
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel
import ad.core.AdManager
import ad.core.AdParams
import app.info.loadResImage
import app.init.SdkBootstrapApplication
import app.user.UserManager
import app.weather.setting.config.FeatureKey
import app.weather.setting.config.FeatureToggle
import app.voice.VoiceBroadcaster
import app.weather.tab.listener.NoOpAdListener
import com.blankj.utilcode.util.TimeUtils
import common.weather.WeatherIconMapper
import java.util.Date

/**
 * 天气页面头部
 *
 */
class WeatherTabHeaderViewHolder(viewBinding: ViewHolderWeatherTabHeaderBinding) :
    BaseWeatherTabViewHolder(viewBinding.root) {

    private val mViewBinding = viewBinding
    /**
     * Created once in init and used by onVoiceClick, so every tap on this holder goes through the
     * same player.
     */
    private var mVoicePlayer: VoiceBroadcaster? = null
    /**
     * Stays null until the first bind creates it; later binds reuse the same manager for the
     * banner.
     */
    private var mAdManager: AdManager? = null

    init {
        mVoicePlayer = VoiceBroadcaster(object : VoiceBroadcaster.PlaybackCallback {
            override fun onStart() {
                // GIF跟随语音播报
                mViewBinding.voiceButton?.context?.let { context ->
                    val canShow = if (context is Activity) {
                        // A destroyed or finishing Activity is skipped because Glide refuses loads
                        // for a destroyed Activity; any context that is not an Activity counts as
                        // usable.
                        !context.isDestroyed && !context.isFinishing
                    } else {
                        true
                    }
                    if (canShow) {
                        // Any exception from starting the GIF load is printed and swallowed, so
                        // playback goes on with the old icon.
                        try {
                            Glide.with(context)
                                .load(R.mipmap.ic_voice_playing)
                                .into(mViewBinding.voiceButton)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun onFinished() {
                // Puts back the still icon in place of the playing GIF that onStart loaded.
                mViewBinding.voiceButton.setImageResource(R.mipmap.ic_voice_play)
            }

        })
    }

    override fun bind(data: BaseWeatherTabModel?, pos: Int) {
        // When dto is null every data section below is skipped and the views keep their previous
        // content, but the click listeners and the ad are still set up.
        val dto = data?.dtoWeather
        // 降雨提示
        if (dto != null) {
            val weatherMinute = dto.weatherMinute
            if (weatherMinute == null) {
                // Card visibility is decided only when dto is present; without minute data the
                // card is hidden.
                mViewBinding.rainWarningCard.visibility = View.GONE
            } else {
                // 存在分钟级降雨数据时显示降雨卡片
                mViewBinding.rainWarningCard.visibility = View.VISIBLE
                mViewBinding.rainDescText.isSelected = true // 文字滚动
                // The loop below adds the min of each range item to rainSumList even when that
                // item has no desc, so rainSumList holds one entry per range item while the desc
                // list may be shorter.
                val judgeLevelList = ArrayList<String>()
                val rainSumList = ArrayList<Float>()
                weatherMinute.range?.let {
                    for (rangeItem in it) {
                        rangeItem.desc?.let {
                            judgeLevelList.add(it)
                        }
                        rainSumList.add(rangeItem.min)
                    }
                }
                // 设置图表
                mViewBinding.rainChart.setData(
                    weatherMinute.precipitation,
                    null,
                    rainSumList
                )
                // 设置降雨描述
                mViewBinding.rainDescText.text = weatherMinute.description
                // Snow and rain use separate animation assets. Both loop without end through
                // repeatCount INFINITE, and each routes a load failure to its own handler in the
                // companion.
                if (weatherMinute.isSnow()) {
                    // 雪预警动画设置
                    mViewBinding.rainAnimation.apply {
                        setAnimation("snow_warning.zip")
                        setFailureListener { result: Throwable -> onSnowAnimationError(result) }
                        repeatCount = ValueAnimator.INFINITE
                        playAnimation()
                    }
                } else {
                    // 雨预警动画设置
                    mViewBinding.rainAnimation.apply {
                        setAnimation("rain_warning.zip")
                        setFailureListener { result: Throwable -> onRainAnimationError(result) }
                        repeatCount = ValueAnimator.INFINITE
                        playAnimation()
                    }
                }
            }
        }

        // 天气预警
        dto?.weatherRealTime?.let { realTime ->
            // 预警文字
            mViewBinding.rainWarningText.text = realTime.rainWarning
            // Selected state lets the text view scroll long warning text, as with rainDescText
            // above.
            mViewBinding.rainWarningText.isSelected = true
            // 是否显示“查降雨”提示
            if (realTime.rainWarning.isNullOrEmpty()) {
                mViewBinding.rainHint.visibility = View.GONE
            } else {
                // The hint shows only when there is warning text and no minute data; with minute
                // data the rain card is shown instead. For example, a non-empty warning with
                // weatherMinute null gives VISIBLE.
                if (dto.weatherMinute == null) {
                    mViewBinding.rainHint.visibility = View.VISIBLE
                } else {
                    mViewBinding.rainHint.visibility = View.GONE
                }
            }
        }

        // 查降雨
        mViewBinding.rainHint.setOnClickListener {
            onRainWarningClick(this, it)
        }
        // 进入降雨页面
        mViewBinding.rainWarningCard.setOnClickListener {
            onRainWarningCardClick(this, it)
        }

        // 首屏实况天气
        dto?.weatherRealTime?.let { realTime ->
            // 更新当前温度
            mViewBinding.currentTempText.text = realTime.temperature.toInt().toString()
            // 更新当前天气
            mViewBinding.currentWeatherText.text = realTime.weatherText
            // 实况风向、风力
            val windBuilder = StringBuilder()
            // Each part is added only when present: direction 东北 with speed 3级 gives 东北风 3级, and a
            // missing direction leaves just the speed.
            if (!realTime.windDirection.isNullOrEmpty()) {
                windBuilder.append(realTime.windDirection).append("风").append(" ")
            }
            if (!realTime.windSpeed.isNullOrEmpty()) {
                windBuilder.append(realTime.windSpeed)
            }
            mViewBinding.windText.text = windBuilder
            // 空气质量背景圆角：16dp 转 px
            val radiusDp = 16f
            var radiusPx = 0f
            if (radiusDp != 0f) {
                SdkBootstrapApplication.instance?.resources?.let {
                    val density = it.displayMetrics.density
                    // Converts 16dp to px, rounding with +0.5: density 2.75 gives 44.5 and density
                    // 3 gives 48.5. A zero density, or no application instance, uses a density of
                    // 3 instead.
                    radiusPx = if (density == 0f) radiusDp * 3.0f + 0.5f else density * radiusDp + 0.5f
                } ?: run {
                    radiusPx = radiusDp * 3.0f + 0.5f
                }
            }
            // 空气质量
            mViewBinding.aqiText.background =
                WeatherIconMapper.getRoundAqiBackground(realTime.aqi, radiusPx)
            // Shows the AQI label and the value truncated to an integer, so a value of 78.6 is
            // shown as the label followed by 78.
            mViewBinding.aqiText.text = "${realTime.aqiText} ${realTime.aqi.toInt()}"
            // 体感
            mViewBinding.feelsLikeText.text = "体感 " + realTime.somatosensory
            // 相对湿度
            mViewBinding.humidityText.text = "湿度 ${(realTime.humidity * 100).toInt()}%"
        }
        // 空气质量
        mViewBinding.aqiText.setOnClickListener {
            onAqiClick(this, it)
        }
        // 语音播报
        mViewBinding.voiceButton.setOnClickListener {
            // The lambda captures the data of this bind, so a tap speaks the voice text of the
            // model bound most recently.
            onVoiceClick(data, this, it)
        }

        // 今天、明天
        if (dto != null) {
            dto.weatherToday?.let { today ->
                val minToday = today.tempLow.toInt()
                val maxToday = today.tempHigh.toInt()
                // Low and high are truncated to Int and shown as low~high°, so 3.6 and 12.2 give
                // 3~12°.
                mViewBinding.todayTempText.text = "$minToday~$maxToday" + "°"
                mViewBinding.todayWeatherText.text = today.weatherText
                mViewBinding.todayAqiText.text = today.aqiText
                // 空气质量背景色
                mViewBinding.todayAqiText.background =
                    WeatherIconMapper.getAqiBackground(today.aqi)
            } ?: run {
                // Without data for today, the temperature shows a placeholder and the weather text
                // is cleared; the AQI label and its background keep their old values.
                mViewBinding.todayTempText.text = "- ~ -"
                mViewBinding.todayWeatherText.text = ""
            }
            dto.weatherTomorrow?.let { tomorrow ->
                val minTomorrow = tomorrow.tempLow.toInt()
                val maxTomorrow = tomorrow.tempHigh.toInt()
                mViewBinding.tomorrowTempText.text = "$minTomorrow~$maxTomorrow" + "°"
                mViewBinding.tomorrowWeatherText.text = tomorrow.weatherText
                mViewBinding.tomorrowAqiText.text = tomorrow.aqiText
                // 空气质量背景色
                mViewBinding.tomorrowAqiText.background =
                    WeatherIconMapper.getAqiBackground(tomorrow.aqi)
            } ?: run {
                // Same fallback as the today card, again leaving the AQI label and its background
                // as they were.
                mViewBinding.tomorrowTempText.text = "- ~ -"
                mViewBinding.tomorrowWeatherText.text = ""
            }
        }
        // 进入15天预报页面
        mViewBinding.todayCard.setOnClickListener {
            // Both cards open the fifteen-day page and differ only in the date they pass.
            onTodayClick(this, it)
        }
        mViewBinding.tomorrowCard.setOnClickListener {
            onTomorrowClick(this, it)
        }

        // 会员布局或者天气预警
        dto?.run {
            // Warnings win: a non-empty list shows the warnings view and hides the VIP entry.
            // Otherwise the VIP entry appears only for a user who is not VIP while the USER
            // feature is enabled.
            if (!warnings.isNullOrEmpty()) {
                // 天气预警,隐藏会员布局
                mViewBinding.warningsView.visibility = View.VISIBLE
                mViewBinding.warningsView.updateWarnings(warnings)
                mViewBinding.vipEntry.visibility = View.GONE
            } else {
                mViewBinding.warningsView.visibility = View.GONE
                if (!UserManager.isVip() && FeatureToggle.isEnabled(FeatureKey.USER)) {
                    // 会员布局
                    mViewBinding.vipEntry.visibility = View.VISIBLE
                } else {
                    mViewBinding.vipEntry.visibility = View.GONE
                }
            }
            // The same visibility rule is applied once more; on this pass a visible VIP entry also
            // gets the guide animation loaded into vipGuideImage.
            if (!warnings.isNullOrEmpty()) {
                mViewBinding.warningsView.visibility = View.VISIBLE
                mViewBinding.warningsView.updateWarnings(warnings)
                mViewBinding.vipEntry.visibility = View.GONE
            } else {
                mViewBinding.warningsView.visibility = View.GONE
                if (!UserManager.isVip() && FeatureToggle.isEnabled(FeatureKey.USER)) {
                    mViewBinding.vipEntry.visibility = View.VISIBLE
                    // 会员引导动图
                    loadResImage(mViewBinding.vipGuideImage, R.mipmap.gif_vip_guide)
                } else {
                    mViewBinding.vipEntry.visibility = View.GONE
                }
            }
        }
        // 会员引导
        mViewBinding.vipEntry.setOnClickListener {
            onVipClick(it)
        }

        // 农历
        dto?.almanacInfo?.let { almanacInfo ->
            StringBuilder().let {
                // Year and month are joined by a space only when the year is present, so year Y
                // and month M give "Y M". With both missing the text becomes empty.
                if (!almanacInfo.lunarYear.isNullOrEmpty()) {
                    it.append(almanacInfo.lunarYear).append(" ")
                }
                if (!almanacInfo.lunarMonth.isNullOrEmpty()) {
                    it.append(almanacInfo.lunarMonth)
                }
                // 设置农历年、月
                mViewBinding.lunarText.text = it.toString()
            }
        }

        // 广告
        if (mAdManager == null) {
            mAdManager = AdManager()
        }
        // The item view's context must be a FragmentActivity, or the cast throws
        // ClassCastException. A banner is requested on every bind into adContainer.
        mAdManager?.showBannerAd(itemView.context as FragmentActivity,
            AdParams().apply {
                placeId = "10016templateAY6P"
                container = mViewBinding.adContainer
            }, NoOpAdListener())
    }

    /**
     * The click handlers that need a context or the voice player take the holder as a parameter
     * and read its itemView context.
     */
    companion object {

        /**
         * 进入15天预报页面(今天)
         */
        private fun onTodayClick(holder: WeatherTabHeaderViewHolder, view: View) {
            // 进入15天预报页面
            val date = TimeUtils.date2String(Date(System.currentTimeMillis()), "MM/dd")
            val context = holder.itemView.context
            if (context != null) {
                val intent = Intent(context, FifteenWeatherActivity::class.java)
                // The fifteen-day page gets arg_is_fish set to false and the current day,
                // formatted with the pattern MM/dd, as arg_date.
                intent.putExtra("arg_is_fish", false)
                intent.putExtra("arg_date", date)
                if (context !is Activity) {
                    // From a context that is not an Activity, startActivity needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }

        /**
         * 进入15天预报页面(明天)
         */
        private fun onTomorrowClick(holder: WeatherTabHeaderViewHolder, view: View) {
            // 进入15天预报页面
            val date = TimeUtils.date2String(
                Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000),
                "MM/dd"
            )
            // The date is now plus 86,400,000 ms, which is 24 hours, so on the last day of a month
            // the formatted MM/dd rolls over to day 01 of the next month.
            val context = holder.itemView.context
            if (context != null) {
                val intent = Intent(context, FifteenWeatherActivity::class.java)
                intent.putExtra("arg_is_fish", false)
                intent.putExtra("arg_date", date)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }

        /**
         * 降雨提示点击
         */
        private fun onRainWarningClick(holder: WeatherTabHeaderViewHolder, view: View) {
            val context = holder.itemView.context
            if (context != null) {
                val intent = Intent(context, RainWarningActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }

        /**
         * 降雨预警点击
         */
        private fun onRainWarningCardClick(holder: WeatherTabHeaderViewHolder, view: View) {
            val context = holder.itemView.context
            if (context != null) {
                // Opens the same page as the "查降雨" hint.
                val intent = Intent(context, RainWarningActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }

        /**
         * 空气质量点击
         */
        private fun onAqiClick(holder: WeatherTabHeaderViewHolder, view: View) {
            val context = holder.itemView.context
            if (context != null) {
                val intent = Intent(context, AqiActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }

        /**
         * 语音播报点击
         */
        private fun onVoiceClick(
            model: BaseWeatherTabModel?,
            holder: WeatherTabHeaderViewHolder,
            view: View
        ) {
            // Nothing is spoken when the model, its dtoWeather or the voice text is null.
            model?.dtoWeather?.voice?.let {
                holder.mVoicePlayer?.speak(
                    holder.itemView.context,
                    it
                )
            }
        }

        /**
         * 会员
         */
        private fun onVipClick(view: View) {
            // 是否登录
            if (!UserManager.isLoggedIn()) {
                // A user who is not logged in goes to phone login. A logged-in user who is not VIP
                // opens the /vip/vip route, and a tap by a VIP does nothing.
                UserManager.startPhoneLogin()
            } else {
                // 是否会员
                if (!UserManager.isVip()) {
                    ARouter.getInstance().build("/vip/vip").navigation()
                }
            }
        }

        /**
         * 雨预警动画加载异常
         */
        private fun onRainAnimationError(result: Throwable) {
        }

        /**
         * 雪预警动画加载异常
         */
        private fun onSnowAnimationError(result: Throwable) {
        }
    }
}
