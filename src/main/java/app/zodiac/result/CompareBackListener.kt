/*
 * Finishes the zodiac compare activity when the title bar's left button is clicked, closing that
 * page.
 */
package app.zodiac.result

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.zodiac.page.ZodiacCompareActivity

class CompareBackListener(private val activity: ZodiacCompareActivity) :
    TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }

}
