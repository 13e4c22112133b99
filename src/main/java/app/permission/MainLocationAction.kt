/*
 * No-argument callback that asks the held MainActivity to request location permission.
 */
package app.permission

import com.lanberia.jimiweather.home.MainActivity

class MainLocationAction(private val activity: MainActivity) : Function0<kotlin.Unit> {
    override fun invoke() = activity.requestLocationPermission()
}
