/*
 * Same do-nothing behaviour as app.mine.listener.IgnoringApiCallback; the import decides which of
 * the two same-named classes a caller gets.
 */
package app.mine.listener.ignore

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
