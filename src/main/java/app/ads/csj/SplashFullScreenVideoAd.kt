/*
 * Loads a full-screen video ad and shows it over the given activity as soon as the SDK reports the
 * ad cached. loadAd builds a square slot from the screen width and passes in a
 * FullScreenVideoLoadListener. That listener stores the ad in fullScreenAd, attaches a
 * FullScreenVideoInteractionListener and calls showFullScreenVideoAd. Only errors, show and close
 * reach the AdCallback, and release does nothing.
 */
package app.ads.csj

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.ad.config.AppContext
import app.ad.listener.AdCallback
import ad.loader.RewardAdLoader
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

class SplashFullScreenVideoAd : RewardAdLoader() {

    /**
     * 全屏视频广告
     */
    private var fullScreenAd: TTFullScreenVideoAd? = null

    override fun release() {
    }

    override fun loadAd(activity: FragmentActivity, callback: AdCallback?) {
        activity.let {
            // A finishing activity gets no request, and the callback is not called.
            if (it.isFinishing) {
                return
            }
            var widthPx = 0f
            try {
                val outMetrics = DisplayMetrics()
                val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getMetrics(outMetrics)
                widthPx = outMetrics.widthPixels.toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var widthDp = 0f
            if (widthPx != 0f) {
                AppContext.application?.resources?.let {
                    var density = it.displayMetrics.density
                    if (density == 0f) {
                        density = 3f
                    }
                    // Screen width in dp; for example, 1080 px at density 3 gives 360.5 dp. If the
                    // metrics or the application resources are missing, widthDp stays 0.
                    widthDp = (widthPx / density + 0.5f)
                }
            }
            val adSlot = AdSlot.Builder()
                    // 广告位Id
                    .setCodeId(sdkPlaceId)
                    // 是否支持deeplink
                    .setSupportDeepLink(true)
                    // 期望的图片宽高,单位dp，代表广告渲染后的期望尺寸
                    .setExpressViewAcceptedSize(widthDp - 20, widthDp - 20)
                    .build()
            val adManager = TTAdSdk.getAdManager()
            val adNative = adManager.createAdNative(activity)
            adNative?.loadFullScreenVideoAd(adSlot, FullScreenVideoLoadListener(callback, this, activity))
        }
    }

    class FullScreenVideoLoadListener(
            private val callback: AdCallback?,
            private val loader: SplashFullScreenVideoAd,
            private val activity: FragmentActivity
    ): TTAdNative.FullScreenVideoAdListener {

        override fun onError(code: Int, message: String?) {
            callback?.onAdError(code, message)
        }

        /**
         * Loading alone does nothing here. The ad is shown only from the cached callback that
         * carries the ad.
         */
        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {

        }

        override fun onFullScreenVideoCached() {

        }

        /**
         * The ad is stored and shown here, on the activity that was passed to loadAd.
         */
        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
            loader.fullScreenAd = ad
            ad.setFullScreenVideoAdInteractionListener(FullScreenVideoInteractionListener(callback))
            ad.showFullScreenVideoAd(activity)
        }

        class FullScreenVideoInteractionListener(
            private val callback: AdCallback?
        ): TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            /**
             * Closing the video is reported as onAdDismiss. Skips, completion and bar clicks are
             * not forwarded.
             */
            override fun onAdClose() {
                callback?.onAdDismiss()
            }

            override fun onAdShow() {
                callback?.onAdShow()
            }

            override fun onAdVideoBarClick() {

            }

            override fun onSkippedVideo() {

            }

            override fun onVideoComplete() {

            }

        }

    }

}
