/*
 * Closes the menstruation settings screen by finishing the activity when the title bar's left
 * button is clicked.
 */
package app.weather.menstruation.listener

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.menstruation.ui.MenstruationSettingActivity

class MenstruationSettingTitleListener(private val activity: MenstruationSettingActivity) :
    TitleBar.LeftButtonListener {

    override fun onClick() {
        activity.finish()
    }
}
