package app.weather.city.ui

import com.lanberia.library_weather.weather.city.SlidingMenuCityActivity
import com.blankj.utilcode.util.AppUtils

class LocationPermissionAction(
    private val mGranted: Boolean,
    private val mActivity: SlidingMenuCityActivity
): () -> Unit {
    /**
     * A granted result restarts the permission flow, which starts locating if the permission is
     * already held; a refusal calls AppUtils.launchAppDetailsSettings.
     */
    override fun invoke() {
        if (mGranted) {
            // 同意申请
            LocationPermissionRequester.requestLocationPermission(mActivity)
        } else {
            // 拒绝申请
            AppUtils.launchAppDetailsSettings()
        }
    }
}
