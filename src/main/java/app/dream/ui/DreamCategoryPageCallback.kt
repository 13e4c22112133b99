/*
 * Posts the category page response to the category screen's view model as its item data. The body
 * is posted even when null, and failed or unsuccessful calls leave the LiveData untouched.
 */
package app.dream.ui

import com.lanberia.library_weather.wnl.module.dream.DreamCategoryActivity
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamCategory

import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse

import retrofit2.Call
import retrofit2.Response

class DreamCategoryPageCallback(private val activity: DreamCategoryActivity) : ApiCallback<DTODreamCategory>() {
    override fun onSuccess(data: DTODreamCategory?, code: Int, msg: String?) {
        activity.viewModel?.categoryItemsLiveData?.postValue(data)
    }

    override fun onFailure(call: Call<ApiResponse<DTODreamCategory?>?>, t: Throwable) {}

    override fun onUnsuccessful(response: Response<ApiResponse<DTODreamCategory?>?>) {}
}
