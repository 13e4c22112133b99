/*
 * Handles the weather payload shared by widgets and the weather notification for one area. On
 * success it caches the payload as JSON in MMKV, keyed by the area's full name. In the weather app
 * build it then reposts the notification when that area is the default or located area, and last
 * it refreshes the widgets for the passed area. Failures change nothing, so the cache,
 * notification and widgets keep their last state.
 */
package app.weather.alert

import android.app.NotificationManager
import android.content.Context
import app.info.JsonUtils
import app.init.SdkBootstrapApplication
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import app.setting.BooleanConstants
import app.weather.area.repo.AreaRepository
import app.weather.notification.WeatherNotification
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.tencent.mmkv.MMKV
import retrofit2.Call
import retrofit2.Response
import weather.widget.update.WidgetUpdater

class WidgetNotificationCallback(
    private val area: AreaEntity?
) : ApiCallback<DTOWidgetAndNotificationWeather>() {
    override fun onSuccess(data: DTOWidgetAndNotificationWeather?, code: Int, msg: String?) {
        area?.let { area ->
            val areaFullName = area.areaFullName
            if (areaFullName != null && data != null) {
                val weatherCacheJson = JsonUtils.toJsonSafe(data)
                if (!weatherCacheJson.isNullOrEmpty()) {
                    // For example, an area named Haidian is stored under
                    // Haidian_cache_key_weather_notification_widget, so each area keeps its own
                    // cached payload and a newer one overwrites it.
                    val cacheKey = "${areaFullName}_cache_key_weather_notification_widget"
                    cacheKey.apply {
                        MMKV.defaultMMKV().encode(this, weatherCacheJson)
                    }
                }
            }
        }

        if (BooleanConstants.is_weather_app) {
            // 如果##小部件##的城市就是当前定位城市, 则需要更新##通知##
            val currentLocationArea = AreaRepository.getDefaultOrLocationArea()
            // Areas are compared with equals, so only a callback whose area matches the default or
            // located area touches the notification.
            if (currentLocationArea != null && area != null && area == currentLocationArea
                && data != null) {
                val notificationInfo = WeatherNotification().buildWeatherNotification(area, data, 1000)
                try {
                    val notificationManager =
                        SdkBootstrapApplication.instance?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Id 1000 matches the id given to buildWeatherNotification, and notify with an
                    // existing id replaces that notification instead of adding one; a null
                    // application instance makes the cast throw, which the catch swallows.
                    notificationManager.notify(1000, notificationInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // 更新传入的区域（即小部件的区域，而非默认区域）
        WidgetUpdater.updateWidgets(area, data)
    }

    override fun onFailure(call: Call<ApiResponse<DTOWidgetAndNotificationWeather?>?>, t: Throwable) { /* 不处理 */
    }
    override fun onUnsuccessful(response: Response<ApiResponse<DTOWidgetAndNotificationWeather?>?>) { /* 不处理 */
    }
}
