/*
 * Finishes the dream search activity when the title bar's left button is pressed.
 */
package app.dream.ui

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.dream.DreamSearchActivity

class DreamSearchTitleBarListener(private val activity: DreamSearchActivity) :
    TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }
}
