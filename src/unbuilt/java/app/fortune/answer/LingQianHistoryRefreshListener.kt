package app.fortune.answer

import app.refresh.layout.kernel.api.listener.OnRefreshLoadListener
import app.refresh.layout.kernel.api.view.RefreshPanel
import com.lanberia.library_weather.wnl.module.qian.LingQianHistoryActivity

class LingQianHistoryRefreshListener(private val activity: LingQianHistoryActivity) : OnRefreshLoadListener {
    override fun onRefresh(refreshLayout: RefreshPanel) {
        // True restarts the list from the top; false loads the following page.
        LingQianHistoryActivity.refreshHistory(activity, true)
    }

    override fun onLoadMore(refreshLayout: RefreshPanel) {
        LingQianHistoryActivity.refreshHistory(activity, false)
    }
}
