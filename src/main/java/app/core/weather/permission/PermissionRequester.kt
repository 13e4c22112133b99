package app.core.weather.permission

import android.app.Activity
import android.app.AlertDialog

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
        val dialog = AlertDialog.Builder(activity)
            .setTitle("开启定位权限")
            .setMessage("允许获取位置信息，为您提供所在城市的天气")
            .setPositiveButton("同意") { _, _ -> onAgree() }
            .setNegativeButton("拒绝") { _, _ -> onRefuse() }
            .setCancelable(cancelable)
            .setOnCancelListener { onCancel() }
            .setOnDismissListener { onDismiss() }
            .create()
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.setOnShowListener { onShow() }
        dialog.show()
    }
}
