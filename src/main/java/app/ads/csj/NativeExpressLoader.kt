/*
 * Loads one CSJ native express ad, renders it, and places the rendered view into the loader's
 * container. loadAd converts widthPx and heightPx to dp and requests a single ad.
 * NativeExpressLoadCallback stores the first returned ad in expressAd, attaches the interaction
 * and dislike callbacks, and calls render. A successful render puts the view into the container
 * and reports onAdShow; a failed render reports onAdError. Choosing a dislike reason empties and
 * hides the container and reports onAdDismiss, and release destroys expressAd and clears the
 * field.
 */
package app.ads.csj

import app.ad.listener.AdEventListener
import app.ad.config.AppContext
import ad.loader.ShakeAdLoader
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class NativeExpressLoader : ShakeAdLoader() {
    /**
     * Set by the load callback and read by release; JvmField exposes it to Java callers as a plain
     * field.
     */
    @JvmField
    var expressAd: TTNativeExpressAd? = null

    override fun release() {
        // Destroying before nulling frees the SDK ad; a second release does nothing because the
        // field is then null.
        expressAd?.destroy()
        expressAd = null
    }

    override fun loadAd(activity: Activity, callback: AdEventListener?) {
        if(activity.isFinishing) return

        // widthPx and heightPx are turned into dp;
        // 0 stays 0.
        val vWidth = widthPx.takeIf {
            it!=0f
        }?.takeIf {
            AppContext.application?.resources != null
        }?.run {
            val density = AppContext.application?.resources?.displayMetrics?.density
            // With density 3, 1080 px becomes 360.5 dp; a density of 0 falls back to dividing by
            // 3.
            val widthDp = this / if(density==0f) 3f else density!!
            (widthDp + 0.5f)
        }?:0f

        val vHeight = heightPx.takeIf {
            it!=0f
        }?.takeIf {
            AppContext.application?.resources != null
        }?.run {
            val density = AppContext.application?.resources?.displayMetrics?.density
            val heightDp = this / if(density==0f) 3f else density!!
            (heightDp + 0.5f)
        }?:0f

        // setAdCount(1) asks for a single ad, which matches the callback's use of only the first
        // element.
        @Suppress("SpellCheckingInspection")
        val adSlots = AdSlot.Builder()
            .setCodeId(this.sdkPlaceId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(vWidth, vHeight)
            .build()
        TTAdSdk.getAdManager().createAdNative(activity)?.run {
            // Inside run, this is the TTAdNative, so the loader is passed by its qualified this.
            this.loadNativeExpressAd(adSlots,NativeExpressLoadCallback(callback,this@NativeExpressLoader,activity))
        }
    }

    class NativeExpressLoadCallback(
        private val callback:AdEventListener?,
        private val loader: NativeExpressLoader,
        private val activity: Activity
    ): TTAdNative.NativeExpressAdListener{
        override fun onError(code: Int, message: String?) {
            callback?.onAdError(code,message)
        }

        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
            // An empty list is reported as error code -2 with a no-ad-data message.
            if (ads.isNotEmpty()) {
                loader.expressAd = ads[0]

                loader.expressAd?.setExpressInteractionListener(
                    NativeExpressInteractionListener(callback,activity,loader)
                )

                loader.expressAd?.setDislikeCallback(activity, DislikeCallback(loader,callback))
                // render is called last, so the interaction listener is already in place to
                // receive onRenderSuccess or onRenderFail.
                loader.expressAd?.render()
            } else {
                callback?.onAdError(-2,"无广告数据")
            }
        }

        class NativeExpressInteractionListener(
            private val callback:AdEventListener?,
            private val activity: Activity,
            private val loader: NativeExpressLoader,
        ) : TTNativeExpressAd.ExpressAdInteractionListener {
            /**
             * Clicks and impressions are not forwarded; onAdShow is reported from onRenderSuccess
             * instead.
             */
            override fun onAdClicked(view: View?, type: Int) {

            }

            override fun onAdShow(view: View?, type: Int) {

            }

            override fun onRenderFail(view: View?, message: String?, code: Int) {
                callback?.onAdError(code,message)
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                // Skipped entirely when the activity is finishing, so onAdShow is not reported
                // then. Any exception while attaching the view is printed and swallowed, and
                // onAdShow is then not called.
                if(!activity.isFinishing) {
                    try {
                        // detach the ad view from any previous parent before adding it to the container
                        view?.parent?.let {
                            (it as ViewGroup).removeAllViews()
                        }
                        loader.container?.apply {
                            removeAllViews()
                            addView(view)
                            visibility = View.VISIBLE
                        }
                        callback?.onAdShow()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        class DislikeCallback(private val loader:NativeExpressLoader,
                              private val callback:AdEventListener?): TTAdDislike.DislikeInteractionCallback {
            override fun onCancel() {

            }

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                // Whatever reason is picked, the ad is removed and hidden; position, value and
                // enforce are not used.
                loader.container?.apply {
                    removeAllViews()
                    visibility = View.GONE
                }
                callback?.onAdDismiss()
            }

            override fun onShow() {

            }
        }
    }
}
