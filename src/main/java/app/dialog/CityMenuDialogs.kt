package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.core.location.LocationManagerCompat
import app.weather.setting.dialog.LocationTipDialog
import app.weather.setting.dialog.UpdateDialog

/**
 * The city management menu, opened from the location entry: locate the current city, edit the
 * list, refresh it or end editing.
 */
object CityMenuDialogs {

    /**
     * "定位当前城市" asks the location service first: when it is off the system location settings
     * are offered, else the location permission is asked for (onShowSysLocationSettingsSuccess), or,
     * when it was refused for good, the app's settings page is offered. A settings page that opens
     * runs its Success callback, one that can't runs its Failed callback.
     */
    fun show(
        activity: Activity,
        onShowSysLocationSettingsFailed: () -> Unit,
        onShowAppInfoSettingsFailed: () -> Unit,
        onShowSysLocationSettingsSuccess: () -> Unit,
        onShowAppInfoSettingsSuccess: () -> Unit,
        onSortMenuClick: () -> Unit,
        onRefreshClick: () -> Unit,
        onEditMenuClick: () -> Unit
    ) {
        if (activity.isFinishing) return
        val items = arrayOf("定位当前城市", "编辑城市", "刷新", "完成编辑")
        AlertDialog.Builder(activity).setItems(items) { _, which ->
            when (which) {
                0 -> locate(
                    activity, onShowSysLocationSettingsFailed, onShowAppInfoSettingsFailed,
                    onShowSysLocationSettingsSuccess, onShowAppInfoSettingsSuccess
                )
                1 -> onSortMenuClick()
                2 -> onRefreshClick()
                else -> onEditMenuClick()
            }
        }.show()
    }

    private fun locate(
        activity: Activity,
        onSysFailed: () -> Unit,
        onAppFailed: () -> Unit,
        onSysSuccess: () -> Unit,
        onAppSuccess: () -> Unit
    ) {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (manager == null || !LocationManagerCompat.isLocationEnabled(manager)) {
            LocationTipDialog(activity).apply {
                onSettingsClick = {
                    open(activity, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), onSysSuccess, onSysFailed)
                }
            }.show()
        } else if (refusedForGood(activity)) {
            UpdateDialog(activity).apply {
                onAction = {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", activity.packageName, null))
                    open(activity, intent, onAppSuccess, onAppFailed)
                }
            }.show()
        } else {
            onSysSuccess()
        }
    }

    /** Asked before (the request was made) and the system no longer shows its prompt. */
    private fun refusedForGood(activity: Activity): Boolean {
        val permission = android.Manifest.permission.ACCESS_FINE_LOCATION
        return !permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity, permission) &&
                com.tencent.mmkv.MMKV.defaultMMKV().decodeBool("sp_key_location_permission_asked", false) &&
                !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    private fun open(activity: Activity, intent: Intent, onSuccess: () -> Unit, onFailed: () -> Unit) {
        try {
            activity.startActivity(intent)
            onSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            onFailed()
        }
    }
}
