/*
 * Loads a full-screen template splash from the ad SDK and shows it in the loader's container.
 * loadAd builds an ad slot from the screen size and sdkPlaceId. SplashCsjLoadCallback waits for
 * rendering, then attaches an interaction listener and shows the view. Both load failures and
 * render failures are reported through the listener's onAdError.
 */
package app.ads.csj

import ad.loader.FeedAdLoader
import androidx.fragment.app.FragmentActivity
import app.ad.listener.SplashAdListener
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 穿山甲全屏模板开屏（csj_splash_template_full）：按整块屏幕请求，渲染后显示在 container 里。
 */
class SplashCsjLoader : FeedAdLoader() {
    override fun loadAd(activity: FragmentActivity, listener: SplashAdListener?) {
        // A finishing activity returns without calling the listener, so the caller gets no result
        // at all.
        if (activity.isFinishing) return
        val dm = activity.resources.displayMetrics
        // Uses density 3 when the metrics report 0, so the dp size below stays finite.
        val density = if (dm.density == 0f) 3f else dm.density
        // The express size is in dp: a 1080x2340 px screen at density 3 asks for 360x780.
        val adSlot = AdSlot.Builder()
            .setCodeId(sdkPlaceId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(dm.widthPixels, dm.heightPixels)
            .setExpressViewAcceptedSize(dm.widthPixels / density, dm.heightPixels / density)
            .build()
        // 3500 is the load timeout passed to the SDK. If createAdNative returns null, nothing
        // loads and no callback ever fires.
        TTAdSdk.getAdManager().createAdNative(activity)?.loadSplashAd(adSlot, SplashCsjLoadCallback(listener, this), 3500)
    }

    override fun release() {
    }

    class SplashCsjLoadCallback(
        private val listener: SplashAdListener?,
        private val loader: SplashCsjLoader
    ) : TTAdNative.CSJSplashAdListener {
        /**
         * Loading alone shows nothing; the ad is shown only after rendering succeeds.
         */
        override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        }

        override fun onSplashLoadFail(error: CSJAdError) {
            listener?.onAdError(error.code, error.msg ?: "")
        }

        override fun onSplashRenderSuccess(ad: CSJSplashAd) {
            // Interaction events go to the fallback loader's listener class, built around the same
            // SplashAdListener.
            ad.setSplashAdListener(FallbackSplashLoader.FallbackSplashLoadCallback.FallbackSplashInteractionListener(listener))
            ad.showSplashView(loader.container)
        }

        override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError) {
            listener?.onAdError(error.code, error.msg ?: "")
        }
    }
}
