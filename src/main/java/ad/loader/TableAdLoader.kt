/*
 * Tries ad sources in list order through RewardAdLoader instances until one shows or the list runs
 * out. loadNext takes the source at index, finds its loader in loaders by the adSource key and
 * advances index. It then copies the source's settings onto that loader and starts it with a
 * TableLoadListener. On failure that listener calls loadNext again while sources remain, so index
 * is the cursor shared across the chain.
 */
package ad.loader

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.lanberia.library.ad.config.dto.DTOAdConfig.DTOAdSource
import com.tencent.mmkv.MMKV
import ad.core.AdParams
import app.ad.config.AdConfigManager
import app.ad.listener.AdCallback
import ad.stats.StatEvent
import ad.stats.StatReporter

/**
 * 插屏广告加载器
 */
class TableAdLoader {

    var index = 0

    /**
     * Keyed by adSource; a source whose key has no entry here is skipped when loadNext reaches it.
     */
    var loaders = mutableMapOf<String, RewardAdLoader>()

    /**
     * 加载下一个广告
     */
    fun loadNext(activity: FragmentActivity?, params: AdParams?, list: List<DTOAdSource>?, delegate: AdCallback?) {

        if (activity == null || activity.isFinishing) {
            delegate?.onAdError(-1000, "数据异常")
            return
        }

        if (list == null || list.isEmpty() || params == null) {
            delegate?.onAdError(-1000, "数据异常")
            return
        }

        if (index >= list.size) {
            delegate?.onAdError(-1000, "数据异常")
            return
        }

        val source = list[index]
        val loader = loaders[source.adSource]
        // Advanced before loading so that the failure callback's loadNext picks the next source.
        // With 2 sources, the first call tries source 0 with hasNext true, and the retry tries
        // source 1 with hasNext false.
        index++

        val hasNext = index < list.size

        StatReporter.enqueue(StatEvent().apply {
            eventName = "table_ad_load"
            addParam("ad_type", source.adSource)
            addParam("place_id", params.placeId)
        })

        loader?.apply {
            val realListener = TableLoadListener(delegate, hasNext, this@TableAdLoader, activity, params, list, source)

            // If the activity is finishing at this point, loadNext returns without calling the
            // delegate, so the chain ends with no callback.
            if (activity.isFinishing) return

            enabled = AdConfigManager.isDownloadTipEnabled()
            sdkPlaceId = source.sdkPlaceId
            operationData = source.operationData
            try {
                loadAd(activity, realListener)
            } catch (e: Exception) {
                // A thrown exception is turned into a failure, so the chain moves on to the next
                // source.
                realListener.onAdError(-1000, "加载中异常")
                e.printStackTrace()
            }
        } ?: kotlin.run {
            // No loader is registered for this source, so it is skipped with no failure stat, or
            // the chain ends with an unmatched-type error if it was the last.
            if (hasNext) {
                loadNext(activity, params, list, delegate)
            } else {
                delegate?.onAdError(-1000, "未匹配到广告类型")
            }
        }
    }

    /**
     * 广告加载监听器
     */
    class TableLoadListener(
        private val callback: AdCallback?,
        private val hasNext: Boolean,
        private val owner: TableAdLoader,
        private val activity: FragmentActivity,
        private val params: AdParams,
        private val sources: List<DTOAdSource>,
        private val source: DTOAdSource
    ) : AdCallback {

        override fun onAdShow() {
            callback?.onAdShow()

            StatReporter.enqueue(StatEvent().apply {
                eventName = "table_ad_success"
                addParam("place_id", this@TableLoadListener.params.placeId)
                addParam("ad_type", source.adSource)
            })
        }

        override fun onAdError(code: Int, errorMsg: String?) {
            if (hasNext) {
                owner.loadNext(activity, params, sources, callback)
            } else {
                // After the last source fails the caller gets onAdError with that source's error.
                callback?.onAdError(code, errorMsg)
            }

            // 是否处于调试模式
            val debugMode = try {
                // Reading the flag may throw; in that case debug mode is treated as off.
                MMKV.defaultMMKV().decodeBool("cache_key_debug_logcat_mode", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

            // In debug mode every failed source, not only the last, shows a toast with the place
            // id, source type, code and message.
            if (debugMode) ToastUtils.showShort("table=placeId:${params.placeId}-type:${source.adSource}-code:${code}-errorMsg:${errorMsg}")

            StatReporter.enqueue(StatEvent().apply {
                eventName = "table_ad_fail"
                addParam("place_id", this@TableLoadListener.params.placeId)
                addParam("ad_type", source.adSource)
                addParam("error_code", code.toString())
                addParam("error_msg", errorMsg)
            })
        }

        override fun onAdDismiss() {
            callback?.onAdDismiss()
        }
    }
}
