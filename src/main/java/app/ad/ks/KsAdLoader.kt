/*
 * Loads a feed ad through KsAdSDK and puts its view into the loader's container. loadAd requests
 * the ad with a scene sized from widthPx and passes the loader itself to FeedLoadListener. On
 * success, the listener stores the first ad in feedAd and attaches FeedInteractionListener. It
 * then detaches the ad view from any old parent, replaces the container's children with it, shows
 * the container and reports onAdShow. A dislike click is reported as onAdDismiss, and release
 * clears feedAd.
 */
package app.ad.ks

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ad.listener.AdEventListener
import ad.loader.ShakeAdLoader
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene

/**
 * 快手信息流广告
 */
class KsAdLoader : ShakeAdLoader() {
    /**
     * Exposed as a plain Java field; FeedLoadListener writes it on load and release sets it back
     * to null.
     */
    @JvmField
    var feedAd: KsFeedAd? = null

    override fun release() {
        feedAd = null
    }

    override fun loadAd(activity: Activity, callback: AdEventListener?) {
        if (activity.isFinishing) return
        // A null or unparsable sdkPlaceId falls back to 0L, with the exception printed.
        val position = try {
            val sdkPid = sdkPlaceId
            if (sdkPid != null) sdkPid.toLong() else 0L
        } catch (e: Exception) {
            e.printStackTrace(); 0L
        }
        // Width comes from widthPx truncated to Int, e.g. 320.7 gives 320; height is passed
        // as 0.
        val scene = KsScene.Builder(position).width(widthPx.toInt()).height(0).build()
        // The loader is passed in so the listener can store feedAd and reach container.
        KsAdSDK.getLoadManager()?.loadConfigFeedAd(scene, FeedLoadListener(callback, this, activity))
    }

    class FeedLoadListener(
        private val callback: AdEventListener?,
        private val loader: KsAdLoader,
        private val activity: Activity
    ) : KsLoadManager.FeedAdListener {
        override fun onError(code: Int, msg: String?) { callback?.onAdError(code, msg) }

        override fun onFeedAdLoad(list: List<KsFeedAd>?) {
            if (list != null && list.isNotEmpty()) {
                loader.feedAd = list[0]
                loader.feedAd?.setAdInteractionListener(FeedInteractionListener(callback))
                val view = loader.feedAd?.getFeedView(activity)
                // An Android View can have only one parent, so the old parent is emptied before
                // the view is added again; this also removes any siblings in that parent.
                if (view?.parent != null) {
                    (view.parent as ViewGroup).removeAllViews()
                }
                // When container is null the view is not attached, but onAdShow below is still
                // called.
                loader.container?.removeAllViews()
                loader.container?.addView(view)
                loader.container?.visibility = View.VISIBLE
                callback?.onAdShow()
            } else {
                callback?.onAdError(-2, "无广告数据")
            }
        }
    }

    class FeedInteractionListener(
        private val callback: AdEventListener?
    ) : KsFeedAd.AdInteractionListener {
        override fun onAdClicked() {}
        override fun onAdShow() {}
        /**
         * Dismissing the ad by dislike is reported as onAdDismiss.
         */
        override fun onDislikeClicked() { callback?.onAdDismiss() }
        override fun onDownloadTipsDialogDismiss() {}
        override fun onDownloadTipsDialogShow() {}
    }
}
