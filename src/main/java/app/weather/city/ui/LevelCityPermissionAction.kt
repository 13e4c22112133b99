package app.weather.city.ui

import com.lanberia.library_weather.weather.city.LevelCityFragment
import com.blankj.utilcode.util.AppUtils

class LevelCityPermissionAction(
    private val mGranted: Boolean,
    private val mFragment: LevelCityFragment
): () -> Unit {
    /**
     * A granted result runs the level-city permission flow; a refusal calls AppUtils.launchAppDetailsSettings.
     */
    override fun invoke() {
        if (mGranted) {
            // 同意申请
            LevelCityLocationPermissionRequester.requestLocationPermission(mFragment)
        } else {
            // 拒绝申请
            AppUtils.launchAppDetailsSettings()
        }
    }
}
