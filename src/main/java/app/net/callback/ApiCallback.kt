/*
 * Adapts Retrofit callbacks for ApiResponse bodies into three outcomes: a success carrying the
 * unwrapped data, code and message, an unsuccessful HTTP response, or a failure.
 */
package app.net.callback

import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ApiCallback<Data> : Callback<ApiResponse<Data?>?> {

    abstract fun onSuccess(data: Data?, code: Int, msg: String?)

    abstract fun onUnsuccessful(response: Response<ApiResponse<Data?>?>)

    override fun onResponse(call: Call<ApiResponse<Data?>?>, response: Response<ApiResponse<Data?>?>) {
        var responseBody: ApiResponse<Data?>? = null
        try {
            responseBody = response.body()
            if (response.isSuccessful) {
                val data = responseBody?.data
                // A successful response with a null body still reaches onSuccess, with null data
                // and message and a code of 0.
                val code = responseBody?.code ?: 0
                val msg = responseBody?.msg
                onSuccess(data, code, msg)
            } else {
                onUnsuccessful(response)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            onFailure(call, t)
        }
    }
}
