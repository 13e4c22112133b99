/*
 * Starts locating from the hot-city screen when ACCESS_FINE_LOCATION is already granted. Otherwise
 * it asks the fragment to request the permission, so the answer arrives in the fragment's
 * permission result callback.
 */
package app.weather.city.ui

import android.Manifest
import com.lanberia.library_weather.location.LocationViewModel
import com.lanberia.library_weather.weather.city.HotCityFragment
import permissions.dispatcher.PermissionUtils

/**
 * 热门城市 定位权限申请


 */
object HotCityLocationPermissionRequester {

    private val PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so this must
     * only be called while it is.
     */
    fun requestLocationPermission(fragment: HotCityFragment) {
        fragment.requireActivity().also {
            if (PermissionUtils.hasSelfPermissions(it, *PERMISSIONS)) {
                // 已经允许获取位置
                fragment.activity?.let { activity -> LocationViewModel.startLocating(activity) }
            } else {
                // Request code 0 sets this request apart from the level-city (1) and main-screen
                // (3) requests.
                fragment.requestPermissions(PERMISSIONS, 0)
            }
        }
    }
}
