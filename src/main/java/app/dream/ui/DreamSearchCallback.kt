/*
 * Posts the dream search response to the search screen's view model as its search result,
 * including a null body. Failures and unsuccessful responses are ignored, so the LiveData keeps
 * its previous value.
 */
package app.dream.ui

import com.lanberia.library_weather.wnl.module.dream.DreamSearchActivity
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamSearch

import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse

import retrofit2.Call
import retrofit2.Response

class DreamSearchCallback(private val activity: DreamSearchActivity) : ApiCallback<DTODreamSearch?>() {
    override fun onSuccess(data: DTODreamSearch?, code: Int, msg: String?) {
        activity.viewModel?.searchResult?.postValue(data)
    }

    override fun onFailure(call: Call<ApiResponse<DTODreamSearch?>?>, t: Throwable) {}

    override fun onUnsuccessful(response: Response<ApiResponse<DTODreamSearch?>?>) {}
}
