package app.weather.setting.dialog

import android.app.Activity
import android.os.Bundle
import app.weather.dialog.WeatherDialog

/**
 * Asks for the location permission; the button runs onAction (the permission request) after
 * closing the dialog.
 */
open class UpdateDialog(activity: Activity) : WeatherDialog(activity) {

    var onAction: (() -> Unit)? = null

    init {
        title = "开启定位权限"
        content = "允许获取位置信息，为您提供所在城市的天气"
        confirmText = "去开启"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        confirmButton.setOnClickListener {
            dismiss()
            onAction?.invoke()
        }
    }
}
