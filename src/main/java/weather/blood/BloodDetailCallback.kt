package weather.blood

import app.net.callback.ApiCallback
import com.lanberia.library_weather.wnl.module.blood.BloodDetailActivity
import com.lanberia.library_weather.wnl.module.blood.dto.DTOBloodCompare
import l.c0
import l.d_2

class BloodDetailCallback(private val activity: BloodDetailActivity) :
    ApiCallback<DTOBloodCompare>() {
    override fun onSuccess(response: DTOBloodCompare?, errorCode: Int, msg: String?) {
        // postValue hands the result to the main thread; null is posted unchanged.
        activity.viewModel?.compare?.postValue(response)
    }

    /**
     * Failures are silently ignored and the shown comparison stays as it was.
     */
    override fun onUnsuccessful(response: c0) {
        // 失败
    }

    override fun a(call: d_2, t: Throwable) {
        // 异常
    }
}
