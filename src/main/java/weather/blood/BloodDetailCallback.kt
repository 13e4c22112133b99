/*
 * Delivers a blood comparison API result to the activity's view model by posting it to its compare
 * value. Unsuccessful responses and failures are ignored.
 */
package weather.blood

import app.net.callback.ApiCallback
import com.lanberia.library_weather.wnl.module.blood.BloodDetailActivity
import com.lanberia.library_weather.wnl.module.blood.dto.DTOBloodCompare
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Response
import retrofit2.Call

class BloodDetailCallback(private val activity: BloodDetailActivity) :
    ApiCallback<DTOBloodCompare>() {
    override fun onSuccess(response: DTOBloodCompare?, errorCode: Int, msg: String?) {
        // postValue can be called off the main thread. If viewModel is null the result is dropped,
        // and a null response is posted as it is.
        activity.viewModel?.compare?.postValue(response)
    }

    override fun onUnsuccessful(response: Response<ApiResponse<DTOBloodCompare?>?>) {
        // 失败
    }

    override fun onFailure(call: Call<ApiResponse<DTOBloodCompare?>?>, t: Throwable) {
        // 异常
    }
}
