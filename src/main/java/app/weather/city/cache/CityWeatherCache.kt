/*
 * Holds a process-wide mutable map of city weather keyed by area full name.
 */
package app.weather.city.cache

import com.lanberia.library_weather.weather.city.dto.DTOCityWeatherList

object CityWeatherCache {

    /**
     * 按城市全称缓存的天气
     */
    @JvmField
    var weatherByArea: MutableMap<String, DTOCityWeatherList.DTOCityWeather> = mutableMapOf()
}
