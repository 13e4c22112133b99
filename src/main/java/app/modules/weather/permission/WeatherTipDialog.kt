/*
 * Builds a tip dialog in code: a title, a message and two buttons of equal width. The two
 * subclasses only supply the title and message texts. Confirm closes the dialog first and then
 * runs callback, so the callback can open another screen or dialog with this one already gone.
 */
package app.modules.weather.permission

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A small tip dialog of the weather tab: a title, a message and two buttons; the confirm button
 * runs callback and closes it.
 */
open class WeatherTipDialog(activity: Activity, private val title: String, private val message: String) : Dialog(activity) {

    /**
     * The caller sets this before confirm is tapped; while it is null, confirm only closes the
     * dialog.
     */
    var callback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 20 dp in pixels: at density 2.0 this is 40 px around the content, and 20 px above and
        // below the message.
        val pad = (20 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
        }
        root.addView(TextView(context).apply {
            text = title
            textSize = 17f
            setTextColor(Color.parseColor("#222222"))
            gravity = Gravity.CENTER
        })
        root.addView(TextView(context).apply {
            text = message
            textSize = 14f
            setTextColor(Color.parseColor("#666666"))
            setPadding(0, pad / 2, 0, pad / 2)
        })
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        buttons.addView(Button(context).apply {
            text = "取消"
            setOnClickListener { dismiss() }
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(Button(context).apply {
            text = "去开启"
            setTextColor(Color.parseColor("#3F7FE0"))
            setOnClickListener {
                dismiss()
                callback?.invoke()
            }
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons)
        setContentView(root)
        // Clears the window's own dialog background, so only the root's white rectangle shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

/** Asks for the location permission, for the local weather. */
class LocationServiceDialog(activity: Activity) :
    WeatherTipDialog(activity, "开启定位权限", "开启定位权限后，可为您提供所在地的实时天气")

/** Asks to turn the phone's location service on. */
class PermissionDialog(activity: Activity) :
    WeatherTipDialog(activity, "开启定位服务", "手机定位服务未开启，开启后可为您提供所在地的实时天气")
