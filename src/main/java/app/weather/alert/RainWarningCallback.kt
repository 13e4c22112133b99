/*
 * Forwards the rain-warning request result into the view model's rainWarningLiveData. Success
 * posts its data, which may be null, and both failure paths post null, so observers cannot tell a
 * failure from an empty success.
 */
package app.weather.alert

import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_weather.weather.tab.dto.DTORainWarning
import com.lanberia.library_weather.weather.tab.viewmodel.RainWarningViewModel
import retrofit2.Call
import retrofit2.Response

class RainWarningCallback(
    private val viewModel: RainWarningViewModel
) : ApiCallback<DTORainWarning>() {
    override fun onSuccess(data: DTORainWarning?, code: Int, msg: String?) {
        // postValue delivers the value on the main thread, so this may run on any thread.
        viewModel.rainWarningLiveData.postValue(data)
    }

    override fun onFailure(call: Call<ApiResponse<DTORainWarning?>?>, t: Throwable) {
        viewModel.rainWarningLiveData.postValue(null)
    }

    override fun onUnsuccessful(response: Response<ApiResponse<DTORainWarning?>?>) {
        viewModel.rainWarningLiveData.postValue(null)
    }
}
