/*
 * Title-bar left-button handler that closes the MessageListActivity it was given, by calling
 * finish() on each click.
 */
package app.mine.listener

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.mine.MessageListActivity

class MessageListBackListener(private val activity: MessageListActivity) : TitleBar.LeftButtonListener {

    override fun onClick() {
        activity.finish()
    }
}
