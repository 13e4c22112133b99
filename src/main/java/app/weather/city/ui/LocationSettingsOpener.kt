/*
 * A function object that opens the system location source settings. The activity is nullable, and
 * a null activity makes invoking it do nothing.
 */
package app.weather.city.ui

import android.content.Intent
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import com.lanberia.library_weather.weather.city.SlidingMenuCityActivity

class LocationSettingsOpener(private val mActivity: SlidingMenuCityActivity?): () -> Unit {
    override fun invoke() {
        mActivity?.startActivity(Intent(ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
