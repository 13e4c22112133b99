/*
 * Receives an ad's error, dismiss and show events; an error carries a code and an optional
 * message.
 */
package app.ad.listener

/**
 * 广告失败、关闭与展示回调。
 */
interface AdEventListener {
    fun onAdError(code: Int, message: String?)

    fun onAdDismiss()

    fun onAdShow()
}
