/*
 * Loads a template ad for a place by trying its configured sources in order until one shows. load
 * rejects calls made within the place's minimum interval, then sorts the sources and creates any
 * missing loader in adapters. It resets sourceIndex and hands off to loadNext, which sets up the
 * current source's loader and starts it with a LoadCallback. On error, LoadCallback advances to
 * the next source and passes on only the final error, or a show, to a TotalCallback. TotalCallback
 * forwards events to the caller and reports aggregate statistics, while LoadCallback reports
 * per-source ones.
 */
package ad.loader

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import ad.core.AdParams
import app.ad.listener.AdEventListener
import app.ad.config.AdConfigManager
import app.ad.ks.KsAdLoader
import ad.provider.baidu.BaiduAdLoader
import app.ads.csj2.GromoreAdLoader
import app.ad.operation.view.OperationAdLoader
import ad.stats.StatEvent
import ad.stats.StatReporter
import app.info.JsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanberia.library.ad.config.dto.DTOAdConfig
import com.tencent.mmkv.MMKV
import java.util.Collections

class TemplateAdLoader {

    var sourceIndex = 0
    /**
     * Millisecond time of the last load that passed the interval check; starting at 0 lets the
     * first call through.
     */
    var lastLoadTime = 0L

    /**
     * Loaders keyed by adSource and reused across load calls, since entries are only added when
     * absent.
     */
    val adapters: MutableMap<String, ShakeAdLoader> = mutableMapOf()

    /**
     * 模版
     */
    fun load(
        activity: Activity?,
        place: AdParams?,
        sources: List<DTOAdConfig.DTOAdSource>?,
        callback: AdEventListener?
    ) {
        if (activity == null || activity.isFinishing || sources.isNullOrEmpty()) {
            callback?.onAdError(-1000, "数据异常")
            return
        }
        val current = System.currentTimeMillis()
        //查询广告位的加载间隔
        var time = place!!.placeId?.let {
            if (AdConfigManager.placeMap.isEmpty() && AdConfigManager.cachedConfig == null) {
                val configString = try {
                    MMKV.defaultMMKV()
                        .decodeString("sp_key_ad_config", null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                configString?.let {
                    val config = try {
                        JsonUtils.gson?.fromJson(it, DTOAdConfig::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    AdConfigManager.cachedConfig = config
                    AdConfigManager.saveConfig(config)
                }
            }
            val dtoAdPlace = AdConfigManager.placeMap[it]
            // Multiplied by 1000 to compare with millisecond timestamps, so an interval of 5
            // becomes 5000 ms; a null placeId or a missing place entry gives 0.
            dtoAdPlace?.let { t ->
                return@let (t.intervalTime * 1000).toLong()
            } ?: 0L
        } ?: 0L
        // Zero or negative intervals fall back to 30 s, so every place keeps a minimum gap between
        // loads.
        if (time <= 0L) {
            time = 30 * 1000L//保底30秒
        }
        // Example: last load at 100000 ms, now 120000 ms, interval 30000 ms; the gap is only 20000
        // ms, so the call is rejected.
        if (current - lastLoadTime < time) {
            callback?.onAdError(-1000, "短时间连续加载禁用")
            return
        }
        StatReporter.enqueue(
            StatEvent().apply {
                eventName = "template_ad_total_load"
                addParam("place_id", place.placeId)
            }
        )
        // Set once the check passes and before any source is tried, so the gap is measured from
        // the start of the previous chain, whatever its outcome.
        lastLoadTime = System.currentTimeMillis()
        // Reorders the caller's list in place by the sources' own ordering, and that order decides
        // the sequence of tries.
        Collections.sort(sources)
        sources?.forEach {
            val adSource = it.adSource ?: return@forEach
            if (adapters.containsKey(adSource)) {
                return@forEach
            }
            // Unknown adSource values get no loader; loadNext later finds no adapter for them and
            // skips to the next source.
            val adapter: ShakeAdLoader = when (adSource) {
                "gdt" -> {
                    app.ad.loader.NativeExpressLoader()
                }
                "csj" -> {
                    app.ads.csj.NativeExpressLoader()
                }
                "baidu" -> {
                    BaiduAdLoader()
                }
                "ks" -> {
                    KsAdLoader()
                }
                "gromore" -> {
                    GromoreAdLoader()
                }
                "operation" -> {
                    OperationAdLoader()
                }
                else -> {
                    return@forEach
                }
            }
            adapters[adSource] = adapter
        }
        // Each chain starts from the first sorted source.
        sourceIndex = 0
        loadNext(activity, place, sources, TotalCallback(callback, place))
    }

    /**
     * Wraps the caller's listener for one chain; it sees only the final outcome from LoadCallback
     * and adds the total success and failure events.
     */
    private inner class TotalCallback(
        private val callback: AdEventListener?,
        private val place: AdParams
    ) : AdEventListener {

        override fun onAdError(code: Int, errorMsg: String?) {
            callback?.onAdError(code, errorMsg)
            StatReporter.enqueue(
                StatEvent().apply {
                    eventName = "template_ad_total_fail"
                    addParam("place_id", place.placeId)
                    addParam("error_code", code.toString())
                    addParam("error_msg", errorMsg)
                }
            )
        }

        override fun onAdShow() {
            callback?.onAdShow()
            StatReporter.enqueue(
                StatEvent().apply {
                    eventName = "template_ad_total_success"
                    addParam("place_id", place.placeId)
                }
            )
        }

        override fun onAdDismiss() {
            callback?.onAdDismiss()
        }
    }

    fun loadNext(
        activity: Activity?,
        place: AdParams?,
        sources: List<DTOAdConfig.DTOAdSource>?,
        callback: AdEventListener?
    ) {
        if (activity == null || activity.isFinishing || sources.isNullOrEmpty() || place == null) {
            callback?.onAdError(-1000, "数据异常")
            return
        }
        if (sourceIndex >= sources.size) {
            callback?.onAdError(-1000, "数据异常")
            return
        }
        val dtoAdSource = sources[sourceIndex]
        val adapter = adapters[dtoAdSource.adSource]
        sourceIndex++
        val hasNext = sourceIndex < sources.size
        StatReporter.enqueue(
            StatEvent().apply {
                eventName = "template_ad_load"
                addParam("ad_type", dtoAdSource.adSource)
                addParam("place_id", place.placeId)
            }
        )
        // apply returns the adapter, so the block after ?: runs only when adapters has no entry
        // for this adSource.
        adapter?.apply {
            val load = LoadCallback(callback, hasNext, activity, place, sources, dtoAdSource)
            if (activity.isFinishing) {
                return
            }
            enabled = AdConfigManager.isDownloadTipEnabled()
            sdkPlaceId = dtoAdSource.sdkPlaceId
            container = place.container
            widthPx = place.pointX
            // A width of 0 is replaced by the screen width from the default display's metrics; if
            // reading them throws, the width stays 0.
            if (widthPx == 0F) {
                //获取屏幕宽度
                val displayMetrics = try {
                    val dm = DisplayMetrics()
                    (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                        dm
                    )
                    dm
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                var width = 0F
                displayMetrics?.let {
                    width = it.widthPixels.toFloat()
                }
                widthPx = width
            }
            heightPx = place.pointY
            viewType = dtoAdSource.numberColumns
            layoutId = dtoAdSource.operationStyle
            operationData = dtoAdSource.operationData
            // A thrown exception is handled like a load error, so the chain still moves on.
            try {
                loadAd(activity, load)
            } catch (e: Exception) {
                load.onAdError(-1000, "加载中异常")
                e.printStackTrace()
            }
        } ?: kotlin.run {
            if (hasNext) {
                loadNext(activity, place, sources, callback)
            } else {
                callback?.onAdError(-1000, "未匹配到广告类型")
            }
        }
    }

    private inner class LoadCallback(
        private val callback: AdEventListener?,
        private val hasNext: Boolean,
        private val activity: Activity,
        private val place: AdParams,
        private val sources: List<DTOAdConfig.DTOAdSource>,
        private val dtoAdSource: DTOAdConfig.DTOAdSource
    ) : AdEventListener {

        /**
         * The next source is started before the failure is logged. Only the last source's error is
         * passed on, but each failure is still reported as template_ad_fail.
         */
        override fun onAdError(code: Int, errorMsg: String?) {
            if (hasNext) {
                loadNext(activity, place, sources, callback)
            } else {
                callback?.onAdError(code, errorMsg)
            }
            val debug = try {
                MMKV.defaultMMKV()
                    .decodeBool("cache_key_debug_logcat_mode", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            // The toast appears only when the debug flag in MMKV is true; a read error counts as
            // false.
            if (debug) {
                ToastUtils.showShort("template=placeId:${place.placeId}-type:${dtoAdSource.adSource}-code:$code-errorMsg:$errorMsg")
            }
            StatReporter.enqueue(
                StatEvent().apply {
                    eventName = "template_ad_fail"
                    addParam("ad_type", dtoAdSource.adSource)
                    addParam("place_id", place.placeId)
                    addParam("error_code", code.toString())
                    addParam("error_msg", errorMsg)
                }
            )
        }

        override fun onAdShow() {
            callback?.onAdShow()
            StatReporter.enqueue(
                StatEvent().apply {
                    eventName = "template_ad_success"
                    addParam("ad_type", dtoAdSource.adSource)
                    addParam("place_id", place.placeId)
                }
            )
        }

        override fun onAdDismiss() {
            callback?.onAdDismiss()
        }
    }
}
