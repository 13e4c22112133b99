/*
 * Title bar left-button handler that finishes the given UserInfoActivity when clicked.
 */
package app.user.ui

import com.lanberia.library_base.user.ui.UserInfoActivity
import com.lanberia.library_ui.app.TitleBar

class BackClickListener(private val activity: UserInfoActivity) : TitleBar.LeftButtonListener {
    override fun onClick() {
        activity.finish()
    }
}
