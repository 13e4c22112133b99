package app.user.model

import d.t.a.a.c

/**
 * isVip is an Int flag, and only 1 means VIP.
 */
data class UserInfo(
    @field:c("uuid")
    val uuid: String? = null,
    @field:c("name")
    val name: String? = null,
    @field:c("mobile")
    val mobile: String? = null,
    @field:c("avatar")
    val avatar: String? = null,

    @field:c("is_vip")
    val isVip: Int = 0,
    @field:c("vip_time")
    val vipTime: String? = null,
    @field:c("is_lifetime_vip")
    val isLifetimeVip: Boolean = false
)
