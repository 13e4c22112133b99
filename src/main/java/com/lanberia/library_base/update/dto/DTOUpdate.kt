/*
 * Gson model of an update-check reply. Numeric fields default to 0 when their keys are missing, so
 * must and need then read as off, while the text fields, including download URL and MD5, stay
 * null.
 */
package com.lanberia.library_base.update.dto

import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.http.data.BaseDTO

class DTOUpdate : BaseDTO() {
    @SerializedName("version")
    var version: String? = null

    @SerializedName("interval_time")
    var intervalTime: Long = 0 // 检查更新间隔

    @SerializedName("must")
    var must: Int = 0 // 是否强制更新

    @SerializedName("need")
    var need: Int = 0 // 是否需要更新

    @SerializedName("des")
    var des: String? = null // 更新内容

    @SerializedName("down_address")
    var downloadUrl: String? = null // 下载地址

    @SerializedName("md5")
    var md5: String? = null // 文件 MD5
}
