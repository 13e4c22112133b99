/*
 * Holds the app configuration parsed from JSON with Gson, where each @SerializedName maps a JSON
 * key to a field. The top level groups notification settings, feature switches, navigation tabs, a
 * download URL and a location duration. Fields keep their declared defaults (null or 0) when the
 * key is absent, and the tab type is compared against the string constants in DTOTab.
 */
package com.lanberia.library_weather.config.dto

import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.http.data.BaseDTO

/**
 * Each nested class also extends BaseDTO and is filled by the same Gson parse as its parent.
 */
class DTOAppConfig : BaseDTO() {
    //通知配置
    @SerializedName("notice")
    var notificationConfig: DTONotification? = null

    //开关配置
    @SerializedName("switch")
    var switchConfig: DTOSwitch? = null

    //导航标签配置
    @SerializedName("tab")
    var tab: List<DTOTab>? = null

    /**
     * The JSON key is apk_url, but the field is read as shareUrl.
     */
    @SerializedName("apk_url")
    var shareUrl: String? = null

    /**
     * Stays 0 when the server omits location_duration.
     */
    @SerializedName("location_duration")
    var locationDuration: Long = 0

    //通知
    class DTONotification : BaseDTO() {
        //通知数量
        @SerializedName("notice_number")
        var notificationNumber: Int = 0

        //通知时长
        @SerializedName("notice_duration")
        var notificationDuration: Long = 0
    }

    //开关定义
    class DTOSwitch : BaseDTO() {
        //用户中心
        @SerializedName("user_switch")
        var userSwitch: Int = 0

        //会员
        @SerializedName("vip_switch")
        var vipSwitch: Int = 0

        //佛像
        @SerializedName("buddha_switch")
        var prayFoSwitch: Int = 0

        /**祷告开关**/
        @SerializedName("pray_switch")
        var praySwitch: Int = 0

        /**
         * This field comes from calendar_buddha_switch, while prayFoSwitch comes from
         * buddha_switch; the two are separate switches.
         */
        @SerializedName("calendar_buddha_switch")
        var foSwitch: Int = 0

        //指南
        @SerializedName("compass_switch")
        var compassSwitch: Int = 0

        //解梦
        @SerializedName("dream_switch")
        var dreamSwitch: Int = 0

    }

    //导航标签
    class DTOTab : BaseDTO() {

        //标签类型
        @SerializedName("type")
        var type: String? = null

        /**
         * Values that DTOTab.type is matched against; each tab has a plain form and an "rl_"
         * prefixed form, e.g. "weather" and "rl_weather".
         */
        companion object {
            //天气
            const val TAB_WEATHER = "weather"

            //日历
            const val TAB_CALENDAR = "calendar"

            //黄历
            const val TAB_ALMANAC = "almanac"

            //我的
            const val TAB_MY = "my"

            //天气
            const val TAB_RL_WEATHER = "rl_weather"

            //日历
            const val TAB_RL_CALENDAR = "rl_calendar"

            //黄历
            const val TAB_RL_ALMANAC = "rl_almanac"

            //我的
            const val TAB_RL_MY = "rl_my"

            /**
             * Tab type for the constellation page.
             */
            const val TAB_CONSTELLATION = "constellation"

            /**
             * Tab type for the pray page.
             */
            const val TAB_PRAY = "pray"

            //40天
            const val TAB_FORTY = "forty"

            //AQI
            const val TAB_AQI = "aqi"

            //15天
            const val TAB_FIFTEEN = "fifteen"

            //选择日期
            const val TAB_CHOOSE_DAY = "choose_day"
        }
    }
}
