/*
 * Tries ad sources in list order to fill a fragment container, moving on whenever one fails. load
 * takes the source at sourceIndex, finds its loader in adapters by adSource, sets it up from the
 * AdParams and starts it with a FragmentLoadCallback. That callback calls load again on failure
 * while sources remain, and otherwise reports the failure to the caller.
 */
package ad.loader

import androidx.fragment.app.FragmentActivity
import ad.core.AdParams
import app.ad.listener.FragmentAdListener
import com.lanberia.library.ad.config.dto.DTOAdConfig

class FragmentAdLoader {

    /**
     * Index of the next source to try; each attempt increments it before its loader starts.
     */
    var sourceIndex = 0

    val adapters: MutableMap<String, NotifyAdLoader> = mutableMapOf()

    /**
     * 按顺序尝试各广告源加载，失败时加载下一个
     */
    fun load(
        activity: FragmentActivity?,
        place: AdParams?,
        sources: List<DTOAdConfig.DTOAdSource>?,
        listener: FragmentAdListener?,
    ) {
        if (activity == null || activity.isFinishing || sources.isNullOrEmpty() || place == null) {
            listener?.onFail()
            return
        }
        if (sourceIndex >= sources.size) {
            listener?.onFail()
            return
        }
        val dtoAdSource = sources[sourceIndex]
        val adapter = adapters[dtoAdSource.adSource]
        sourceIndex++
        val hasNext = sourceIndex < sources.size
        adapter?.apply {
            val load = FragmentLoadCallback(listener, hasNext, activity, place, sources)
            sdkPlaceId = dtoAdSource.sdkPlaceId
            container = place.container
            ratio = place.pointX
            // A source with no container counts as failed; the return exits load itself.
            container ?: kotlin.run {
                load.onFail()
                return
            }
            // An exception is printed and the source is counted as failed, so the chain moves on.
            try {
                loadAd(activity, load)
            } catch (e: Exception) {
                e.printStackTrace()
                load.onFail()
            }
        } ?: kotlin.run {
            if (hasNext) {
                load(activity, place, sources, listener)
            } else {
                listener?.onFail()
            }
        }
    }

    private inner class FragmentLoadCallback(
        private val callback: FragmentAdListener?,
        private val hasNext: Boolean,
        private val activity: FragmentActivity,
        private val place: AdParams,
        private val sources: List<DTOAdConfig.DTOAdSource>,
    ) : FragmentAdListener {
        /**
         * Only the last source's failure reaches the caller; earlier failures silently start the
         * next attempt.
         */
        override fun onFail() {
            if (hasNext) {
                load(activity, place, sources, callback)
            } else {
                callback?.onFail()
            }
        }

        override fun onAdDismiss() {
            callback?.onAdDismiss()
        }

    }
}
