/*
 * Builds a spinner and a label in code, with no layout resource, and leaves closing the dialog to
 * whoever shows it.
 */
package app.lib.weather.location

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Shown while a location is being found; the location result closes it.
 */
class LoadingDialog(activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 24 dp turned into pixels: at density 3.0 this gives 72 px on each side, and the label's
        // left gap is half of it, 36 px.
        val pad = (24 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                text = "正在定位…"
                setPadding(pad / 2, 0, 0, 0)
            })
        })
    }
}
