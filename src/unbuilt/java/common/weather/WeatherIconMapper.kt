package common.weather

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

    /** The day icon of a weather code, grouped as the weather tab's backgrounds are; clear otherwise. */
    @JvmStatic
    fun getWeatherIconRes(weatherCode: Int): Int = when (weatherCode) {
        3, 4 -> R.mipmap.w_d_cloudy
        5 -> R.mipmap.w_d_shade
        9 -> R.mipmap.w_d_light_rain
        10 -> R.mipmap.w_d_moderate_rain
        11 -> R.mipmap.w_d_heavy_rain
        12 -> R.mipmap.w_d_storm_rain
        15 -> R.mipmap.w_d_light_snow
        16 -> R.mipmap.w_d_moderate_snow
        17 -> R.mipmap.w_d_heavy_snow
        18 -> R.mipmap.w_d_storm_snow
        19 -> R.mipmap.w_d_dust
        20 -> R.mipmap.w_d_sand
        22 -> R.mipmap.w_d_fog
        24 -> R.mipmap.w_d_wind
        25 -> R.mipmap.w_d_light_haze
        26 -> R.mipmap.w_d_moderate_haze
        27 -> R.mipmap.w_d_heavy_haze
        else -> R.mipmap.w_d_clear
    }
}
