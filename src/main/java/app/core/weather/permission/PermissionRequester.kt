package app.core.weather.permission

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.lanberia.library_weather.R

/**
 * Tells why the location permission is wanted before the system asks for it.
 */
object PermissionRequester {

    /**
     * Agree and refuse close the dialog and run their callback; with [cancelable] a back press or
     * an outside tap closes it through [onCancel]. [onDismiss] follows every close.
     */
    fun request(
        activity: Activity,
        cancelable: Boolean,
        onAgree: () -> Unit,
        onRefuse: () -> Unit,
        onCancel: () -> Unit,
        onShow: () -> Unit,
        onDismiss: () -> Unit
    ) {
        if (activity.isFinishing) return
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_location_permission)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.findViewById<View>(R.id.tv_agree).setOnClickListener {
            dialog.dismiss()
            onAgree()
        }
        dialog.findViewById<View>(R.id.tv_refuse).setOnClickListener {
            dialog.dismiss()
            onRefuse()
        }
        dialog.setOnCancelListener { onCancel() }
        dialog.setOnDismissListener { onDismiss() }
        dialog.setOnShowListener { onShow() }
        dialog.show()
    }
}
