/*
 * Closes the share screen by finishing its activity when the title bar's left button is tapped.
 */
package app.share

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.share.WnlShareActivity

class ShareBackListener(private val activity: WnlShareActivity) : TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }
}
