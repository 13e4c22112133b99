/*
 * Updates the configure screen's opacity label and preview as the SeekBar moves, passing the
 * progress as a percentage with the parsed selected colour.
 */
package weather.widget.configure

import android.graphics.Color
import android.widget.SeekBar
import com.lanberia.library_weather.appwidget.configure.BaseConfigureActivity

class ConfigureOpacityListener(val activity: BaseConfigureActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        activity.binding?.tvAlpha?.text = "$progress%"
        // Color.parseColor throws on a colour string it cannot parse; the exception is printed,
        // and the label text set above remains.
        try {
            activity.applyPreview(
                Color.parseColor(activity.selectedColor),
                progress.toFloat()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
