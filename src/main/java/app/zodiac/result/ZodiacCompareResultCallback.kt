/*
 * Passes a successful comparison response into the result activity's view model LiveData. The
 * failure callbacks are empty, so a failed request changes nothing.
 */
package app.zodiac.result

import com.lanberia.library_weather.wnl.module.zodiac.dto.DTOZodiacCompare
import com.lanberia.library_weather.wnl.module.zodiac.page.ZodiacCompareResultActivity
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Response
import retrofit2.Call

/**
 * 对比结果回调
 */
class ZodiacCompareResultCallback(private val activity: ZodiacCompareResultActivity) :
    ApiCallback<DTOZodiacCompare>() {

    override fun onSuccess(data: DTOZodiacCompare?, code: Int, msg: String?) {
        // postValue allows a call off the main thread. Null data is posted too, and the value is
        // dropped when viewModel is null.
        activity.viewModel?.compareLiveData?.postValue(data)
    }

    override fun onFailure(call: Call<ApiResponse<DTOZodiacCompare?>?>, th: Throwable) {

    }

    override fun onUnsuccessful(response: Response<ApiResponse<DTOZodiacCompare?>?>) {

    }


}
