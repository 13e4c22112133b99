/*
 * Passes a successful constellation response to the result activity's view model LiveData. Failure
 * callbacks do nothing, so observers receive no update when a request fails.
 */
package app.zodiac.result

import com.lanberia.library_weather.wnl.module.zodiac.dto.DTOZodiacConstellation
import com.lanberia.library_weather.wnl.module.zodiac.page.ZodiacConstellationResultActivity
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Response
import retrofit2.Call

class ConstellationResultCallback(private val activity: ZodiacConstellationResultActivity) :
    ApiCallback<DTOZodiacConstellation>() {

    override fun onSuccess(data: DTOZodiacConstellation?, code: Int, msg: String?) {
        // postValue can be called from any thread and delivers the value on the main thread. A
        // null body is posted as well, and nothing is posted if viewModel is null.
        activity.viewModel?.constellationData?.postValue(data)
    }

    override fun onFailure(call: Call<ApiResponse<DTOZodiacConstellation?>?>, th: Throwable) {

    }

    override fun onUnsuccessful(response: Response<ApiResponse<DTOZodiacConstellation?>?>) {
    }
}
