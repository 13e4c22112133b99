/*
 * Gson fills these properties from a page of god-worship history JSON, matching each
 * @SerializedName key. The outer object holds the page cursor and the list of records, and each
 * record is a nested DTOGodHistoryList.
 */
package com.lanberia.library_weather.wnl.module.pray.god.dto

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * 神明祭拜记录
 *
 */
class DTOGodHistory : BaseDTO() {

    /**
     * Page cursor as the server sends it; it stays null when "next_data" is absent from the JSON.
     */
    @SerializedName("next_data")
    var nextData: String? = null

    /**
     * Stays null, not empty, when the reply has no "list" key, so readers must null-check it.
     */
    @SerializedName("list")
    var list: MutableList<DTOGodHistoryList>? = null

    /**
     * One history record: string fields stay null when their keys are missing, while the two flags
     * default to false and wishId to 0.
     */
    class DTOGodHistoryList : BaseDTO() {

        // 祈福主题
        @SerializedName("wish_title")
        var wishTitle: String? = null

        // 祈福内容
        @SerializedName("wish_desc")
        var wishDesc: String? = null

        // 祈福时间
        @SerializedName("wish_date")
        var wishDate: String? = null

        // 神明头像
        @SerializedName("god_img")
        var godImg: String? = null

        // 神明名称
        @SerializedName("god_name")
        var godName: String? = null

        // 祈福类型
        @SerializedName("wish_type")
        var wishType: String? = null

        // 神明编码
        @SerializedName("god_code")
        var godCode: String? = null

        // 是否已请神
        @SerializedName("is_please_god")
        var pleased: Boolean = false

        // 是否已还愿
        @SerializedName("is_votive")
        var hasVotive: Boolean = false

        // 祈福编号
        @SerializedName("wish_id")
        var wishId: Int = 0
    }
}
