/*
 * Finishes the constellation tab activity when its title bar's left button is pressed.
 */
package app.constellation.ui

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.constellation.ConstellationTabActivity

class TabTitleBarListener(private val activity: ConstellationTabActivity) :
    TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }
}
