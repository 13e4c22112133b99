/*
 * An ad event listener whose callbacks all do nothing, for callers that need no ad feedback.
 */
package app.constellation.ui

import app.ad.listener.AdEventListener

class EmptyAdListener : AdEventListener {
    override fun onAdDismiss() {}
    override fun onAdError(code: Int, message: String?) {}
    override fun onAdShow() {}
}
