/*
 * Replaces MainActivity.notificationGuideDialog with a new LocationTipDialog whose settings click
 * opens location settings, then shows it with onGuideDialogCancel as the dismiss listener.
 */
package app.permission

import app.weather.setting.dialog.LocationTipDialog
import com.lanberia.jimiweather.home.MainActivity

class ShowPermissionDialogAction(private val activity: MainActivity) : Function0<kotlin.Unit> {
    override fun invoke() {
        // An old dialog still on screen is closed first, because overwriting the field would leave
        // it showing with no reference.
        activity.notificationGuideDialog?.let { if (it.isShowing) it.dismiss() }
        activity.notificationGuideDialog = LocationTipDialog(activity).apply {
            onSettingsClick = OpenLocationSettingsAction(activity)
        }
        activity.notificationGuideDialog?.setOnDismissListener(MainActivity::onGuideDialogCancel)
        activity.notificationGuideDialog?.show()
    }
}
