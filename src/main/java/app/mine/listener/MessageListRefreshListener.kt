package app.mine.listener

import com.lanberia.library_weather.mine.MessageListActivity

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Refresh-layout handler that sends both of its callbacks to the activity's requestMessages,
 * differing only in the boolean flag.
 */
class MessageListRefreshListener(private val activity: MessageListActivity) : OnRefreshLoadMoreListener {
    /**
     * Passes true to requestMessages.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.requestMessages(true)
    }

    /**
     * Passes false to requestMessages, the other of the two callbacks.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.requestMessages(false)
    }
}
