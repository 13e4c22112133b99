/*
 * Delivers a blood character API result to the activity's view model by posting it to its
 * character value. Unsuccessful responses and failures are ignored.
 */
package weather.blood

import app.net.callback.ApiCallback
import com.lanberia.library_weather.wnl.module.blood.BloodCharacterActivity
import com.lanberia.library_weather.wnl.module.blood.dto.DTOBloodCharacter
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Response
import retrofit2.Call

class BloodCharacterCallback(private val activity: BloodCharacterActivity) :
    ApiCallback<DTOBloodCharacter>() {
    override fun onSuccess(response: DTOBloodCharacter?, errorCode: Int, msg: String?) {
        // postValue can be called off the main thread. If viewModel is null the result is dropped,
        // and a null response is posted as it is.
        activity.viewModel?.character?.postValue(response)
    }

    override fun onUnsuccessful(response: Response<ApiResponse<DTOBloodCharacter?>?>) {
        // 失败
    }

    override fun onFailure(call: Call<ApiResponse<DTOBloodCharacter?>?>, t: Throwable) {
        // 异常
    }
}
