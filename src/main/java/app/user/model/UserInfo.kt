/*
 * Gson-mapped user profile, stored as JSON in MMKV. UserManager.isVip compares isVip with 1, and
 * isLoggedIn needs a non-null mobile.
 */
package app.user.model

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @field:SerializedName("uuid")
    val uuid: String? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("mobile")
    val mobile: String? = null,
    @field:SerializedName("avatar")
    val avatar: String? = null,

    @field:SerializedName("is_vip")
    val isVip: Int = 0,
    @field:SerializedName("vip_time")
    val vipTime: String? = null,
    @field:SerializedName("is_lifetime_vip")
    val isLifetimeVip: Boolean = false
)
