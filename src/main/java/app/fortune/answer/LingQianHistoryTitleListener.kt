/*
 * Closes the draw history screen by finishing the activity when the title bar's left button is
 * clicked.
 */
package app.fortune.answer

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.qian.LingQianHistoryActivity

class LingQianHistoryTitleListener(private val activity: LingQianHistoryActivity) :
    TitleBar.LeftButtonListener {
    override fun onClick() = activity.finish()
}
