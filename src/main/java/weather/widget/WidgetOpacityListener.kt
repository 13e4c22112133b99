/*
 * Keeps the widget edit screen's opacity label and background preview in step with a SeekBar; the
 * start-tracking and stop-tracking callbacks do nothing.
 */
package weather.widget

import android.graphics.Color
import android.widget.SeekBar
import com.lanberia.library_weather.appwidget.AppWidgetEditActivity

class WidgetOpacityListener(val activity: AppWidgetEditActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        activity.alphaText?.text = "$progress%"
        // fromUser is ignored, so progress changes made in code also update the label and the
        // preview.
        activity.updateBackground(Color.parseColor(activity.color), progress.toFloat())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
