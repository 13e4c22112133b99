/*
 * Generic Gson envelope for API replies. code defaults to 0, which equals SUCCESS_CODE, so a reply
 * with no code key reads as success.
 */
package com.lanberia.library_base.http.data

import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.INoProguard

class ApiResponse<T> : INoProguard{
    @SerializedName("data")
    var data: T? = null

    @SerializedName("code")
    var code: Int? = 0

    @SerializedName("msg")
    var msg: String? = null

    companion object{
        const val SUCCESS_CODE = 0
    }
}
