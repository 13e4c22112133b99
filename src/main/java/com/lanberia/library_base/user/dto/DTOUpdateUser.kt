/*
 * Gson model for a user-update reply, pairing the returned UserInfo with a token; both stay null
 * when absent.
 */
package com.lanberia.library_base.user.dto

import app.user.model.UserInfo
import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.http.data.BaseDTO

class DTOUpdateUser : BaseDTO() {
    @SerializedName("user")
    var user: UserInfo? = null

    @SerializedName("token")
    var token: String? = null
}
