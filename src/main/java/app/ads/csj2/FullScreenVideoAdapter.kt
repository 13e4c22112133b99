/*
 * Loads a full-screen video ad and shows it as soon as its video is cached. loadAd builds a square
 * slot from the screen width and hands a FullScreenLoadListener to the ad SDK. That listener
 * stores the cached ad in fullScreenAd, attaches an interaction listener and shows the ad at once.
 * SDK errors, show and close events are passed on to the AdCallback.
 */
package app.ads.csj2

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import ad.loader.RewardAdLoader
import app.ad.config.AppContext
import app.ad.listener.AdCallback

/** Screen width in pixels, or 0 if it cannot be read. */
private fun Context.getScreenWidth(): Float = try {
    val metrics = DisplayMetrics()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
    metrics.widthPixels.toFloat()
} catch (e: Exception) {
    e.printStackTrace()
    0f
}

/** Converts pixels to dp; a density of 0 falls back to 3, a missing application gives 0. */
private fun Float.pxToDp(): Float {
    if (this == 0f) return 0f
    val resources = AppContext.application?.resources ?: return 0f
    val density = resources.displayMetrics.density
    // For 1080 px at density 3 this gives 1080 / 3 + 0.5 = 360.5. The result stays a Float, so the
    // 0.5 remains as a fraction and is not used for rounding.
    return this / (if (density == 0f) 3f else density) + 0.5f
}

class FullScreenVideoAdapter : RewardAdLoader() {

    var fullScreenAd: TTFullScreenVideoAd? = null

    override fun loadAd(activity: FragmentActivity, callback: AdCallback?) {
        // A finishing activity returns at once, and callback is never called.
        if (activity.isFinishing) return

        val screenWidth = activity.getScreenWidth()
        // One value is used for both sides of the slot, for example 360.5 - 20 = 340.5 dp square.
        // If the width cannot be read it is 0, which gives -20.
        val expressSize = screenWidth.pxToDp() - 20

        val slot = AdSlot.Builder()
            .setCodeId(sdkPlaceId)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(expressSize, expressSize)
            .build()

        // If createAdNative returns null, no load starts and no callback fires.
        TTAdSdk.getAdManager().createAdNative(activity)
            ?.loadFullScreenVideoAd(slot, FullScreenLoadListener(callback, this, activity))
    }

    override fun release() {
    }

    class FullScreenLoadListener(
        private val callback: AdCallback?,
        private val adapter: FullScreenVideoAdapter,
        private val activity: FragmentActivity
    ) : TTAdNative.FullScreenVideoAdListener {

        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
        }

        override fun onError(code: Int, msg: String?) {
            callback?.onAdError(code, msg)
        }

        /**
         * Only this overload acts. It stores the ad and sets the interaction listener before
         * showing, so show and close events reach callback.
         */
        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
            adapter.fullScreenAd = ad
            ad.setFullScreenVideoAdInteractionListener(FullScreenInteractionListener(callback))
            ad.showFullScreenVideoAd(activity)
        }

        override fun onFullScreenVideoCached() {
        }

        class FullScreenInteractionListener(
            private val callback: AdCallback?
        ) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdVideoBarClick() {}
            override fun onAdClose() { callback?.onAdDismiss() }
            override fun onAdShow() { callback?.onAdShow() }
            override fun onSkippedVideo() {}
            override fun onVideoComplete() {}
        }
    }
}
