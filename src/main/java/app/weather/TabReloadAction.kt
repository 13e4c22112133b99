/*
 * Callback that makes the tab fragment show its permission dialog.
 */
package app.weather

import com.lanberia.library_weather.weather.tab.WeatherTabFragment

class TabReloadAction(private val fragment: WeatherTabFragment): () -> Unit {
    override fun invoke() {
        fragment.showPermissionDialog()
    }
}
