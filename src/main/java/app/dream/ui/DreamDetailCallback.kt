/*
 * Retrofit callback for the dream detail request that hands a successful result to the result
 * screen's view model.
 */
package app.dream.ui

import app.net.callback.ApiCallback
import com.lanberia.library_weather.wnl.module.dream.DreamResultActivity
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamDetail
import com.lanberia.library_weather.wnl.module.dream.viewmodel.DreamDetailViewModel
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Response
import retrofit2.Call

/**
 * 详情结果
 */
class DreamDetailCallback(val mActivity: DreamResultActivity) : ApiCallback<DTODreamDetail>() {
    /**
     * postValue lets this run off the main thread, and a null data value is posted unchanged.
     */
    override fun onSuccess(data: DTODreamDetail?, code: Int, message: String?) {
        val model: DreamDetailViewModel? = mActivity.viewModel
        if (model != null) {
            model.detailLiveData.postValue(data)
        }
    }

    /**
     * Failures are dropped, so the detail LiveData gets no value.
     */
    override fun onFailure(call: Call<ApiResponse<DTODreamDetail?>?>, t: Throwable) {}
    override fun onUnsuccessful(response: Response<ApiResponse<DTODreamDetail?>?>) {}
}
