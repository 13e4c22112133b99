/*
 * Finishes the dream result activity when the title bar's left button is pressed.
 */
package app.dream.ui

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.dream.DreamResultActivity

class DreamResultTitleBarListener(private val activity: DreamResultActivity) :
    TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }
}
