/*
 * Gson model for the clock-in leaderboard response: rule lines and a description, the current
 * user's own entry, the ranked list, and an integer punch flag. Both nested types carry avatar,
 * nickname and value fields, and only the user's entry also has a rank number.
 */
package com.lanberia.library_weather.wnl.module.clocked.dto

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

/**
 * 打卡排名
 */
class DTOClockInRanking : BaseDTO() {
    /**
     * 榜单规则
     */
    @SerializedName("rule")
    var rule: List<String>? = null

    /**
     * 说明
     */
    @SerializedName("desc")
    var desc: String? = null

    /**
     * 用户打卡信息
     */
    @SerializedName("my_punch_data")
    var userInfo: DTOUserInfo? = null

    /**
     * 排行
     */
    @SerializedName("ranking_data")
    var rankingList: List<DTORanking>? = null

    /**
     * 是否打卡
     */
    @SerializedName("is_punch")
    var punchState = 0

    /**
     * 用户信息
     */
    class DTOUserInfo : BaseDTO() {
        /**
         * 头像
         */
        @SerializedName("avatar_img")
        var avatar: String? = null

        /**
         * 昵称
         */
        @SerializedName("nickname")
        var nickName: String? = null

        /**
         * 排名
         */
        @SerializedName("my_ranking")
        var ranking = 0

        /**
         * Kept as a string, so any number it holds arrives unparsed; null when the key is missing.
         */
        @SerializedName("value")
        var value: String? = null
    }

    /**
     * 排名
     */
    class DTORanking : BaseDTO() {
        /**
         * 头像
         */
        @SerializedName("avatar_img")
        var avatar: String? = null

        /**
         * 昵称
         */
        @SerializedName("nickname")
        var nickName: String? = null

        /**
         * Same "value" key as in the user entry, read here for each ranked row.
         */
        @SerializedName("value")
        var value: String? = null
    }
}
