/*
 * Callback that shows the fragment's location service dialog, passing true.
 */
package app.weather

import com.lanberia.library_weather.weather.tab.WeatherTabFragment

class TabShowAction(private val fragment: WeatherTabFragment): () -> Unit {
    override fun invoke() {
        fragment.showLocationServiceDialog(true)
    }
}
