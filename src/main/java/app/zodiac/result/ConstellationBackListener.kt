/*
 * Finishes the constellation activity when the title bar's left button is clicked, closing that
 * page.
 */
package app.zodiac.result

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.zodiac.page.ZodiacConstellationActivity

class ConstellationBackListener(private val activity: ZodiacConstellationActivity) :
    TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }
}
