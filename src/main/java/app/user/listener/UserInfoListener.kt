/*
 * Callback for listeners notified by UserManager.updateLoginState.
 */
package app.user.listener

import app.user.model.UserInfo

interface UserInfoListener {
    // 用户信息更新
    fun onUserInfoChanged(user: UserInfo?)
}
