package app.weather.city.ui

import com.lanberia.library_weather.weather.city.HotCityFragment
import d.g.a.b.l1

class HotCityPermissionAction(
    private val mGranted: Boolean,
    private val mFragment: HotCityFragment
): () -> Unit {
    /**
     * A granted result runs the hot-city permission flow; a refusal calls l1.b0.
     */
    override fun invoke() {
        if (mGranted) {
            // 同意申请
            HotCityLocationPermissionRequester.requestLocationPermission(mFragment)
        } else {
            // 拒绝申请
            l1.b0()
        }
    }
}
