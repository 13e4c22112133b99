/*
 * Callback that asks the tab fragment to request location permission.
 */
package app.weather

import com.lanberia.library_weather.weather.tab.WeatherTabFragment

class TabLoadAction(private val fragment: WeatherTabFragment): () -> Unit {
    override fun invoke() {
        fragment.requestLocationPermission()
    }
}
