package app.mine.listener

import com.lanberia.library_weather.mine.MessageListActivity

import d.c0.a.b.c.a.f_2
import d.c0.a.b.c.c.h_2

/**
 * Refresh-layout handler that sends both of its callbacks to the activity's loadMessages,
 * differing only in the boolean flag.
 */
class MessageListRefreshListener(private val activity: MessageListActivity) : h_2 {
    /**
     * Passes true to loadMessages.
     */
    override fun b(refreshLayout: f_2) {
        activity.loadMessages(true)
    }

    /**
     * Passes false to loadMessages, the other of the two callbacks.
     */
    override fun d(refreshLayout: f_2) {
        activity.loadMessages(false)
    }
}
