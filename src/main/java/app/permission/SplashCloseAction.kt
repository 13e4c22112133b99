/*
 * Callback that finishes the held SplashActivity when invoked.
 */
package app.permission

import com.lanberia.jimiweather.home.SplashActivity

class SplashCloseAction(private val activity: SplashActivity) : Function0<kotlin.Unit> {
    override fun invoke() = activity.finish()
}
