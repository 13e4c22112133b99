/*
 * Finishes the dream activity when its title bar's left button is pressed.
 */
package app.dream.ui

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.dream.DreamActivity

class DreamTitleBarListener(private val activity: DreamActivity) : TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }
}
