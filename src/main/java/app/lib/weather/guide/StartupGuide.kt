package app.lib.weather.guide

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import androidx.core.location.LocationManagerCompat
import app.init.SdkBootstrapApplication
import com.tencent.mmkv.MMKV
import permissions.dispatcher.PermissionUtils

/**
 * The weather app's location guide on the first start: it checks the location service and the
 * location permission and hands over to the matching callback. It runs once per install.
 */
object StartupGuide {

    private const val KEY_SHOWN = "cache_key_startup_guide_shown"

    /** True while the guide has not run and the location permission is not held. */
    fun shouldShow(): Boolean {
        val shown = try {
            MMKV.defaultMMKV().decodeBool(KEY_SHOWN, false)
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
        val context = SdkBootstrapApplication.instance ?: return false
        return !shown && !PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Service off: onServiceDisabled. Permission held: onGranted. Otherwise the first run explains
     * and asks (onRationale); a later run tells a plain denial (onDenied) from "don't ask again"
     * (onNeverAsk). A finishing activity gets onCancel. onOpenSetting is not called
     * here.
     */
    fun show(
        activity: Activity,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        onNeverAsk: () -> Unit,
        onServiceDisabled: () -> Unit,
        onOpenSetting: () -> Unit,
        onRationale: () -> Unit,
        onCancel: () -> Unit
    ) {
        if (activity.isFinishing) {
            onCancel()
            return
        }
        val shownBefore = MMKV.defaultMMKV().decodeBool(KEY_SHOWN, false)
        MMKV.defaultMMKV().encode(KEY_SHOWN, true)
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        when {
            manager == null || !LocationManagerCompat.isLocationEnabled(manager) -> onServiceDisabled()
            PermissionUtils.hasSelfPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION) -> onGranted()
            !shownBefore -> onRationale()
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) -> onDenied()
            else -> onNeverAsk()
        }
    }
}
