/*
 * Finishes the zodiac character activity when the title bar's left button is clicked, closing that
 * page.
 */
package app.zodiac.result

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.zodiac.page.ZodiacCharacterActivity

class CharacterBackListener(private val activity: ZodiacCharacterActivity) :
    TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }

}
