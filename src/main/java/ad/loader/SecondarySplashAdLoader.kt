/*
 * Tries a list of ad sources in order for a second splash ad, one at a time, until one shows or
 * the list runs out. loadNext takes the source at index and looks up its InterstitialAdLoader in
 * loaders by the source's adSource key. It then advances index and starts that loader with a
 * SplashLoadListener. On failure that listener calls loadNext again while sources remain, so index
 * is the cursor shared across the whole chain of calls. When a source shows, the listener stores
 * its loader in preloaded, which showPreloaded later uses.
 */
package ad.loader

import androidx.fragment.app.FragmentActivity
import com.lanberia.library.ad.config.dto.DTOAdConfig.DTOAdSource
import ad.core.AdParams
import app.ad.config.AdConfigManager
import app.ad.listener.SplashAdListener
import ad.stats.StatEvent
import ad.stats.StatReporter

/**
 * 双开屏广告加载器
 */
class SecondarySplashAdLoader {

    /**
     * Keyed by a source's adSource value; a source whose key has no entry here is skipped by
     * loadNext without a load attempt.
     */
    var loaders = mutableMapOf<String, InterstitialAdLoader>()

    /**
     * Position of the next source to try; it only grows here, so reusing this object for a new
     * list starts where the last run stopped unless it is set back to 0.
     */
    var index = 0

    /**
     * Set by SplashLoadListener.onAdShow to the loader whose ad showed; null until a source has
     * shown.
     */
    var preloaded: InterstitialAdLoader? = null

    /**
     * 加载下一个广告
     */
    fun loadNext(activity: FragmentActivity?, params: AdParams?, list: List<DTOAdSource>?, listener: SplashAdListener?) {

        if (activity == null || activity.isFinishing) {
            listener?.onAdError(-1000, "数据异常")
            return
        }

        if (list == null || list.isEmpty() || params == null) {
            listener?.onAdError(-1000, "数据异常")
            return
        }

        // Covers a call made after the cursor has passed the end, for example index 3 with a
        // 3-item list.
        if (index >= list.size) {
            listener?.onAdError(-1000, "数据异常")
            return
        }

        val source = list[index]
        val loader = loaders[source.adSource]
        // Advanced before loading so that a failure callback, which calls loadNext again, picks
        // the following source. With 3 sources: the first call tries source 0 and hasNext is true;
        // the third call tries source 2, index becomes 3 and hasNext is false.
        index++

        val hasNext = index < list.size

        StatReporter.enqueue(StatEvent().apply {
            eventName = "splash_ad_load_2"
            addParam("place_id", params.placeId)
            addParam("ad_type", source.adSource)
        })

        loader?.apply {
            enabled = AdConfigManager.isDownloadTipEnabled()
            sdkPlaceId = source.sdkPlaceId
            source.operationData
            container = params.container

            // Without a container the listener fails at once, which moves on to the next source or
            // ends with onAdError.
            if (this.container == null) {
                val realListener = SplashLoadListener(listener, hasNext, this@SecondarySplashAdLoader, activity, params, list, source, this)
                realListener.onAdError(-1000, "未传入广告容器")
            } else {
                val realListener = SplashLoadListener(listener, hasNext, this@SecondarySplashAdLoader, activity, params, list, source, this)
                // A synchronous throw from loadAd goes into the same failure path as an
                // asynchronous error, so the chain still advances.
                try {
                    loadAd(activity, realListener)
                } catch (e: Exception) {
                    e.printStackTrace()
                    realListener.onAdError(-1000, e.message)
                }
            }

        } ?: kotlin.run {
            // No loader is registered for this source, so it moves straight to the next one with
            // no failure stat, or reports an unmatched type if it was the last.
            if (hasNext) {
                loadNext(activity, params, list, listener)
            } else {
                listener?.onAdError(-1000, "有未匹配到的类型")
            }
        }
    }

    /**
     * 显示提前加载好的广告
     */
    fun showPreloaded(activity: FragmentActivity, listener: SplashAdListener?) {
        // If no source has shown yet, preloaded is null and the listener gets error -4 instead.
        preloaded?.showAd(activity, listener) ?: kotlin.run {
            listener?.onAdError(-4, "双开屏广告还未来得及预加载")
        }
    }

    /**
     * 预加载时用的监听器
     */
    class SplashLoadListener(
        private val callback: SplashAdListener?,
        private val hasNext: Boolean,
        private val owner: SecondarySplashAdLoader,
        private val activity: FragmentActivity,
        private val params: AdParams,
        private val sources: List<DTOAdSource>,
        private val source: DTOAdSource,
        private val interstitial: InterstitialAdLoader
    ) : SplashAdListener {

        override fun onAdShow() {
            // Recorded before the callback is forwarded, so a showPreloaded call made from that
            // callback already finds this loader.
            owner.preloaded = interstitial
            callback?.onAdShow()

            StatReporter.enqueue(StatEvent().apply {
                eventName = "splash_ad_success_2"
                addParam("place_id", this@SplashLoadListener.params.placeId)
                addParam("ad_type", source.adSource)
            })
        }

        /**
         * The last source failing is reported to the caller as an error.
         */
        override fun onAdError(code: Int, errorMsg: String?) {
            if (hasNext) {
                owner.loadNext(activity, params, sources, callback)
            } else {
                callback?.onAdError(code, errorMsg)
            }

            // The retry starts before this stat is enqueued; each failed source gets its own
            // splash_ad_fail_2 event, not only the last.
            StatReporter.enqueue(StatEvent().apply {
                eventName = "splash_ad_fail_2"
                addParam("place_id", this@SplashLoadListener.params.placeId)
                addParam("ad_type", source.adSource)
                addParam("error_code", code.toString())
                addParam("error_msg", errorMsg)
            })
        }

        override fun onAdDismiss() {
            callback?.onAdDismiss()
        }

        override fun onAdClicked() {
            callback?.onAdClicked()

            StatReporter.enqueue(StatEvent().apply {
                eventName = "splash_ad_click_2"
                addParam("place_id", this@SplashLoadListener.params.placeId)
                addParam("ad_type", source.adSource)
            })
        }

    }
}
