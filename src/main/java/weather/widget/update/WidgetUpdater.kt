/*
 * Refreshes the placed weather widgets when new weather arrives for an area. It acts only if that
 * area equals AreaRepository's default-or-location area. For each of the two providers, it asks
 * AppWidgetManager for the placed widget ids and renders the weather into every id with a new
 * renderer.
 */
package weather.widget.update

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import app.init.SdkBootstrapApplication
import app.weather.area.repo.AreaRepository
import app.weather.widget.WeatherWidget41Renderer
import app.weather.widget.WeatherWidget42Renderer
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.appwidget.provider.WeatherWidget41Provider
import com.lanberia.library_weather.appwidget.provider.WeatherWidget42Provider
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity

object WidgetUpdater {

    fun updateWidgets(entity: AreaEntity?, weather: DTOWidgetAndNotificationWeather?) {
        val defaultAreaEntity = AreaRepository.getDefaultOrLocationArea()
        // Compares the areas with equals, so any other area, or a null on either side, leaves all
        // widgets untouched.
        if (defaultAreaEntity == null || entity == null || defaultAreaEntity != entity) {
            return
        }
        val context = SdkBootstrapApplication.instance ?: return
        // 更新天气插件
        // 41天气
        val ids41 = try {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    WeatherWidget41Provider::class.java
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            IntArray(0)
        }
        // With two such widgets placed, ids41 holds two ids and bindWeather runs twice with the
        // same entity and possibly null weather.
        if (ids41 != null) {
            for (id in ids41) {
                WeatherWidget41Renderer(context).bindWeather(
                    id,
                    entity,
                    weather
                )
            }
        }
        // 42天气
        val ids42 = try {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    WeatherWidget42Provider::class.java
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            IntArray(0)
        }
        if (ids42 != null) {
            for (id in ids42) {
                WeatherWidget42Renderer(context).bindWeather(
                    id,
                    entity,
                    weather
                )
            }
        }
    }
}
