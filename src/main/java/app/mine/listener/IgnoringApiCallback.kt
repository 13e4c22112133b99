/*
 * ApiCallback for untyped responses whose success, failure and unsuccessful callbacks all do
 * nothing, so any result of a request sent with it is dropped.
 */
package app.mine.listener

import com.lanberia.library_base.http.data.ApiResponse

import app.net.callback.ApiCallback

import retrofit2.Response
import retrofit2.Call

class IgnoringApiCallback : ApiCallback<Any>() {
    override fun onUnsuccessful(response: Response<ApiResponse<Any?>?>) {

    }

    override fun onFailure(call: Call<ApiResponse<Any?>?>, t: Throwable) {

    }

    override fun onSuccess(data: Any?, code: Int, msg: String?) {

    }
}
