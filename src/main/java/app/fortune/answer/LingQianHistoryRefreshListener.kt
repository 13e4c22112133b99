/*
 * Sends the history list's pull-to-refresh and load-more gestures to loadHistory, passing true for
 * a refresh and false for loading the next page.
 */
package app.fortune.answer

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.lanberia.library_weather.wnl.module.qian.LingQianHistoryActivity

class LingQianHistoryRefreshListener(private val activity: LingQianHistoryActivity) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.loadHistory(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.loadHistory(false)
    }
}
