/*
 * No-op ad listener; ExitConfirmDialog passes it so that its banner's events are ignored.
 */
package app.permission

import app.ad.listener.AdEventListener

class SilentAdListener : AdEventListener {
    override fun onAdShow() {}

    override fun onAdDismiss() {}

    override fun onAdError(code: Int, message: String?) {}
}
