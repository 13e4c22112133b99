/*
 * Finishes the constellation compare activity when the title bar's left button is clicked, which
 * leaves that screen.
 */
package app.constellation.ui

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.constellation.ConstellationCompareActivity

class CompareTitleBarListener(private val activity: ConstellationCompareActivity) :
    TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }
}
