package common.weather

import app.init.SdkBootstrapApplication
import com.lanberia.library_weather.R
import com.tencent.mmkv.MMKV

/**
 * Weather-code icons for widgets, and the push registration id that the vendor push callbacks save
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
        val name = when (weatherCode) {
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
        val app = SdkBootstrapApplication.instance ?: return R.mipmap.w_d_clear
        val id = app.resources.getIdentifier("w_d_$name", "mipmap", app.packageName)
        return if (id != 0) id else R.mipmap.w_d_clear
    }
}
