/*
 * Finishes the constellation result activity when the title bar's left button is clicked, closing
 * that result page.
 */
package app.zodiac.result

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.zodiac.page.ZodiacConstellationResultActivity

class ConstellationResultBackListener(private val activity: ZodiacConstellationResultActivity) :
    TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }

}
