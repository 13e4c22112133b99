/*
 * Handles the clock-in request issued from ClockInRankingFragment. Every outcome re-enables
 * relClockIn, so the button can be used again after a failure as well as a success. Only response
 * code 0 counts as a clock-in: it shows ClockInDialog with the returned data, then notifies the
 * shared listeners.
 */
package clockin.ui

import app.net.callback.ApiCallback
import clockin.dialog.ClockInDialog
import clockin.listener.ClockInListenerRegistry
import com.lanberia.library_weather.wnl.module.clocked.ClockInRankingFragment
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockIn
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Response
import retrofit2.Call

class ClockInRankingCallback(
    /**
     * 依赖声明周期实现类
     */
    private val fragment: ClockInRankingFragment
) : ApiCallback<DTOClockIn>() {

    override fun onFailure(call: Call<ApiResponse<DTOClockIn?>?>, t: Throwable) {
        fragment.binding?.relClockIn?.isEnabled = true
    }

    override fun onUnsuccessful(response: Response<ApiResponse<DTOClockIn?>?>) {
        fragment.binding?.relClockIn?.isEnabled = true
    }

    override fun onSuccess(t: DTOClockIn?, code: Int, msg: String?) {
        fragment.binding?.relClockIn?.isEnabled = true
        when (code) {
            0 -> {
                val activity = fragment.activity
                // The dialog is skipped when the fragment has no activity or the activity is
                // finishing, because it needs a live window; the listeners below are still
                // notified.
                if (activity != null && !activity.isFinishing) {
                    ClockInDialog(activity, t).show()
                }
                // Types 1 and 2 call onClockInSuccess, types 3 and 4 call onClockInRefresh, and
                // any other type notifies no one.
                when (fragment.type) {
                    1, 2 -> {
                        for (listener in ClockInListenerRegistry.listeners) {
                            listener.onClockInSuccess()
                        }
                    }

                    3, 4 -> {
                        for (listener in ClockInListenerRegistry.listeners) {
                            listener.onClockInRefresh()
                        }
                    }
                }
            }
        }
    }

}
