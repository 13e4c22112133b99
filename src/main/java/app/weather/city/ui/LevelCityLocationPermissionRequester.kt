/*
 * Starts locating from the tiered city screen when ACCESS_FINE_LOCATION is already granted.
 * Otherwise it asks the fragment to request the permission, so the fragment's permission result
 * callback receives the answer.
 */
package app.weather.city.ui

import android.Manifest
import com.lanberia.library_weather.location.LocationViewModel
import com.lanberia.library_weather.weather.city.LevelCityFragment
import permissions.dispatcher.PermissionUtils

/**
 * 分级城市 定位权限申请


 */
object LevelCityLocationPermissionRequester {

    private val PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, so callers must
     * invoke this while it is attached.
     */
    fun requestLocationPermission(fragment: LevelCityFragment) {
        fragment.requireActivity().also {
            if (PermissionUtils.hasSelfPermissions(it, *PERMISSIONS)) {
                // 已经允许获取位置
                fragment.activity?.let { activity -> LocationViewModel.startLocating(activity) }
            } else {
                // Request code 1 sets this request apart from the hot-city (0) and main-screen (3)
                // requests.
                fragment.requestPermissions(PERMISSIONS, 1)
            }
        }
    }
}
