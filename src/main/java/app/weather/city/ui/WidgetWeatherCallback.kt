/*
 * Handles the weather response for one area and passes it to three consumers in order. First, it
 * caches the weather as JSON in MMKV under a key built from the area's full name. Next, it posts a
 * weather notification when this is the weather app and the area is the default or location area.
 * Finally, it updates the desktop widgets. Widgets are updated even when the data is null.
 * Unsuccessful responses and failures are ignored.
 */
package app.weather.city.ui

import android.app.NotificationManager
import android.content.Context
import app.setting.BooleanConstants
import app.info.JsonUtils
import app.init.SdkBootstrapApplication
import app.net.callback.ApiCallback
import app.weather.notification.WeatherNotification
import app.weather.area.repo.AreaRepository
import weather.widget.update.WidgetUpdater
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.tencent.mmkv.MMKV
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Response
import retrofit2.Call

class WidgetWeatherCallback(
    private val areaEntity: AreaEntity?
) : ApiCallback<DTOWidgetAndNotificationWeather>() {

    override fun onSuccess(
        data: DTOWidgetAndNotificationWeather?, code: Int, msg: String?
    ) {
        val weather = data as DTOWidgetAndNotificationWeather?
        areaEntity?.areaFullName?.let { areaFullName ->
            if (weather != null) {
                // 转换为Json数据
                val gsonWeather = JsonUtils.toJsonSafe(weather)
                if (!gsonWeather.isNullOrEmpty()) {
                    // 存储天气数据
                    (areaFullName + "_cache_key_weather_notification_widget").let {
                        // 字符串以MMKV方式存储
                        val mmkv = MMKV.defaultMMKV()
                        mmkv.encode(it, gsonWeather)
                    }
                }
            }
        }
        // 仅天气应用发送天气通知
        val isWeatherApp = BooleanConstants.is_weather_app
        if (isWeatherApp) {
            val currentArea = areaEntity
            // 获取默认城市
            val defaultArea = AreaRepository.getDefaultOrLocationArea()
            // 当前城市是默认城市时，启动通知推送
            if (defaultArea != null && currentArea != null) {
                // The match against the default area uses equals. ID 1000 is passed both to the
                // builder and to notify, so each post replaces the previous weather notification.
                if (currentArea == defaultArea && weather != null) {
                    // 构建天气通知
                    val notification = WeatherNotification().buildWeatherNotification(
                        currentArea, weather, 1000
                    )
                    // Any exception, including the cast failing when the application instance is
                    // null, is caught and printed, so the widget update below still runs.
                    try {
                        // 发送天气消息通知
                        val manager: NotificationManager = SdkBootstrapApplication.instance?.getSystemService(
                            Context.NOTIFICATION_SERVICE
                        ) as NotificationManager
                        manager.notify(1000, notification)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // 更新桌面插件
        WidgetUpdater.updateWidgets(areaEntity, weather)
    }

    override fun onUnsuccessful(response: Response<ApiResponse<DTOWidgetAndNotificationWeather?>?>) {}

    override fun onFailure(call: Call<ApiResponse<DTOWidgetAndNotificationWeather?>?>, t: Throwable) {}
}
