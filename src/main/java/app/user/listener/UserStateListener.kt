/*
 * Callbacks for UserManager's login, logout and error notifications.
 */
package app.user.listener

import app.user.model.UserInfo

interface UserStateListener {
    fun onLogout()
    fun onError(msg: String?)

    // 登录后用户信息更新
    fun onUserUpdated(user: UserInfo?)
}
