/*
 * Loads one feed ad and renders it into the loader's container. loadAd sizes the slot from widthPx
 * and heightPx and hands a FeedLoadListener to the SDK. That listener keeps the first ad in
 * feedAd, sets its render and dislike listeners and starts render(). On render success the ad view
 * is moved into container and onAdShow fires; a dislike choice clears and hides container. feedAd
 * is the state shared by the listeners, and release destroys and clears it.
 */
package app.ads.csj2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import ad.loader.ShakeAdLoader
import app.ad.config.AppContext
import app.ad.listener.AdEventListener

/** Converts pixels to dp; a density of 0 falls back to 3, a missing application gives 0. */
private fun Float.pxToDp(): Float {
    if (this == 0f) return 0f
    val resources = AppContext.application?.resources ?: return 0f
    val density = resources.displayMetrics.density
    // For 720 px at density 2 this gives 720 / 2 + 0.5 = 360.5 dp.
    return this / (if (density == 0f) 3f else density) + 0.5f
}

class GromoreAdLoader : ShakeAdLoader() {

    /**
     * Holds the ad from the last non-empty load. The render and dislike listeners read it through
     * the adapter.
     */
    var feedAd: TTFeedAd? = null

    override fun loadAd(activity: Activity, listener: AdEventListener?) {
        // A finishing activity returns without notifying listener.
        if (activity.isFinishing) return

        // The express size gets widthPx and heightPx in dp; the image size gets them truncated
        // to whole pixels.
        val width = widthPx.pxToDp()
        val height = heightPx.pxToDp()

        val adSlot = AdSlot.Builder()
            .setCodeId(sdkPlaceId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(width, height)
            .setImageAcceptedSize(widthPx.toInt(), heightPx.toInt())
            .setMediationAdSlot(MediationAdSlot.Builder().build())
            .setExpressViewAcceptedSize(width, height)
            .build()

        val adNative = TTAdSdk.getAdManager().createAdNative(activity)
        adNative.loadFeedAd(adSlot, FeedLoadListener(listener, this, activity))
    }

    override fun release() {
        // Destroys the held ad and drops the reference, so a later render callback finds no
        // adView.
        feedAd?.destroy()
        feedAd = null
    }

    class FeedLoadListener(
        private val listener: AdEventListener?,
        private val adapter: GromoreAdLoader,
        private val activity: Activity
    ) : TTAdNative.FeedAdListener {

        override fun onError(code: Int, msg: String?) {
            listener?.onAdError(code, msg)
        }

        override fun onFeedAdLoad(ads: MutableList<TTFeedAd>) {
            // An empty list reports code -2 and returns early. In that case feedAd keeps whatever
            // it held before.
            if (ads.isEmpty()) {
                listener?.onAdError(-2, "无广告数据")
                return
            }

            // Only the first ad is used, which matches the slot's ad count of 1.
            adapter.feedAd = ads[0]
            adapter.feedAd?.setExpressRenderListener(FeedRenderListener(activity, adapter, listener))
            adapter.feedAd?.setDislikeCallback(activity, FeedDislikeListener(adapter, listener))
            // render() is called after both listeners are set, so its outcome reaches
            // FeedRenderListener.
            adapter.feedAd?.render()
        }

        class FeedRenderListener(
            private val activity: Activity,
            private val adapter: GromoreAdLoader,
            private val listener: AdEventListener?
        ) : MediationExpressRenderListener {

            override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                // If the activity is finishing, nothing is added and onAdShow is not sent.
                if (activity.isFinishing) return

                try {
                    // The view comes from feedAd.adView; the view passed to this callback is not
                    // used.
                    val adView = adapter.feedAd?.adView
                    // A view can have only one parent, so the old parent is emptied first.
                    // removeAllViews clears every child of that parent, not just the ad view.
                    if (adView?.parent != null) {
                        (adView.parent as ViewGroup).removeAllViews()
                    }
                    
                    // With no container nothing is displayed, yet onAdShow below still fires.
                    adapter.container?.let {
                        it.removeAllViews()
                        it.addView(adView)
                        it.visibility = View.VISIBLE
                    }
                    listener?.onAdShow()
                } catch (e: Exception) {
                    // Any exception skips onAdShow, and no error is reported to listener.
                    e.printStackTrace()
                }
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                listener?.onAdError(code, msg)
            }

            override fun onAdShow() {}
            override fun onAdClick() {}
        }

        class FeedDislikeListener(
            private val adapter: GromoreAdLoader,
            private val listener: AdEventListener?
        ) : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                // Any dislike choice empties and hides container and then reports a dismiss.
                // position, value and enforce are ignored.
                adapter.container?.apply {
                    removeAllViews()
                    visibility = View.GONE
                }
                listener?.onAdDismiss()
            }

            override fun onCancel() {}
            override fun onShow() {}
        }
    }
}
