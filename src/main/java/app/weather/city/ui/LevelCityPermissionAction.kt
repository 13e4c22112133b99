package app.weather.city.ui

import com.lanberia.library_weather.weather.city.LevelCityFragment
import d.g.a.b.l1

class LevelCityPermissionAction(
    private val mGranted: Boolean,
    private val mFragment: LevelCityFragment
): () -> Unit {
    /**
     * A granted result runs the level-city permission flow; a refusal calls l1.b0.
     */
    override fun invoke() {
        if (mGranted) {
            // 同意申请
            LevelCityLocationPermissionRequester.requestLocationPermission(mFragment)
        } else {
            // 拒绝申请
            l1.b0()
        }
    }
}
