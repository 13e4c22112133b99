/*
 * Tries ad sources in list order until one reports success. Each loadNext call takes the source at
 * sourceIndex and finds its loader by the adSource key. It wraps the caller's callback so that a
 * failure moves on to the next source. The index is kept on the instance, so a new chain needs a
 * fresh loader or a reset index.
 */
package ad.loader

import androidx.fragment.app.FragmentActivity
import ad.core.AdParams
import app.ad.listener.ChainAdCallback
import app.ad.config.AdConfigManager
import com.lanberia.library.ad.config.dto.DTOAdConfig

class ChainAdLoader {
    var sourceIndex: Int = 0
    var loaders: MutableMap<String, AdSourceLoader> = linkedMapOf()
    fun loadNext(
        activity: FragmentActivity?,
        adParams: AdParams?,
        sources: List<DTOAdConfig.DTOAdSource>?,
        listener: ChainAdCallback?
    ) {
        if (activity == null || activity.isFinishing || sources == null || sources.isEmpty() || adParams == null
        ) {
            listener?.onFail()
            return
        }
        // Reached once every source has been consumed, e.g. index 2 with two sources.
        if (sourceIndex >= sources.size) {
            listener?.onFail()
            return
        }
        val config = sources[sourceIndex]
        val advertLoader = loaders[config.adSource]
        // Advanced before loading so a retry from the proxy reads the next entry. With three
        // sources and index now 3, hasNext is false.
        sourceIndex++
        val hasNext = sourceIndex < sources.size
        advertLoader?.also {
            val listenerProxy: ChainAdCallback = object : ChainAdCallback {
                override fun onFail() {
                    if (hasNext) {
                        loadNext(activity, adParams, sources, listener)
                    } else {
                        listener?.onFail()
                    }
                }

                override fun onLoadSuccess() {
                    listener?.onLoadSuccess()
                }

                override fun onAdDismiss() {
                    listener?.onAdDismiss()
                }
            }
            AdConfigManager.isDownloadTipEnabled()
            it.sdkPlaceId = config.sdkPlaceId
            // A loader that throws counts as a failed source, and the chain goes on.
            try {
                it.loadAd(activity, listenerProxy)
            } catch (e: Exception) {
                listenerProxy.onFail()
                e.printStackTrace()
            }
        } ?: if (hasNext) {
            // No loader is registered under this adSource key, so the source is skipped like a
            // failure.
            loadNext(activity, adParams, sources, listener)
        } else {
            listener?.onFail()
        }
    }
}
