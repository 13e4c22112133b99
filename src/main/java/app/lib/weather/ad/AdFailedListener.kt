package app.lib.weather.ad

import app.ad.listener.AdCallback

/**
 * Callback for a table ad whose page has nothing to change: shown, dismissed or failed, the page
 * stays as it is.
 */
class AdFailedListener : AdCallback {
    override fun onAdShow() {}
    override fun onAdDismiss() {}
    override fun onAdError(code: Int, message: String?) {}
}
