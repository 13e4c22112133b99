/*
 * Title bar left-button handler that calls the configure activity's cancelAndFinish rather than
 * finishing the activity directly.
 */
package weather.widget.configure

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.appwidget.configure.BaseConfigureActivity

class ConfigureTitleListener(val activity: BaseConfigureActivity) : TitleBar.LeftButtonListener {

    override fun onClick() {
        activity.cancelAndFinish()
    }
}
