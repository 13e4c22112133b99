/*
 * Callback that makes the tab fragment update its location tip.
 */
package app.weather

import com.lanberia.library_weather.weather.tab.WeatherTabFragment

class TabRefreshAction(private val fragment: WeatherTabFragment): () -> Unit {
    override fun invoke() {
        fragment.updateLocationTip()
    }
}
