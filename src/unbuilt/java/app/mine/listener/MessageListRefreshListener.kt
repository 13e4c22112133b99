package app.mine.listener

import com.lanberia.library_weather.mine.MessageListActivity

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Refresh-layout handler that sends both of its callbacks to the activity's loadMessages,
 * differing only in the boolean flag.
 */
class MessageListRefreshListener(private val activity: MessageListActivity) : OnRefreshLoadMoreListener {
    /**
     * Passes true to loadMessages.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.loadMessages(true)
    }

    /**
     * Passes false to loadMessages, the other of the two callbacks.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.loadMessages(false)
    }
}
