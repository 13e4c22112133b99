/*
 * The background of a weather tab, which switches between two Lottie views by crossfading
 * whichever one has just loaded onto the top. Both views register composition-loaded listeners at
 * construction. The companion entry points pass the two views to crossfade in opposite order.
 * crossfade keeps one shared animator, so starting a new switch cancels the one already running.
 */
package com.lanberia.library_weather.weather.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import weather.widget.tab.TabBgRefreshListener
import weather.widget.tab.TabBgUpdateListener
import com.lanberia.library_weather.databinding.ViewWeatherTabBgBinding

class WeatherTabBg : FrameLayout {
    var binding: ViewWeatherTabBgBinding? = null
    private var fadeAnimator: ValueAnimator? = null

    /**
     * These fields start at -1, and this class neither reads them nor changes them afterwards.
     */
    var shownWeatherCode = -1
    var shownNightFlag = -1
    var shownStyle = -1

    constructor(context: Context) : super(context) {
        binding = ViewWeatherTabBgBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        binding?.lottieFirst?.addLottieOnCompositionLoadedListener(TabBgUpdateListener(this))
        binding?.lottieSecond?.addLottieOnCompositionLoadedListener(TabBgRefreshListener(this))

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewWeatherTabBgBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        binding?.lottieFirst?.addLottieOnCompositionLoadedListener(TabBgUpdateListener(this))
        binding?.lottieSecond?.addLottieOnCompositionLoadedListener(TabBgRefreshListener(this))
    }

    companion object {
        /** The first animation loaded: it fades in over the second. */
        @JvmStatic
        fun onFirstLottieLoaded(bg: WeatherTabBg, composition: LottieComposition?) {
            // lottieSecond is passed as fadeIn and lottieFirst as fadeOut. lottieFirst is
            // therefore raised to the top, and lottieSecond is hidden when the fade ends.
            bg.crossfade(bg.binding?.lottieSecond, bg.binding?.lottieFirst)
        }

        /** The second animation loaded: it fades in over the first. */
        @JvmStatic
        fun onSecondLottieLoaded(bg: WeatherTabBg, composition: LottieComposition?) {
            bg.crossfade(bg.binding?.lottieFirst, bg.binding?.lottieSecond)
        }
    }

    // 动画效果：交叉淡入淡出
    fun crossfade(fadeIn: LottieAnimationView?, fadeOut: LottieAnimationView?) {

        // 取消之前的动画
        fadeAnimator?.cancel()

        // top 层播放动画
        // top 初始alpha为0.5
        // top alpha 从0.5 变为 1
        fadeOut?.bringToFront()
        // The view passed as fadeOut is raised to the top and ramped from half to full opacity
        // over 500ms on a linear curve.
        fadeOut?.alpha = 0.5f
        fadeOut?.visibility = VISIBLE

        // 创建数值动画（alpha 0.5→1）
        fadeAnimator = ValueAnimator.ofFloat(0.5f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 500
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                fadeOut?.alpha = progress

                // 动画完成时清理
                if (progress == 1f) {
                    fadeIn?.visibility = GONE
                    binding?.ivBg?.visibility = GONE
                }
            }
        }
        fadeAnimator?.start()
    }
}
