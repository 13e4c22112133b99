/*
 * Loads a CSJ splash ad sized to the screen, less a 100 dp strip at the bottom, and shows it in
 * the loader's container. Load failure and render failure both go to listener.onAdError. A
 * successful load does nothing by itself; only a successful render attaches the interaction
 * listener and shows the view. Clicks, shows and closes are then passed through to the
 * SplashAdListener.
 */
package app.ads.csj2

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import ad.loader.FeedAdLoader
import app.ad.config.AppContext
import app.ad.listener.SplashAdListener

/** Screen width in pixels, or 0 if it cannot be read. */
private fun Context.getScreenWidth(): Float = try {
    val metrics = DisplayMetrics()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
    metrics.widthPixels.toFloat()
} catch (e: Exception) {
    e.printStackTrace()
    0f
}

/** Screen height in pixels, or 0 if it cannot be read. */
private fun Context.getScreenHeight(): Float = try {
    val metrics = DisplayMetrics()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
    metrics.heightPixels.toFloat()
} catch (e: Exception) {
    e.printStackTrace()
    0f
}

/** Converts pixels to dp; a density of 0 falls back to 3, a missing application gives 0. */
private fun Float.pxToDp(): Float {
    if (this == 0f) return 0f
    val resources = AppContext.application?.resources ?: return 0f
    val density = resources.displayMetrics.density
    return this / (if (density == 0f) 3f else density) + 0.5f
}

/** Converts dp to pixels; a missing application or a density of 0 falls back to 3. */
private fun Float.dpToPx(): Float {
    val resources = AppContext.application?.resources ?: return this * 3f + 0.5f
    val density = resources.displayMetrics.density
    // For 100 dp at density 3 this gives 300.5 px; with no density it falls back to the same 3x.
    return if (density == 0f) this * 3f + 0.5f else density * this + 0.5f
}

class SplashAdapter : FeedAdLoader() {

    override fun loadAd(activity: FragmentActivity, listener: SplashAdListener?) {
        if (activity.isFinishing) return

        // Express size in dp, image size in pixels
        val expressWidth = activity.getScreenWidth().pxToDp()
        
        // For a 2340 px screen at density 3 this gives 780.5 - 100 = 680.5 dp.
        val expressHeight = activity.getScreenHeight().pxToDp() - 100

        val imageWidth = activity.getScreenWidth()
        // The same 100 dp is taken off in pixels: 2340 - 300.5 = 2039.5, which toInt below
        // truncates to 2039.
        val imageHeight = activity.getScreenHeight() - 100f.dpToPx()

        val slot = AdSlot.Builder()
            .setCodeId(sdkPlaceId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(imageWidth.toInt(), imageHeight.toInt())
            .setExpressViewAcceptedSize(expressWidth, expressHeight)
            .build()

        // 3500 is passed as the SDK's load timeout. A null ad native means no load starts and no
        // callback fires.
        TTAdSdk.getAdManager().createAdNative(activity)
            ?.loadSplashAd(slot, SplashLoadListener(listener, this), 3500)
    }

    override fun release() {
    }

    class SplashLoadListener(
        private val listener: SplashAdListener?,
        private val adapter: SplashAdapter
    ) : TTAdNative.CSJSplashAdListener {

        /**
         * Display waits for onSplashRenderSuccess, so nothing happens here.
         */
        override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        }

        override fun onSplashLoadFail(error: CSJAdError) {
            // A null SDK message is passed on as an empty string.
            listener?.onAdError(error.code, error.msg ?: "")
        }

        override fun onSplashRenderSuccess(ad: CSJSplashAd) {
            ad.setSplashAdListener(SplashInteractionListener(listener))
            // The listener is set before showSplashView so that the show event is not missed.
            ad.showSplashView(adapter.container)
        }

        override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError) {
            listener?.onAdError(error.code, error.msg ?: "")
        }

        class SplashInteractionListener(
            private val listener: SplashAdListener?
        ) : CSJSplashAd.SplashAdListener {
            override fun onSplashAdClick(ad: CSJSplashAd?) {
                listener?.onAdClicked()
            }

            /**
             * Every close type is reported the same way, as a dismiss.
             */
            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                listener?.onAdDismiss()
            }

            override fun onSplashAdShow(ad: CSJSplashAd?) {
                listener?.onAdShow()
            }
        }
    }
}
