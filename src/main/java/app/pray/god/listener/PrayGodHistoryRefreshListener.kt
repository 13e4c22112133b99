/*
 * Sends pull-to-refresh and load-more on the prayer history list to the activity's static reload
 * helper, passing true for a refresh and false for loading the next page.
 */
package app.pray.god.listener

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodHistoryActivity

class PrayGodHistoryRefreshListener(private val activity: PrayGodHistoryActivity) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        PrayGodHistoryActivity.reloadHistory(activity, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        PrayGodHistoryActivity.reloadHistory(activity, false)
    }
}
