package app.ad.net.callback

import com.lanberia.library.ad.net.data.ApiAdResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * API 响应回调抽象类
 *
 * 统一处理 HTTP 请求结果，区分 HTTP 成功与失败。
 * 子类需要实现：
 * - [onApiSuccess]：HTTP 成功回调（携带业务码与消息）
 * - [onHttpError]：HTTP 错误回调（非 2xx）
 * - [onFailure]：网络异常或处理异常回调
 *
 * @param Data 响应数据泛型
 */
abstract class ApiResponseCallback<Data> : Callback<ApiAdResponse<Data>> {

    /**
     * A 2xx with an empty body still reaches onApiSuccess, with null data, business code 0 and
     * null message.
     */
    override fun onResponse(call: Call<ApiAdResponse<Data>>, response: Response<ApiAdResponse<Data>>) {
        try {
            val body = response.body()
            if (response.isSuccessful) {
                val code = body?.code ?: 0
                onApiSuccess(body?.data, code, body?.msg)
            } else {
                onHttpError(response)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            onFailure(call, e)
        }
    }

    /**
     * HTTP 2xx 响应，传入数据、业务码与消息
     */
    abstract fun onApiSuccess(data: Data?, code: Int, msg: String?)

    /**
     * HTTP 错误（非 2xx 响应码）
     */
    abstract fun onHttpError(response: Response<ApiAdResponse<Data>>)
}
