/*
 * Gives fire-and-forget requests such as stat uploads a Retrofit callback that accepts every
 * outcome and discards it.
 */
package ad.stats

import app.ad.net.callback.ApiResponseCallback
import com.lanberia.library.ad.net.data.ApiAdResponse
import retrofit2.Call
import retrofit2.Response

/**
 *
 * 功能：空的 API 响应回调，用于无需处理响应的请求。
 *
 * 描述：继承 [ApiResponseCallback] 并实现所有抽象方法为空操作，
 * 用于数据上报等不需要业务响应处理的场景。
 */
class EmptyApiCallback : ApiResponseCallback<Any>() {
    override fun onApiSuccess(data: Any?, code: Int, msg: String?) {
        // 空实现，不做任何处理
    }

    override fun onHttpError(response: Response<ApiAdResponse<Any>>) {
        // 空实现，不做任何处理
    }

    /**
     * Also receives exceptions thrown inside the base class's response handling, after they are
     * printed.
     */
    override fun onFailure(call: Call<ApiAdResponse<Any>>, t: Throwable) {
        // 空实现，不做任何处理
    }
}
