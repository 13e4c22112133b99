/*
 * Paints the weather tab's background for a weather code and a day/night flag, as a callback
 * taking two Ints. A stored style setting chooses between a Lottie animation and a static image.
 * The last style, code and flag drawn are remembered, so a repeated call stops early once the
 * visibility is set. The style is read afresh on each call, so a changed setting takes effect on
 * the next call.
 */
package app.weather

import android.view.View
import common.weather.WeatherIconMapper
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.tab.WeatherTabFragment
import com.tencent.mmkv.MMKV

/**
 * nightFlag is the day or night flag, where 1 means night.
 */
class BackgroundUpdater(private val fragment: WeatherTabFragment): (Int, Int) -> Unit {

    /**
     * Does nothing when the fragment's binding or its weatherTabBg is null. Otherwise the
     * unqualified names below resolve against weatherTabBg first.
     */
    override fun invoke(weatherCode: Int, nightFlag: Int) {
        fragment.binding?.weatherTabBg?.apply {
            // Evaluates to 1, so the static image is the style when no value has been stored.
            val defaultStyle = try {
                "1".toInt()
            } catch (err: Exception) {
                err.printStackTrace()
                0
            }
            // A read failure falls back to 0, the animated style, not to defaultStyle.
            val style = try {
                MMKV.defaultMMKV().decodeInt(
                    "kv_key_app_style",
                    defaultStyle
                )
            } catch (err: Exception) {
                err.printStackTrace()
                0
            }

            // style 1 shows a static image, styles 0 and 2 show the lottie animation
            when (style) {
                // A style other than 0, 1 or 2 matches no branch, so nothing is shown or hidden
                // and the remembered state stays as it was.
                0 -> {
                    // Made visible before the early return, so a repeat call still restores the
                    // container.
                    binding?.lottieContainer?.visibility = View.VISIBLE
                    // The style is compared too, so switching between styles 0 and 2 redraws even
                    // for the same weather.
                    if (shownStyle == style && shownWeatherCode == weatherCode && shownNightFlag == nightFlag) {
                        return
                    }
                    // Recorded before the animation is shown, so a later identical call returns
                    // early even if showing it failed.
                    shownStyle = style
                    shownWeatherCode = weatherCode
                    shownNightFlag = nightFlag
                    // Picks the Lottie view that is not visible now. If the first is visible the
                    // second is used, and if the second is visible the first is used. When neither
                    // is visible, null is passed on.
                    val lottie = when {
                        binding?.firstLottie?.visibility == View.VISIBLE -> binding?.secondLottie
                        binding?.secondLottie?.visibility == View.VISIBLE -> binding?.firstLottie
                        else -> null
                    }
                    // Only 1 counts as night; 0 or any other value gives day.
                    val night = nightFlag == 1
                    WeatherIconMapper.showWeatherAnimation(lottie, weatherCode, night)
                }
                1 -> {
                    // The animations are stopped and the container is hidden before the
                    // early-return check, so these steps run on every call in this style.
                    binding?.firstLottie?.cancelAnimation()
                    binding?.secondLottie?.cancelAnimation()
                    binding?.lottieContainer?.visibility = View.GONE
                    binding?.staticImage?.visibility = View.VISIBLE
                    if (shownStyle == style && shownWeatherCode == weatherCode && shownNightFlag == nightFlag) {
                        return
                    }

                    shownStyle = style
                    shownWeatherCode = weatherCode
                    shownNightFlag = nightFlag
                    val bgImgView = binding?.staticImage
                    val isNight = nightFlag == 1
                    // A null staticImage makes the !! throw. The exception is caught and printed
                    // below, and the state above is already recorded.
                    try {
                        bgImgView!!.setImageResource(
                            when (weatherCode) {
                                // Each code maps to a day/night pair of images, and some codes
                                // share one: 0 and 1 both give clear, and 3 and 4 both give
                                // cloudy.
                                0 -> {
                                    if (isNight) R.mipmap.w_bg_b_clear_night else R.mipmap.w_bg_b_clear_day
                                }
                                1 -> {
                                    if (isNight) R.mipmap.w_bg_b_clear_night else R.mipmap.w_bg_b_clear_day
                                }
                                3 -> {
                                    if (isNight) R.mipmap.w_bg_b_cloudy_night else R.mipmap.w_bg_b_cloudy_day
                                }
                                4 -> {
                                    if (isNight) R.mipmap.w_bg_b_cloudy_night else R.mipmap.w_bg_b_cloudy_day
                                }
                                5 -> {
                                    if (isNight) R.mipmap.w_bg_b_shade_night else R.mipmap.w_bg_b_shade_day
                                }
                                22 -> {
                                    if (isNight) R.mipmap.w_bg_b_fog_night else R.mipmap.w_bg_b_fog_day
                                }
                                // Codes 9 to 12 go light, moderate, heavy, storm; for example, 10
                                // with nightFlag 1 gives w_bg_b_moderate_rain_night.
                                9 -> {
                                    if (isNight) R.mipmap.w_bg_b_light_rain_night else R.mipmap.w_bg_b_light_rain_day
                                }
                                10 -> {
                                    if (isNight) R.mipmap.w_bg_b_moderate_rain_night else R.mipmap.w_bg_b_moderate_rain_day
                                }
                                11 -> {
                                    if (isNight) R.mipmap.w_bg_b_heavy_rain_night else R.mipmap.w_bg_b_heavy_rain_day
                                }
                                12 -> {
                                    if (isNight) R.mipmap.w_bg_b_storm_rain_night else R.mipmap.w_bg_b_storm_rain_day
                                }
                                // Snow keeps the same light-to-storm order over codes 15 to 18.
                                15 -> {
                                    if (isNight) R.mipmap.w_bg_b_light_snow_night else R.mipmap.w_bg_b_light_snow_day
                                }
                                16 -> {
                                    if (isNight) R.mipmap.w_bg_b_moderate_snow_night else R.mipmap.w_bg_b_moderate_snow_day
                                }
                                17 -> {
                                    if (isNight) R.mipmap.w_bg_b_heavy_snow_night else R.mipmap.w_bg_b_heavy_snow_day
                                }
                                18 -> {
                                    if (isNight) R.mipmap.w_bg_b_storm_snow_night else R.mipmap.w_bg_b_storm_snow_day
                                }
                                19 -> {
                                    if (isNight) R.mipmap.w_bg_b_dust_night else R.mipmap.w_bg_b_dust_day
                                }
                                20 -> {
                                    if (isNight) R.mipmap.w_bg_b_sand_night else R.mipmap.w_bg_b_sand_day
                                }
                                25 -> {
                                    if (isNight) R.mipmap.w_bg_b_light_haze_night else R.mipmap.w_bg_b_light_haze_day
                                }
                                26 -> {
                                    if (isNight) R.mipmap.w_bg_b_moderate_haze_night else R.mipmap.w_bg_b_moderate_haze_day
                                }
                                27 -> {
                                    if (isNight) R.mipmap.w_bg_b_heavy_haze_night else R.mipmap.w_bg_b_heavy_haze_day
                                }
                                // 24 maps to wind. Every unlisted code, such as 2, 6 or 21, falls
                                // to the clear images in else.
                                24 -> {
                                    if (isNight) R.mipmap.w_bg_b_wind_night else R.mipmap.w_bg_b_wind_day
                                }
                                else ->
                                    if (isNight) R.mipmap.w_bg_b_clear_night else R.mipmap.w_bg_b_clear_day
                            }
                        )
                    } catch (err: Exception) {
                        err.printStackTrace()
                    }
                }
                // Same steps as style 0, including the choice of the hidden Lottie view.
                2 -> {
                    binding?.lottieContainer?.visibility = View.VISIBLE
                    if (shownStyle == style && shownWeatherCode == weatherCode && shownNightFlag == nightFlag) {
                        return
                    }
                    shownStyle = style
                    shownWeatherCode = weatherCode
                    shownNightFlag = nightFlag
                    val lottie = when {
                        binding?.firstLottie?.visibility == View.VISIBLE -> binding?.secondLottie
                        binding?.secondLottie?.visibility == View.VISIBLE -> binding?.firstLottie
                        else -> null
                    }
                    val night = nightFlag == 1
                    WeatherIconMapper.showWeatherAnimation(lottie, weatherCode, night)
                }
            }
        }
    }

}
