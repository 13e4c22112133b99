/*
 * Handles the response to the oneKeyLogin request. Business code 0 saves the user and token, then
 * runs the optional callback. Any other code reports the message to UserManager's state listeners.
 */
package app.user

import app.net.callback.ApiCallback
import app.user.model.LoginResponse
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response

internal class LoginCallback(private val callback: (() -> Unit)?) : ApiCallback<LoginResponse>() {
    override fun onSuccess(data: LoginResponse?, code: Int, msg: String?) {
        if (code == 0) {
            // saveLogin notifies state listeners with onUserUpdated before the callback below
            // runs.
            UserManager.saveLogin(data?.user, data?.token)
            callback?.invoke()
        } else {
            UserManager.notifyError(msg)
        }
    }

    /**
     * Transport failures and non-successful HTTP responses both report the same fixed
     * network-error message.
     */
    override fun onFailure(call: Call<ApiResponse<LoginResponse?>?>, t: Throwable) {
        UserManager.notifyError("网络异常")
    }

    override fun onUnsuccessful(response: Response<ApiResponse<LoginResponse?>?>) {
        UserManager.notifyError("网络异常")
    }
}
