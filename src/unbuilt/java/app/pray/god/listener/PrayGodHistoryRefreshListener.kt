package app.pray.god.listener

import app.refresh.layout.kernel.api.listener.OnRefreshLoadListener
import app.refresh.layout.kernel.api.view.RefreshPanel
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodHistoryActivity

class PrayGodHistoryRefreshListener(private val activity: PrayGodHistoryActivity) : OnRefreshLoadListener {
    override fun onRefresh(refreshLayout: RefreshPanel) {
        // True reloads from the first page on pull-down; false appends the next page.
        PrayGodHistoryActivity.reloadHistory(activity, true)
    }

    override fun onLoadMore(refreshLayout: RefreshPanel) {
        PrayGodHistoryActivity.reloadHistory(activity, false)
    }
}
