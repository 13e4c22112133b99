/*
 * The constructor flag picks the route: true requests location permission in the app, false opens
 * this app's system details settings screen.
 */
package app.permission

import com.lanberia.jimiweather.home.MainActivity
import com.blankj.utilcode.util.AppUtils

class MainPermissionAction(private val enabled: Boolean, private val activity: MainActivity) : Function0<kotlin.Unit> {
    override fun invoke() {
        if (enabled) {
            activity.requestLocationPermission()
        } else {
            AppUtils.launchAppDetailsSettings()
        }
    }
}
