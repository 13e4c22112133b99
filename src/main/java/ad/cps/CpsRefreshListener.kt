package ad.cps

import com.lanberia.library.ad.adapi.douyin.DouYinCpsListActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Maps the two refresh-layout callbacks to reloadProducts. onRefresh passes true and onLoadMore passes false.
 */
class CpsRefreshListener(private val activity: DouYinCpsListActivity) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.reloadProducts(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.reloadProducts(false)
    }
}
