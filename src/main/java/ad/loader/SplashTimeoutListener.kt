/*
 * Wraps the caller's listener for the first splash ad and decides, when it ends, whether to go on
 * to the second one. On error or dismiss it marks the session finished. If showWhenLoaded is set,
 * the session is not aborted and a SecondarySplashAdLoader exists, it hands the callback to
 * showPreloaded instead of ending. Otherwise it forwards the end event and clears every pending
 * handler message.
 */
package ad.loader

import androidx.fragment.app.FragmentActivity
import ad.core.AdParams
import app.ad.listener.SplashAdListener
import ad.stats.StatEvent
import ad.stats.StatReporter

/**
 * 开屏广告超时监听器
 */
class SplashTimeoutListener(
    private val session: SplashSession,
    private val showWhenLoaded: Boolean,
    private val activity: FragmentActivity,
    private val callback: SplashAdListener?,
    private val place: AdParams
) : SplashAdListener {

    override fun onAdShow() {
        callback?.onAdShow()

        StatReporter.enqueue(StatEvent().apply {
            eventName = "splash_ad_total_success"
            addParam("place_id", place.placeId)
        })
    }

    override fun onAdError(code: Int, errorMsg: String?) {
        // Set first so that SplashTotalListener, seeing finished, forwards any later error of its
        // own.
        session.finished = true

        val loader = session.loader
        // On error the switch needs a loader but no shown ad; showPreloaded itself reports -4 when
        // nothing was preloaded.
        if (showWhenLoaded && !session.aborted && loader != null) {
            loader.showPreloaded(activity, callback)
        } else {
            callback?.onAdError(code, errorMsg)
            session.handler.removeCallbacksAndMessages(null)
        }

        StatReporter.enqueue(StatEvent().apply {
            eventName = "splash_ad_total_fail"
            addParam("place_id", place.placeId)
            addParam("error_code", code.toString())
            addParam("error_msg", errorMsg)
        })
    }

    override fun onAdDismiss() {
        session.finished = true

        if (showWhenLoaded && !session.aborted) {
            val loader = session.loader
            if (loader != null) {
                loader.showPreloaded(activity, callback)
                return
            }
        }
        callback?.onAdDismiss()
        session.handler.removeCallbacksAndMessages(null)
    }

    override fun onAdClicked() {
        callback?.onAdClicked()

        StatReporter.enqueue(StatEvent().apply {
            eventName = "splash_ad_total_click"
            addParam("place_id", place.placeId)
        })
    }
}
