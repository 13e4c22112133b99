package app.mine.listener.ignore

import com.lanberia.library_base.http.data.ApiResponse

import app.net.callback.ApiCallback

import l.c0
import l.d_2

/**
 * Same as the other no-op callback: every outcome is ignored, for requests whose result is not
 * needed.
 */
class IgnoringApiCallback : ApiCallback<Any>() {
    override fun onUnSuccessful(response: c0<ApiResponse<Any>>) {

    }

    override fun onFailure(call: d_2<ApiResponse<Any>>, t: Throwable) {

    }

    override fun onSuccess(data: Any?, code: Int, msg: String?) {

    }
}
