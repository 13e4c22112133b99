/*
 * AdCallback whose show, error and dismiss callbacks all do nothing, for callers that need a
 * listener but ignore the results.
 */
package ads.bridge

import app.ad.listener.AdCallback

class EmptyAdCallback : AdCallback {
    override fun onAdShow() {

    }

    override fun onAdError(adCode: Int, msg: String?) {

    }

    override fun onAdDismiss() {

    }
}
