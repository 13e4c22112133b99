/*
 * Holds the ad library's start-up settings as plain mutable properties with no logic of their own.
 * Every field starts unset (null, or false for debug), so code that reads this object must handle
 * values that were never filled in.
 */
package ad.core

/**
 * 广告库的初始化参数：Application 在隐私协议同意后填好，放进 AppContext.appConfig。
 * 各平台 app id 为空时由服务端下发、缓存在 MMKV 的值为准（见 AdConfigManager）。
 */
class AdConfig {
    var debug: Boolean = false
    var version: String? = null
    var versionCode: String? = null
    var appName: String? = null
    var csjAppId: String? = null
    var gdtAppId: String? = null
    var baiduAppId: String? = null
    var ksAppId: String? = null
    var cid: String? = null
    var channel: String? = null
    var uuid: String? = null

    /** 用户身份与会员状态（会员不展示广告） */
    var adUserListener: ChannelSettings? = null

    /** 宿主版本与安装日期，随上报的公共参数发送 */
    var paramsListener: DialogTextConfig? = null
}
