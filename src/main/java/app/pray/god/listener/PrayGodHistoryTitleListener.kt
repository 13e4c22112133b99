/*
 * Closes the prayer history screen by finishing the activity when the title bar's left button is
 * clicked.
 */
package app.pray.god.listener

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodHistoryActivity

class PrayGodHistoryTitleListener(private val activity: PrayGodHistoryActivity) :
    TitleBar.LeftButtonListener {
    override fun onClick() = activity.finish()
}
