package app.modules.weather.permission

import android.Manifest
import android.app.Activity
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import permissions.dispatcher.PermissionUtils

/**
 * What the weather tab does when locating can't go on: the location service is off
 * (locationSettingEnabled), the permission was never asked (locationPermissionEnabled), was
 * refused once (isLocationEnabled: explain, then ask) or was refused for good (requestLocation:
 * only the app settings can grant it). Offline, the network variants are used where given.
 */
object PermissionFlow {

    private const val KEY_ASKED = "kv_key_location_permission_asked"

    /** True while locating is blocked by the location service or the permission. */
    fun needsFlow(): Boolean {
        val context = Utils.getApp() ?: return false
        return !PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                locationServiceOff(context)
    }

    fun showFlow(
        activity: Activity,
        locationSettingEnabled: (() -> Unit)? = null,
        networkSettingEnabled: (() -> Unit)? = null,
        locationPermissionEnabled: (() -> Unit)? = null,
        networkPermissionEnabled: (() -> Unit)? = null,
        isLocationEnabled: (() -> Unit)? = null,
        requestLocation: (() -> Unit)? = null,
        requestNetwork: (() -> Unit)? = null
    ) {
        val offline = !NetworkUtils.isConnected()
        val granted = PermissionUtils.hasSelfPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        when {
            locationServiceOff(activity) ->
                ((if (offline) networkSettingEnabled else null) ?: locationSettingEnabled)?.invoke()
            granted -> {}
            !asked() -> {
                MMKV.defaultMMKV().encode(KEY_ASKED, true)
                ((if (offline) networkPermissionEnabled else null) ?: locationPermissionEnabled)?.invoke()
            }
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) ->
                isLocationEnabled?.invoke()
            else -> ((if (offline) requestNetwork else null) ?: requestLocation)?.invoke()
        }
    }

    private fun asked(): Boolean = MMKV.defaultMMKV().decodeBool(KEY_ASKED, false)

    private fun locationServiceOff(context: android.content.Context): Boolean = try {
        Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE) == Settings.Secure.LOCATION_MODE_OFF
    } catch (e: Settings.SettingNotFoundException) {
        false
    }
}
