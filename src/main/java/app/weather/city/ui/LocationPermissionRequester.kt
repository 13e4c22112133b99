/*
 * Starts locating from the main screen when ACCESS_FINE_LOCATION is already granted. Otherwise it
 * requests the permission through ActivityCompat, so the answer arrives in the activity's own
 * permission result callback.
 */
package app.weather.city.ui

import android.Manifest
import androidx.core.app.ActivityCompat
import com.lanberia.library_weather.location.LocationViewModel
import com.lanberia.library_weather.weather.city.SlidingMenuCityActivity
import permissions.dispatcher.PermissionUtils

/**
 * 主界面 定位权限申请


 */
object LocationPermissionRequester {

    private val PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * The activity is passed in directly, so unlike the fragment variants there is no attachment
     * check here.
     */
    fun requestLocationPermission(activity: SlidingMenuCityActivity) {
        activity.also {
            if (PermissionUtils.hasSelfPermissions(it, *PERMISSIONS)) {
                // 已经允许获取位置
                LocationViewModel.startLocating(it)
            } else {
                // Request code 3 sets this request apart from the fragment requests, which use 0
                // and 1.
                ActivityCompat.requestPermissions(
                    it, PERMISSIONS,
                    3
                )
            }
        }
    }
}
