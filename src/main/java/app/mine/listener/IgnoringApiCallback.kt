package app.mine.listener

import com.lanberia.library_base.http.data.ApiResponse

import app.net.callback.ApiCallback

import l.c0
import l.d_2

/**
 * Callback whose three outcomes all do nothing, so a request can be fired when its result, failure
 * or non-success response doesn't matter.
 */
class IgnoringApiCallback : ApiCallback<Any>() {
    override fun onUnSuccessful(response: c0<ApiResponse<Any>>) {

    }

    override fun onFailure(call: d_2<ApiResponse<Any>>, t: Throwable) {

    }

    override fun onSuccess(data: Any?, code: Int, msg: String?) {

    }
}
