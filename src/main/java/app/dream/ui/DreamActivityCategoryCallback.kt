/*
 * Delivers the dream category response to the dream screen by posting it to the view model's
 * category LiveData. A null body is posted as well, while failures and unsuccessful responses do
 * nothing.
 */
package app.dream.ui

import com.lanberia.library_weather.wnl.module.dream.DreamActivity
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamCategory

import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse

import retrofit2.Call
import retrofit2.Response

class DreamActivityCategoryCallback(private val activity: DreamActivity) : ApiCallback<DTODreamCategory>() {
    override fun onSuccess(data: DTODreamCategory?, code: Int, msg: String?) {
        activity.viewModel?.categoryLiveData?.postValue(data)
    }

    override fun onFailure(call: Call<ApiResponse<DTODreamCategory?>?>, t: Throwable) {}

    override fun onUnsuccessful(response: Response<ApiResponse<DTODreamCategory?>?>) {}
}
