/*
 * Gson-parsed reply envelope holding a numeric code, a message and a typed payload; code defaults
 * to SUCCESS_CODE (zero) when absent.
 */
package com.lanberia.library.ad.net.data

import com.google.gson.annotations.SerializedName
import com.lanberia.library.ad.proguard.IAdNoProguard

class ApiAdResponse<T> : IAdNoProguard {
    @SerializedName("code")
    var code: Int? = SUCCESS_CODE

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    var data: T? = null

    companion object {
        const val SUCCESS_CODE = 0
    }
}
