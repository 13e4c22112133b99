/*
 * Closes the answer screen by finishing its activity when the title bar's left button is clicked.
 */
package app.fortune.answer

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.qian.LingQianAnswerActivity

class LingQianBackListener(private val activity: LingQianAnswerActivity) : TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }
}
