package app.user

import app.net.callback.ApiCallback
import app.user.model.LoginResponse
import l.c0
import l.d_2

/**
 * The callback runs only after a successful login has been saved; errors go to the state
 * listeners.
 */
internal class LoginCallback(private val callback: (() -> Unit)?) : ApiCallback<LoginResponse>() {
    override fun onSuccess(data: LoginResponse?, code: Int, msg: String?) {
        if (code == 0) {
            UserManager.saveLogin(data?.user, data?.token)
            callback?.invoke()
        } else {
            UserManager.notifyError(msg)
        }
    }

    /**
     * Both the network failure and the unsuccessful response report the same fixed message.
     */
    override fun onFailure(call: d_2<*>, t: Throwable) {
        UserManager.notifyError("网络异常")
    }

    override fun onUnsuccessful(response: c0<*>) {
        UserManager.notifyError("网络异常")
    }
}
