package ad.cps

import com.lanberia.library.ad.adapi.douyin.DouYinCpsListActivity
import d.c0.a.b.c.a.f_2
import d.c0.a.b.c.c.h_2

/**
 * Maps the two refresh-layout callbacks to reloadProducts. b passes true and d passes false.
 */
class CpsRefreshListener(private val activity: DouYinCpsListActivity) : h_2 {
    override fun b(refreshLayout: f_2) {
        DouYinCpsListActivity.reloadProducts(activity, true)
    }

    override fun d(refreshLayout: f_2) {
        DouYinCpsListActivity.reloadProducts(activity, false)
    }
}
