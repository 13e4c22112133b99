/*
 * Holds the login state: the token and UserInfo are kept in MMKV, with in-memory caches in front,
 * and changes go out to two listener lists. saveLogin and logout notify state listeners,
 * updateLoginState notifies info listeners, and notifyError sends failures to state listeners. It
 * also holds the phone auth helper and the isAuthing flag that TokenResultCallback clears, and it
 * starts the login and user-info screens.
 */
package app.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.info.JsonUtils
import app.init.SdkBootstrapApplication
import app.network.ApiGateway
import app.user.listener.UserInfoListener
import app.user.listener.UserStateListener
import app.user.model.UserInfo
import com.lanberia.library_base.user.ui.PhoneLoginActivity
import com.lanberia.library_base.user.ui.UserInfoActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.tencent.mmkv.MMKV

object UserManager {

    private const val MMKV_TOKEN = "sp_key_uc_token"
    private const val MMKV_USER_INFO = "sp_key_uc_user_info"

    /**
     * The caches load lazily from MMKV on first read and are cleared by logout. While a cache is
     * null, each read goes back to MMKV.
     */
    private var cachedToken: String? = null
    private var cachedUserInfo: UserInfo? = null

    // 用于处理回调切换到主线程
    val mainHandler = Handler(Looper.getMainLooper())

    // 监听器列表
    private val stateListeners = mutableListOf<UserStateListener>()
    /**
     * Unlike stateListeners, this list is exposed directly, so callers add and remove info
     * listeners on it themselves.
     */
    val infoListeners = mutableListOf<UserInfoListener>()

    // 号码认证实例
    var authHelper: PhoneNumberAuthHelper? = null
    /**
     * TokenResultCallback sets this to false once a token result ends the auth flow.
     */
    var isAuthing = false

    fun getToken(): String? {
        // A failed or missing MMKV read leaves the cache null, so the next call tries the read
        // again.
        if (cachedToken == null) {
            try {
                cachedToken = MMKV.defaultMMKV().decodeString(MMKV_TOKEN, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return cachedToken
    }

    fun getUserInfo(): UserInfo? {
        if (cachedUserInfo == null) {
            var json: String? = null
            try {
                json = MMKV.defaultMMKV().decodeString(MMKV_USER_INFO, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (json != null) {
                // The parsed user is cached, so later calls skip MMKV and JSON parsing until
                // logout clears the cache.
                cachedUserInfo = JsonUtils.fromJsonClass(json, UserInfo::class.java)
            }
        }
        return cachedUserInfo
    }

    fun getUuid(): String? {
        return getUserInfo()?.uuid
    }

    fun isLoggedIn(): Boolean {
        // Needs a user with a non-null mobile plus a token. For example, a stored user without a
        // mobile counts as logged out.
        return getUserInfo() != null && getToken() != null && getUserInfo()?.mobile != null
    }

    fun isVip(): Boolean {
        // Only 1 means VIP. The default 0, any other value, and having no user all give false.
        return getUserInfo()?.isVip == 1
    }

    fun startPhoneLogin() {
        // Returns quietly when the Application instance is not yet set.
        val app = SdkBootstrapApplication.instance ?: return
        val intent = Intent(app, PhoneLoginActivity::class.java)
        // 如果 Context 不是 Activity (例如是 Application)，必须加 FLAG_ACTIVITY_NEW_TASK
        if (app !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        app.startActivity(intent)
    }

    fun startUserInfo(context: Context?) {
        val ctx = context ?: return
        val intent = Intent(ctx, UserInfoActivity::class.java)
        if (ctx !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ctx.startActivity(intent)
    }

    fun addStateListener(listener: UserStateListener) {
        stateListeners.add(listener)
    }

    fun removeStateListener(listener: UserStateListener) {
        stateListeners.remove(listener)
    }

    /**
     * A null user or an empty token leaves the stored value untouched, but state listeners still
     * get onUserUpdated with the given user, even when it is null.
     */
    fun saveLogin(user: UserInfo?, token: String?) {
        saveUserInfo(user)
        saveToken(token)
        stateListeners.forEach { it.onUserUpdated(user) }
    }

    /**
     * Same storage rules as saveLogin, but info listeners are notified instead of state listeners.
     */
    fun updateLoginState(user: UserInfo?, token: String?) {
        saveUserInfo(user)
        saveToken(token)
        infoListeners.forEach { it.onUserInfoChanged(user) }
    }

    /**
     * Each MMKV removal has its own try, so one failure doesn't stop the other. The caches are
     * then cleared, so the getters re-read the emptied storage.
     */
    fun logout() {
        try {
            MMKV.defaultMMKV().remove(MMKV_TOKEN)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            MMKV.defaultMMKV().remove(MMKV_USER_INFO)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        cachedToken = null
        cachedUserInfo = null
        stateListeners.forEach { it.onLogout() }
    }

    fun refreshUser() {
        // Skipped when not logged in. RefreshUserCallback applies the response.
        if (isLoggedIn()) {
            val api = ApiGateway.FeedbackApi.getInstance()
            val call = api.getUserInfo()
            call.enqueue(RefreshUserCallback())
        }
    }

    fun notifyError(msg: String?) {
        stateListeners.forEach { it.onError(msg) }
    }

    fun saveToken(token: String?) {
        // Null or empty tokens are ignored, so this never clears a token; only logout removes it.
        if (token.isNullOrEmpty()) return
        cachedToken = token
        MMKV.defaultMMKV().encode(MMKV_TOKEN, token)
    }

    fun saveUserInfo(user: UserInfo?) {
        if (user == null) return

        // 使用 JsonUtils 序列化
        val json = toJsonOrNull(user)

        val mmkv = MMKV.defaultMMKV()
        // If serialization gives null, the old stored copy is removed, yet the cache still takes
        // the new user.
        if (json != null) {
            mmkv.encode(MMKV_USER_INFO, json)
        } else {
            mmkv.remove(MMKV_USER_INFO)
        }
        cachedUserInfo = user
    }

    private fun toJsonOrNull(user: UserInfo): String? = JsonUtils.toJsonSafe(user)
}
