/*
 * A function object that opens the system location source settings from the tiered city fragment's
 * activity. It is a no-op when no activity is attached.
 */
package app.weather.city.ui

import android.content.Intent
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import com.lanberia.library_weather.weather.city.LevelCityFragment

class LevelCityLocationSettingsOpener(private val mFragment: LevelCityFragment): () -> Unit {
    override fun invoke() {
        mFragment.activity?.startActivity(Intent(ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
