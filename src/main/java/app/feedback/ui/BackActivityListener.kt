/*
 * Closes the given BackActivity when the title bar's left button is clicked.
 */
package app.feedback.ui

import com.lanberia.library_base.feedback.BackActivity
import com.lanberia.library_ui.app.TitleBar

class BackActivityListener(private val activity: BackActivity) : TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }
}
