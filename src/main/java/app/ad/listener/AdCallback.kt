/*
 * Receives an ad's show, dismiss and error events; an error carries a code and an optional
 * message.
 */
package app.ad.listener

/**
 * 广告展示、关闭与失败回调。
 */
interface AdCallback {
    fun onAdShow()
    fun onAdDismiss()
    fun onAdError(code: Int, message: String?)
}
