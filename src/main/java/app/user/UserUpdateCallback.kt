package app.user

import app.net.callback.ApiCallback
import com.blankj.utilcode.util.ToastUtils
import com.lanberia.library_base.user.dto.DTOUpdateUser
import l.c0
import l.d_2

internal class UserUpdateCallback : ApiCallback<DTOUpdateUser>() {
    override fun onSuccess(data: DTOUpdateUser?, code: Int, msg: String?) {
        // Only code 0 updates the state; any other code just shows the server message as a toast.
        if (code == 0) {
            UserManager.updateLoginState(data?.user, data?.token)
        } else {
            ToastUtils.d(msg)
        }
    }

    override fun onFailure(call: d_2<*>, t: Throwable) {
    }

    override fun onUnsuccessful(response: c0<*>) {
    }
}
