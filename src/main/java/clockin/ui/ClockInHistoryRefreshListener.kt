package clockin.ui

import com.lanberia.library_weather.wnl.module.clocked.ClockInHistoryActivity
import d.c0.a.b.c.a.f_2
import d.c0.a.b.c.c.h_2

class ClockInHistoryRefreshListener(
    /**
     * 界面实体
     */
    private val activity: ClockInHistoryActivity
) : h_2 {

    /**
     * Pull to refresh reloads from the start; loading more passes true to append.
     */
    override fun b(refreshLayout: f_2) {
        activity.reload(false)
    }

    override fun d(refreshLayout: f_2) {
        activity.reload(true)
    }

}
