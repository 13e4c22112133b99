/*
 * Applies a user update response. Code 0 stores the returned user and token and notifies info
 * listeners through updateLoginState. Any other code shows the message as a short toast. Network
 * and HTTP failures are ignored.
 */
package app.user

import app.net.callback.ApiCallback
import com.blankj.utilcode.util.ToastUtils
import com.lanberia.library_base.user.dto.DTOUpdateUser
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response

internal class UserUpdateCallback : ApiCallback<DTOUpdateUser>() {
    override fun onSuccess(data: DTOUpdateUser?, code: Int, msg: String?) {
        if (code == 0) {
            UserManager.updateLoginState(data?.user, data?.token)
        } else {
            ToastUtils.showShort(msg)
        }
    }

    override fun onFailure(call: Call<ApiResponse<DTOUpdateUser?>?>, t: Throwable) {
    }

    override fun onUnsuccessful(response: Response<ApiResponse<DTOUpdateUser?>?>) {
    }
}
