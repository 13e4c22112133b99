package ads.bridge

import ad.core.listener.AdCallback

/**
 * No-op callback for ad calls whose outcome is ignored.
 */
class EmptyAdCallback : AdCallback {
    override fun onAdShow() {

    }

    override fun onAdFailed(adCode: Int, msg: String?) {

    }

    override fun onAdDismiss() {

    }
}
