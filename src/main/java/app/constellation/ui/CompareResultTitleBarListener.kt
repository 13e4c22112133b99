/*
 * Closes the compare result screen by finishing its activity when the title bar's left button is
 * pressed.
 */
package app.constellation.ui

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.constellation.ConstellationCompareResultActivity

class CompareResultTitleBarListener(
    private val activity: ConstellationCompareResultActivity
) : TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }
}
