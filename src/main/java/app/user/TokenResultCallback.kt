/*
 * Receives phone-number auth token results and turns a successful one into a server login. Every
 * result except code 600001 ends the flow: it clears UserManager.isAuthing, detaches this listener
 * from authHelper, and posts the follow-up to the main thread. The companion runs that follow-up.
 * It either encrypts the SDK token and enqueues oneKeyLogin with a LoginCallback, or closes the
 * login page.
 */
package app.user

import android.text.TextUtils
import app.crypto.aes.AesCodec
import app.network.ApiGateway
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import org.json.JSONObject

internal class TokenResultCallback(
    private val onSuccessCallback: (() -> Unit)?
) : TokenResultListener {

    override fun onTokenSuccess(ret: String?) {
        // If parsing gives null, the early return below is skipped and the flow ends as it does
        // for any other code.
        val tokenRet = TokenRet.fromJson(ret)
        if (tokenRet != null && TextUtils.equals("600001", tokenRet.code)) {
            // 该返回码不结束鉴权流程
            return
        }

        // 终止标志
        UserManager.isAuthing = false
        UserManager.authHelper?.setAuthListener(null)
        // Posted to mainHandler so that handleTokenResult, including its quitLoginPage call, runs
        // on the main thread.
        UserManager.mainHandler.post {
            handleTokenResult(tokenRet, onSuccessCallback)
        }
    }

    override fun onTokenFailed(ret: String?) {
        // 终止标志
        UserManager.isAuthing = false
        UserManager.authHelper?.setAuthListener(null)
        UserManager.mainHandler.post {
            quitLoginPageAfterFailure(ret)
        }
    }

    companion object {
        /**
         * Closes the login page on any failure result, including one that can't be parsed.
         */
        @JvmStatic
        fun quitLoginPageAfterFailure(ret: String?) {
            val tokenRet: TokenRet? = TokenRet.fromJson(ret)
            if (tokenRet != null && "700000" == tokenRet.code) {
                UserManager.authHelper?.quitLoginPage()
            } else {
                // 销毁页面
                UserManager.authHelper?.quitLoginPage()
            }
        }

        /**
         * Only code 600000 with a non-null token starts a server login. In every case the login
         * page is closed at the end, while any login request is still in flight.
         */
        @JvmStatic
        fun handleTokenResult(tokenRet: TokenRet?, callback: (() -> Unit)?) {
            if (tokenRet != null && TextUtils.equals("600000", tokenRet.code)) {
                // 取本机Token成功，请求服务端登录
                val sdkToken = tokenRet.token
                if (sdkToken != null) {
                    var encryptedPayload: String? = null
                    try {
                        // 用 {"token":"..."} 格式包裹
                        val jsonObj = JSONObject()
                        jsonObj.put("token", sdkToken)
                        encryptedPayload = AesCodec.encrypt(jsonObj.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val api = ApiGateway.FeedbackApi.getInstance()
                    val call = api.oneKeyLogin(encryptedPayload)
                    // LoginCallback holds the caller's callback, so that callback runs only after
                    // the server answers with code 0.
                    call.enqueue(LoginCallback(callback))
                }
            }
            // 销毁页面
            UserManager.authHelper?.quitLoginPage()
        }
    }
}
