/*
 * Title bar back-button handler that finishes the blood select activity passed in.
 */
package weather.blood

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.blood.BloodSelectActivity

class BloodSelectBackListener(private val activity: BloodSelectActivity) :
    TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }
}
