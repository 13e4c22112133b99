/*
 * Starts the system location-source settings screen from the held activity;
 * ShowPermissionDialogAction uses it as the settings click.
 */
package app.permission

import android.content.Intent
import android.provider.Settings
import com.lanberia.jimiweather.home.MainActivity

class OpenLocationSettingsAction(private val activity: MainActivity) : Function0<kotlin.Unit> {
    override fun invoke() = activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}
