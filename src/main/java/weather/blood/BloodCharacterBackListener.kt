/*
 * Title bar back-button handler that finishes the blood character activity passed in.
 */
package weather.blood

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.blood.BloodCharacterActivity

class BloodCharacterBackListener(private val activity: BloodCharacterActivity) :
    TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }
}
