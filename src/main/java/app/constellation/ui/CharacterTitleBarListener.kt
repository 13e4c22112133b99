/*
 * Closes the constellation character screen by finishing that activity when the title bar's left
 * button is pressed.
 */
package app.constellation.ui

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.constellation.ConstellationCharacterActivity

class CharacterTitleBarListener(private val activity: ConstellationCharacterActivity) :
    TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }
}
