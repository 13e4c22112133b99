/*
 * Finishes the CalculateDateActivity screen when the title bar's left button is pressed.
 */
package app.mibelia.ui

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.mibelia.CalculateDateActivity

class CalculateDateTitleBarListener(private val activity: CalculateDateActivity) :
    TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }
}
