/*
 * Requests a Baidu splash ad and shows it in the container in one step through loadAndShow. loadAd
 * reads the display metrics and builds request parameters with a fixed timeout and two extras
 * taken from cacheEnabled. It then creates the SplashAd with a listener that forwards present,
 * failure, click, dismiss and skip events to the SplashAdListener. The ad is stored so release can
 * destroy it later.
 */
package ad.provider.baidu

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import ad.loader.FeedAdLoader
import app.ad.config.AppContext
import app.ad.listener.SplashAdListener
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener

/**
 * 百度开屏广告加载者
 */
class SplashLoadAndShowProvider : FeedAdLoader() {

    var splashAd: SplashAd? = null

    /**
     * Destroys the splash and drops the reference to it.
     */
    override fun release() {
        splashAd?.destroy()
        splashAd = null
    }

    override fun loadAd(activity: FragmentActivity, callback: SplashAdListener?) {
        // A finishing activity gets no request and no callback.
        if (activity.isFinishing) {
            return
        }
        var widthPixels = 0.0f
        var heightPixels = 0.0f

        // A failure to read the display metrics is only logged; the value stays 0.
        try {
            val dm = DisplayMetrics()
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(dm)
            heightPixels = dm.widthPixels.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val dm = DisplayMetrics()
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(dm)
            widthPixels = dm.heightPixels.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var screenDensity = 0.0f
        if (0.0f != widthPixels) {
            if (AppContext.application?.resources != null) {
                screenDensity = AppContext.application!!.resources?.displayMetrics?.density ?: 3.0f
                screenDensity = widthPixels + 0.5f / if (screenDensity != 0.0f) screenDensity else 3.0f

            }
        }

        val requestParameters: RequestParameters =
            RequestParameters.Builder()
                .addExtra("timeout", "4200") //开屏超时配置
                .addExtra("displayDownloadInfo", cacheEnabled.toString())
                .addExtra("use_dialog_frame", "$cacheEnabled")
                .build()

        val splashAd =
            SplashAd(activity, sdkPlaceId, requestParameters, SplashLoadAndShowListener(callback))
        // Kept only so release can destroy it; no separate show step exists here.
        this.splashAd = splashAd
        // Passing container makes the SDK render into it as soon as the ad arrives.
        splashAd.loadAndShow(container)
    }

    /**
     * 开屏广告监听
     */
    private class SplashLoadAndShowListener(private val callback: SplashAdListener?) :
        SplashInteractionListener {
        /**
         * onAdShow fires on presentation, not on onADLoaded, which reports nothing.
         */
        override fun onAdPresent() {
            callback?.onAdShow()
        }

        override fun onADLoaded() {}

        override fun onAdFailed(message: String?) {
            // Every failure uses the fixed code -1002; only the message comes from the SDK.
            callback?.onAdError(-1002, message)
        }

        override fun onAdDismissed() {
            callback?.onAdDismiss()
        }

        override fun onAdClick() {
            callback?.onAdClicked()
        }

        override fun onAdSkip() {
            // Skip and normal dismissal both end in onAdDismiss, so the caller cannot tell them
            // apart.
            callback?.onAdDismiss()
        }

        override fun onAdExposed() {}

        override fun onAdCacheSuccess() {}
        override fun onAdCacheFailed() {}

        override fun onLpClosed() {}
    }

}
