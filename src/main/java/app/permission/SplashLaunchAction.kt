/*
 * Callback that asks the held SplashActivity to show its agreement dialog.
 */
package app.permission

import com.lanberia.jimiweather.home.SplashActivity

class SplashLaunchAction(private val activity: SplashActivity) : Function0<kotlin.Unit> {
    override fun invoke() = activity.showAgreementDialog()
}
