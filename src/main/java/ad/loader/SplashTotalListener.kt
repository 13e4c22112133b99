/*
 * Wraps the caller's listener for the second splash ad, forwarding its events and enqueueing the
 * total stats ending in _2. An error or dismiss marks the session aborted, which stops
 * SplashTimeoutListener from switching to the preloaded ad afterwards.
 */
package ad.loader

import ad.core.AdParams
import app.ad.listener.SplashAdListener
import ad.stats.StatEvent
import ad.stats.StatReporter

/**
 * 开屏广告总监听器
 */
class SplashTotalListener(
    private val session: SplashSession,
    private val callback: SplashAdListener?,
    private val place: AdParams
) : SplashAdListener {

    override fun onAdShow() {
        callback?.onAdShow()

        StatReporter.enqueue(StatEvent().apply {
            eventName = "splash_ad_total_success_2"
            addParam("place_id", place.placeId)
        })
    }

    override fun onAdError(code: Int, errorMsg: String?) {
        session.aborted = true

        // An error is forwarded only once the session is finished; before that only the aborted
        // flag records it, and SplashTimeoutListener then ends with its own error or dismiss.
        if (session.finished)
            callback?.onAdError(code, errorMsg)

        StatReporter.enqueue(StatEvent().apply {
            eventName = "splash_ad_total_fail_2"
            addParam("place_id", place.placeId)
            addParam("error_code", code.toString())
            addParam("error_msg", errorMsg)
        })
    }

    override fun onAdDismiss() {
        session.aborted = true

        callback?.onAdDismiss()
    }

    override fun onAdClicked() {
        callback?.onAdClicked()

        StatReporter.enqueue(StatEvent().apply {
            eventName = "splash_ad_total_click_2"
            addParam("place_id", place.placeId)
        })
    }
}
