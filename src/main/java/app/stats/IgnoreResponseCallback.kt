/*
 * Accepts any ApiResponse and discards every outcome, for fire-and-forget requests such as the
 * event upload.
 */
package app.stats

import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response

class IgnoreResponseCallback : ApiCallback<Any?>() {

    override fun onSuccess(data: Any?, code: Int, msg: String?) = Unit

    override fun onFailure(call: Call<ApiResponse<Any?>?>, throwable: Throwable) = Unit

    override fun onUnsuccessful(response: Response<ApiResponse<Any?>?>) = Unit
}
