package common.weather

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.init.SdkBootstrapApplication
import com.airbnb.lottie.LottieAnimationView
import com.lanberia.library_weather.R
import com.tencent.mmkv.MMKV

/**
 * Weather-code icons and backgrounds, AQI level colours, and the push registration id that the vendor push callbacks save
 * and PushReporter sends (with the brand under kv_key_push_type).
 */
object WeatherIconMapper {

    /** Stores the vendor's registration id and the push brand it came from. */
    @JvmStatic
    fun savePushToken(brand: String?, token: String?) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("kv_key_push_type", brand)
        mmkv.encode("kv_key_push_token", token)
    }

    @JvmStatic
    fun getPushToken(): String? = try {
        MMKV.defaultMMKV().decodeString("kv_key_push_token", null)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * The day icon of a weather code, grouped as the weather tab's backgrounds are; clear otherwise.
     * The icons are looked up by name (w_d_*), so a missing image falls back to the clear one.
     */
    @JvmStatic
    fun getWeatherIconRes(weatherCode: Int): Int {
        val app = SdkBootstrapApplication.instance ?: return R.mipmap.w_d_clear
        val id = app.resources.getIdentifier("w_d_${weatherName(weatherCode)}", "mipmap", app.packageName)
        return if (id != 0) id else R.mipmap.w_d_clear
    }

    private fun weatherName(weatherCode: Int): String {
        return when (weatherCode) {
            3, 4 -> "cloudy"
            5 -> "shade"
            9 -> "light_rain"
            10 -> "moderate_rain"
            11 -> "heavy_rain"
            12 -> "storm_rain"
            15 -> "light_snow"
            16 -> "moderate_snow"
            17 -> "heavy_snow"
            18 -> "storm_snow"
            19 -> "dust"
            20 -> "sand"
            22 -> "fog"
            24 -> "wind"
            25 -> "light_haze"
            26 -> "moderate_haze"
            27 -> "heavy_haze"
            else -> "clear"
        }
    }

    /**
     * The weather tab's background for a weather code. No animation files ship, so the view shows
     * the still background of the same kind (w_bg_b_*_day|night), clear when one is missing.
     */
    @JvmStatic
    fun showWeatherAnimation(view: LottieAnimationView?, weatherCode: Int, night: Boolean) {
        view ?: return
        val suffix = if (night) "night" else "day"
        val res = view.resources
        var id = res.getIdentifier("w_bg_b_${weatherName(weatherCode)}_$suffix", "mipmap", view.context.packageName)
        if (id == 0) id = if (night) R.mipmap.w_bg_b_clear_night else R.mipmap.w_bg_b_clear_day
        view.setImageResource(id)
        view.visibility = View.VISIBLE
    }

    /** AQI level colour (China's AQI bands: 50, 100, 150, 200, 300); grey below zero. */
    @JvmStatic
    @ColorInt
    fun getAqiColor(aqi: Float): Int {
        val color = when {
            aqi < 0f -> R.color.aqi_level_0
            aqi <= 50f -> R.color.aqi_level_1
            aqi <= 100f -> R.color.aqi_level_2
            aqi <= 150f -> R.color.aqi_level_3
            aqi <= 200f -> R.color.aqi_level_4
            aqi <= 300f -> R.color.aqi_level_5
            else -> R.color.aqi_level_6
        }
        val app = SdkBootstrapApplication.instance ?: return Color.GRAY
        return ContextCompat.getColor(app, color)
    }

    /** A badge in the AQI level colour with small rounded corners. */
    @JvmStatic
    @JvmOverloads
    fun getAqiBackground(aqi: Float, radiusPx: Float = 4 * Resources.getSystem().displayMetrics.density): Drawable =
        getRoundAqiBackground(aqi, radiusPx)

    @JvmStatic
    fun getRoundAqiBackground(aqi: Float, radiusPx: Float): Drawable = GradientDrawable().apply {
        setColor(getAqiColor(aqi))
        cornerRadius = radiusPx
    }
}
