/*
 * Gson-mapped login payload holding the user and the token, both null by default.
 */
package app.user.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @field:SerializedName("user")
    val user: UserInfo? = null,
    @field:SerializedName("token")
    val token: String? = null
)
