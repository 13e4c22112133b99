/*
 * Finishes the constellation query activity when the title bar's left button is pressed.
 */
package app.constellation.ui

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.constellation.ConstellationQueryActivity

class QueryTitleBarListener(private val activity: ConstellationQueryActivity) :
    TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }
}
