/*
 * Runs splash ad sources in list order, falls through to the next source on any error and reports
 * each step as a stat event. loadNext takes the source at sourceIndex, logs a load event and
 * configures the matching FeedAdLoader from adParams and the source config. It then starts that
 * loader behind a proxy that forwards callbacks and logs click, fail and show events. The index
 * stays on the instance across retries.
 */
package ad.loader

import androidx.fragment.app.FragmentActivity
import ad.core.AdParams
import app.ad.listener.SplashAdListener
import app.ad.config.AdConfigManager
import ad.stats.StatEvent
import ad.stats.StatReporter
import com.blankj.utilcode.util.ToastUtils
import com.lanberia.library.ad.config.dto.DTOAdConfig
import com.tencent.mmkv.MMKV

class SplashAdLoader {
    var sourceIndex: Int = 0
    var loaders: MutableMap<String, FeedAdLoader> = linkedMapOf()
    fun loadNext(
        activity: FragmentActivity?,
        adParams: AdParams?,
        sources: List<DTOAdConfig.DTOAdSource>?,
        listener: SplashAdListener?
    ) {
        if (activity == null || activity.isFinishing || sources == null || sources.isEmpty() || adParams == null) {
            listener?.onAdError(-1000, "数据异常")
            return
        }
        // Reached after every source has been tried.
        if (sourceIndex >= sources.size) {
            listener?.onAdError(-1000, "数据异常")
            return
        }
        val config = sources[sourceIndex]
        val advertLoader = loaders[config.adSource]
        // Advanced before loading, so the proxy's retry reads the next entry. hasNext is captured
        // for this attempt alone.
        sourceIndex++
        val hasNext = sourceIndex < sources.size

        val statEvent = StatEvent().apply {
            this.eventName = "splash_ad_load"
            addParam("place_id", adParams.placeId)
            addParam("ad_type", config.adSource)
        }
        // A load event is logged for each source tried, including sources that have no registered
        // loader.
        StatReporter.enqueue(statEvent)

        advertLoader?.also {
            val listenerProxy = object : SplashAdListener {
                override fun onAdClicked() {
                    listener?.onAdClicked()

                    val statEvent = StatEvent().apply {
                        this.eventName = "splash_ad_click"
                        addParam("place_id", adParams.placeId)
                        addParam("ad_type", config.adSource)
                    }
                    StatReporter.enqueue(statEvent)
                }

                override fun onAdError(code: Int, errorMsg: String?) {
                    // The next source is started before this failure is toasted and logged. With
                    // three failing sources, one request can send up to three fail events.
                    if (hasNext) {
                        loadNext(activity, adParams, sources, listener)
                    } else {
                        listener?.onAdError(code, errorMsg)
                    }
                    // The debug flag is read from MMKV, and a read error counts as off.
                    val debugMode = try {
                        MMKV.defaultMMKV().decodeBool("cache_key_debug_logcat_mode", false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    if (debugMode) {
                        ToastUtils.showShort("splash=" + "placeId:${adParams.placeId}-type:${config.adSource}-code:$code-errorMsg:$errorMsg")
                    }

                    val statEvent = StatEvent().apply {
                        this.eventName = "splash_ad_fail"
                        addParam("place_id", adParams.placeId)
                        addParam("ad_type", config.adSource)
                        addParam("error_code", code.toString())
                        addParam("error_msg", errorMsg)
                    }
                    StatReporter.enqueue(statEvent)
                }

                override fun onAdDismiss() {
                    listener?.onAdDismiss()
                }

                override fun onAdShow() {
                    listener?.onAdShow()

                    val statEvent = StatEvent().apply {
                        this.eventName = "splash_ad_success"
                        addParam("place_id", adParams.placeId)
                        addParam("ad_type", config.adSource)
                    }
                    StatReporter.enqueue(statEvent)
                }
            }

            // Loaders are keyed by adSource, so two sources with the same key share one instance,
            // and these fields are overwritten on each attempt.
            it.cacheEnabled = AdConfigManager.isDownloadTipEnabled()
            it.container = adParams.container
            it.sdkPlaceId = config.sdkPlaceId
            it.operationData = config.operationData
            // Only the value 1 turns shake on; any other value, 0 included, leaves it off.
            it.hasShake = config.hasAdShake == 1

            // A missing container fails this source through the proxy, which still moves on to the
            // next source.
            if (it.container == null) {
                listenerProxy.onAdError(-1000, "未传入广告容器")
                return
            }
            // An exception from loadAd is handled the same way as an error callback.
            try {
                it.loadAd(activity, listenerProxy)
            } catch (e: Exception) {
                listenerProxy.onAdError(-1000, "加载中捕获异常")
                e.printStackTrace()
            }
        } ?: if (hasNext) {
            // No FeedAdLoader is registered for this adSource, so the source is skipped. If it is
            // the last one, the chain ends with an unmatched-type error.
            loadNext(activity, adParams, sources, listener)
        } else {
            listener?.onAdError(-1000,"有未匹配到的类型")
        }
    }
}
