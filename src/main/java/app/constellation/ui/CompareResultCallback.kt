/*
 * Receives the constellation compare response and passes its payload to the compare result
 * screen's view model through LiveData. Failed or unsuccessful responses do nothing, so nothing is
 * posted for them.
 */
package app.constellation.ui

import com.lanberia.library_weather.wnl.module.constellation.ConstellationCompareResultActivity
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationCompare
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response

class CompareResultCallback(private val activity: ConstellationCompareResultActivity) : ApiCallback<DTOConstellationCompare?>() {
    /**
     * postValue can be called from any thread. If the activity's view model or its LiveData is
     * null, the result is dropped silently.
     */
    override fun onSuccess(data: DTOConstellationCompare?, code: Int, msg: String?) {
        // A null body is still posted, so observers must handle null.
        activity.viewModel?.liveData?.postValue(data)
    }

    override fun onFailure(call: Call<ApiResponse<DTOConstellationCompare?>?>, t: Throwable) {}

    override fun onUnsuccessful(response: Response<ApiResponse<DTOConstellationCompare?>?>) {}
}
