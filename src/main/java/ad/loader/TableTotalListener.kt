/*
 * Forwards show, error and dismiss events to the caller's AdCallback. Show and error each enqueue
 * one total stat tagged with the place id and adTag, while dismiss is forwarded without a stat.
 */
package ad.loader

import ad.core.AdParams
import app.ad.listener.AdCallback
import ad.stats.StatEvent
import ad.stats.StatReporter

/**
 * 插屏广告总监听器
 */
class TableTotalListener(
    private val delegate: AdCallback?,
    private val place: AdParams,
    private val adTag: String
) : AdCallback {

    override fun onAdShow() {
        delegate?.onAdShow()

        StatReporter.enqueue(StatEvent().apply {
            eventName = "table_ad_total_success"
            addParam("place_id", place.placeId)
            addParam("ad_tag", adTag)
        })
    }

    override fun onAdError(code: Int, errorMsg: String?) {
        // The delegate is notified before the failure stat is enqueued.
        delegate?.onAdError(code, errorMsg)

        StatReporter.enqueue(StatEvent().apply {
            eventName = "table_ad_total_fail"
            addParam("place_id", place.placeId)
            addParam("error_msg", errorMsg)
            addParam("ad_tag", adTag)
            addParam("error_code", code.toString())
        })
    }

    override fun onAdDismiss() {
        delegate?.onAdDismiss()
    }
}
