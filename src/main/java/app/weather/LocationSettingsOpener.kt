/*
 * Opens the system location-source settings screen from the tab fragment's activity; when the
 * fragment has no activity, nothing happens.
 */
package app.weather

import android.content.Intent
import android.provider.Settings
import com.lanberia.library_weather.weather.tab.WeatherTabFragment

class LocationSettingsOpener(private val fragment: WeatherTabFragment): () -> Unit {

    override fun invoke() {
        val activity = fragment.activity
        if (activity != null) {
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

}
