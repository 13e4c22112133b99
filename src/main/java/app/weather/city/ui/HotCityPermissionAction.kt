package app.weather.city.ui

import com.lanberia.library_weather.weather.city.HotCityFragment
import com.blankj.utilcode.util.AppUtils

class HotCityPermissionAction(
    private val mGranted: Boolean,
    private val mFragment: HotCityFragment
): () -> Unit {
    /**
     * A granted result runs the hot-city permission flow; a refusal calls AppUtils.launchAppDetailsSettings.
     */
    override fun invoke() {
        if (mGranted) {
            // 同意申请
            HotCityLocationPermissionRequester.requestLocationPermission(mFragment)
        } else {
            // 拒绝申请
            AppUtils.launchAppDetailsSettings()
        }
    }
}
