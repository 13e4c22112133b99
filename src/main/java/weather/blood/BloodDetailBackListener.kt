/*
 * Title bar back-button handler that finishes the blood detail activity passed in.
 */
package weather.blood

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.blood.BloodDetailActivity

class BloodDetailBackListener(private val activity: BloodDetailActivity) :
    TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }
}
