package app.weather.setting.dialog

import android.app.Activity

/**
 * Tells that the system location service is off; the button runs onSettingsClick (opens the
 * location settings) after closing the dialog.
 */
class LocationTipDialog(activity: Activity) : UpdateDialog(activity) {

    var onSettingsClick: (() -> Unit)?
        get() = onAction
        set(value) {
            onAction = value
        }

    init {
        title = "定位服务未开启"
        content = "请在系统设置中打开定位服务，以获取所在城市的天气"
        confirmText = "去设置"
    }
}
