package app.weather.core.dialog

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.location.LocationManagerCompat
import com.tencent.mmkv.MMKV
import permissions.dispatcher.PermissionUtils

/**
 * Picks the step of the location permission flow, with separate callbacks for Android 10 (SDK 29)
 * and later and for older systems.
 */
object PermissionHelper {

    private const val KEY_ASKED = "sp_key_location_permission_asked"

    /**
     * Granted with the location service off: fDoOnHasPermission (the caller offers the location
     * settings). Granted, or never asked: fDoOnNoPermission (the caller locates or asks). Refused
     * once: fDoOnShowNoPermission. Refused for good ("don't ask again"):
     * fDoOnShowNoPermissionPromptSDK29, or fDoOnShowNoPermissionSDKOther before SDK 29.
     */
    fun checkLocation(
        activity: Activity,
        fDoOnHasPermissionSDK29: () -> Unit,
        fDoOnHasPermissionSDKOther: () -> Unit,
        fDoOnNoPermissionSDK29: () -> Unit,
        fDoOnNoPermissionSDKOther: () -> Unit,
        fDoOnShowNoPermissionSDK29: () -> Unit,
        fDoOnShowNoPermissionSDKOther: () -> Unit,
        fDoOnShowNoPermissionPromptSDK29: () -> Unit
    ) {
        val sdk29 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        val mmkv = MMKV.defaultMMKV()
        val granted = PermissionUtils.hasSelfPermissions(activity, permission)
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        when {
            granted && (manager == null || !LocationManagerCompat.isLocationEnabled(manager)) ->
                if (sdk29) fDoOnHasPermissionSDK29() else fDoOnHasPermissionSDKOther()
            granted -> if (sdk29) fDoOnNoPermissionSDK29() else fDoOnNoPermissionSDKOther()
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ->
                if (sdk29) fDoOnShowNoPermissionSDK29() else fDoOnShowNoPermissionSDKOther()
            mmkv.decodeBool(KEY_ASKED, false) ->
                if (sdk29) fDoOnShowNoPermissionPromptSDK29() else fDoOnShowNoPermissionSDKOther()
            else -> {
                mmkv.encode(KEY_ASKED, true)
                if (sdk29) fDoOnNoPermissionSDK29() else fDoOnNoPermissionSDKOther()
            }
        }
    }
}
