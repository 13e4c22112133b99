/*
 * Fills the tide list screen's adapter with tide data from a successful request. Nothing happens
 * when data, its tideList or the adapter is null, and both failure callbacks do nothing, so the
 * list keeps its previous contents.
 */
package app.weather.tide

import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_weather.weather.tide.TideListActivity
import com.lanberia.library_weather.weather.tide.dto.DTOTideList
import retrofit2.Call
import retrofit2.Response

/**
 * 潮汐列表请求回调
 */
class TideListCallback(
    private val activity: TideListActivity
) : ApiCallback<DTOTideList>() {
    override fun onSuccess(data: DTOTideList?, code: Int, msg: String?) {
        data?.tideList?.let {
            activity.tideAdapter?.setData(it)
        }
    }

    override fun onFailure(call: Call<ApiResponse<DTOTideList?>?>, t: Throwable) {
        /* 暂不处理 */
    }
    override fun onUnsuccessful(response: Response<ApiResponse<DTOTideList?>?>) {
        /* 暂不处理 */
    }
}
