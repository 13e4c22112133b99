/*
 * Invoking it runs MainActivity.runNotificationGuide on the stored activity, the same as
 * MainLoadAction.
 */
package app.permission

import com.lanberia.jimiweather.home.MainActivity

class MainReloadAction(private val activity: MainActivity) : Function0<kotlin.Unit> {
    override fun invoke() = MainActivity.runNotificationGuide(activity)
}
