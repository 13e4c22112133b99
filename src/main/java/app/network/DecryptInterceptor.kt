/*
 * Replaces each response body with the result of AesCodec.decrypt on its text, keeping the
 * original content type. Responses without a body pass through unchanged.
 */
package app.network

import app.crypto.aes.AesCodec
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class DecryptInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        // string() consumes the body, which is why the response is rebuilt.
        val bodyStr = body.string()
        val responseBean = AesCodec.decrypt(bodyStr)
        return response.newBuilder()
            .body(responseBean.toResponseBody(body.contentType()))
            .build()
    }
}
