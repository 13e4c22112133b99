package app.user

import app.net.callback.ApiCallback
import com.lanberia.library_base.user.dto.DTOUpdateUser
import l.c0
import l.d_2

/**
 * Failures are ignored, and the current login state stays as it is.
 */
internal class RefreshUserCallback : ApiCallback<DTOUpdateUser>() {
    override fun onSuccess(data: DTOUpdateUser?, code: Int, msg: String?) {
        UserManager.updateLoginState(data?.user, data?.token)
    }

    override fun onFailure(call: d_2<*>, t: Throwable) {
    }

    override fun onUnsuccessful(response: c0<*>) {
    }
}
