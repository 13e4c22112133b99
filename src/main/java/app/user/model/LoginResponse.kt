package app.user.model

import d.t.a.a.c

/**
 * Both fields are optional; the save methods skip a null user or a missing token.
 */
data class LoginResponse(
    @field:c("user")
    val user: UserInfo? = null,
    @field:c("token")
    val token: String? = null
)
