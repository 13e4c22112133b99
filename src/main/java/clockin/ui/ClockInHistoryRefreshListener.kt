/*
 * Routes the two refresh-layout gestures to ClockInHistoryActivity.reload. Pull-to-refresh passes
 * false and load-more passes true, so the boolean alone tells reload which gesture happened.
 */
package clockin.ui

import com.lanberia.library_weather.wnl.module.clocked.ClockInHistoryActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class ClockInHistoryRefreshListener(
    /**
     * 界面实体
     */
    private val activity: ClockInHistoryActivity
) : OnRefreshLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.reload(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.reload(true)
    }

}
