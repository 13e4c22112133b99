/*
 * Finishes the compare result activity when the title bar's left button is clicked, closing that
 * page.
 */
package app.zodiac.result

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.zodiac.page.ZodiacCompareResultActivity

class CompareResultBackListener(private val activity: ZodiacCompareResultActivity) : TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }
}
