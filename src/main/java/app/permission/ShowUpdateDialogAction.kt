/*
 * Swaps a new UpdateDialog into MainActivity.updateDialog, closing any that is still showing
 * first. Its action requests location permission through MainPermissionAction(enabled = true), and
 * dismissing it calls onGuideDialogDismiss.
 */
package app.permission

import app.weather.setting.dialog.UpdateDialog
import com.lanberia.jimiweather.home.MainActivity

class ShowUpdateDialogAction(private val activity: MainActivity) : Function0<kotlin.Unit> {
    override fun invoke() {
        activity.updateDialog?.let { if (it.isShowing) it.dismiss() }
        activity.updateDialog = UpdateDialog(activity).apply {
            onAction = MainPermissionAction(enabled = true, activity)
        }
        activity.updateDialog?.setOnDismissListener(MainActivity::onGuideDialogDismiss)
        activity.updateDialog?.show()
    }
}
