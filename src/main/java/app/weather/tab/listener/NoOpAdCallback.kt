/*
 * Ad event listener whose show, dismiss and error callbacks all do nothing.
 */
package app.weather.tab.listener

import app.ad.listener.AdEventListener

/**
 * 空回调
 */
class NoOpAdCallback : AdEventListener {
    override fun onAdShow() {}
    override fun onAdDismiss() {}
    override fun onAdError(code: Int, message: String?) {}
}
