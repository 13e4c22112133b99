/*
 * Picks between the logged-in user's avatar URL and a local drawable each time refreshAvatar runs;
 * setDefaultAvatar just triggers the same refresh. Glide gets the drawable as both placeholder and
 * error image, so a slow or failed load still shows it.
 */
package com.lanberia.library_base.user

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.info.isContextAlive
import app.user.UserManager
import com.bumptech.glide.Glide

/**
 * 用户头像：已登录且有头像地址时加载圆形头像，否则显示给定的默认头像。
 */
class UserAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun setDefaultAvatar(resId: Int) {
        refreshAvatar(resId)
    }

    fun refreshAvatar(resId: Int) {
        val url = if (UserManager.isLoggedIn()) UserManager.getUserInfo()?.avatar else null
        if (url.isNullOrEmpty() || !context.isContextAlive()) {
            setImageResource(resId)
        } else {
            Glide.with(this).load(url).placeholder(resId).error(resId).circleCrop().into(this)
        }
    }
}
