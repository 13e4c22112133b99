/*
 * Holds the permission groups and MainActivity extensions that act at once when a group is already
 * granted, or otherwise ask the system. Each request uses its own request code so the result can
 * be told apart.
 */
package app.permission

import android.Manifest
import androidx.core.app.ActivityCompat
import com.lanberia.jimiweather.home.MainActivity
import com.lanberia.library_ui.PermissionTipsView
import com.lanberia.library_weather.location.LocationViewModel
import permissions.dispatcher.PermissionUtils

@JvmField
val phoneStatePermissions = arrayOf(
    Manifest.permission.READ_PHONE_STATE
)

@JvmField
val storagePermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

@JvmField
val locationPermissions = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION
)

/**
 * Request code 0 marks the phone-state request in the permission result.
 */
fun MainActivity.requestPhoneStatePermission() {
    if (PermissionUtils.hasSelfPermissions(this, *phoneStatePermissions)) {
        collectDeviceIds()
    } else {
        ActivityCompat.requestPermissions(this, phoneStatePermissions, 0)
    }
}

/**
 * When storage access is already held, the permission tip is taken down, the notification guide
 * is allowed again, and the flag is set.
 */
fun MainActivity.requestStoragePermission() {
    if (PermissionUtils.hasSelfPermissions(this, *storagePermissions)) {
        PermissionTipsView.removeFrom(this)
        dialogsEnabled = true
        checkPermissions()
        loadAd(true)
        permissionGranted = true
    } else {
        // Request code 1; none of the tip or flag changes happen on this path.
        ActivityCompat.requestPermissions(this, storagePermissions, 1)
    }
}

fun MainActivity.requestLocationPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *locationPermissions)) {
        LocationViewModel.startLocating(this)
    } else {
        // Request code 2; locating starts only on the granted path here.
        ActivityCompat.requestPermissions(this, locationPermissions, 2)
    }
}
