/*
 * Applies a refreshed user and token through updateLoginState, which notifies info listeners. It
 * ignores the response code, and drops network and HTTP failures without a trace.
 */
package app.user

import app.net.callback.ApiCallback
import com.lanberia.library_base.user.dto.DTOUpdateUser
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response

internal class RefreshUserCallback : ApiCallback<DTOUpdateUser>() {
    override fun onSuccess(data: DTOUpdateUser?, code: Int, msg: String?) {
        UserManager.updateLoginState(data?.user, data?.token)
    }

    override fun onFailure(call: Call<ApiResponse<DTOUpdateUser?>?>, t: Throwable) {
    }

    override fun onUnsuccessful(response: Response<ApiResponse<DTOUpdateUser?>?>) {
    }
}
