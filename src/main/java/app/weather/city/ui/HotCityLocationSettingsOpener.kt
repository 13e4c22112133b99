/*
 * A function object that opens the system location source settings from the hot-city fragment's
 * activity. It does nothing when the fragment has no activity.
 */
package app.weather.city.ui

import android.content.Intent
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import com.lanberia.library_weather.weather.city.HotCityFragment

class HotCityLocationSettingsOpener(private val mFragment: HotCityFragment): () -> Unit {
    override fun invoke() {
        mFragment.activity?.startActivity(Intent(ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
