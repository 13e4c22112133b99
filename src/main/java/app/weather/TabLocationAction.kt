/*
 * Requests location permission when the flag given at construction is true; otherwise opens this
 * app's system details settings.
 */
package app.weather

import com.lanberia.library_weather.weather.tab.WeatherTabFragment
import com.blankj.utilcode.util.AppUtils

class TabLocationAction(private val isLocationEnabled: Boolean, private val fragment: WeatherTabFragment): () -> Unit  {
    override fun invoke() {
        if (isLocationEnabled) {
            fragment.requestLocationPermission()
        } else {
            AppUtils.launchAppDetailsSettings()
        }
    }
}
