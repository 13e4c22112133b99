/*
 * Ad listener that ignores show, dismiss and error events entirely.
 */
package app.weather.tab.listener

import app.ad.listener.AdEventListener

/**
 * 无操作的广告监听器
 */
class NoOpAdListener : AdEventListener {
    override fun onAdShow() {}
    override fun onAdDismiss() {}
    override fun onAdError(code: Int, message: String?) {}
}
