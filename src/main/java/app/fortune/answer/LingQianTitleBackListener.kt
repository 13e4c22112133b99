/*
 * Closes the draw screen by finishing the activity when the title bar's left button is clicked.
 */
package app.fortune.answer

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.qian.LingQianActivity

class LingQianTitleBackListener(private val activity: LingQianActivity) :
    TitleBar.LeftButtonListener {
    override fun onClick() = activity.finish()
}
