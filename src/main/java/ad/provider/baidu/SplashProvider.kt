/*
 * Loads a Baidu splash ad first and shows it later on request. loadAd reads the display size,
 * derives a request width from the width and screen density, builds request parameters with that
 * width and the screen height, stores the SplashAd and calls load. showAd then renders the stored
 * ad into the container, or reports onAdDismiss if loadAd never created one. A private listener
 * forwards present, failure, click, dismiss and skip events, and release destroys the ad and
 * clears the field.
 */
package ad.provider.baidu

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import ad.loader.InterstitialAdLoader
import app.ad.config.AppContext
import app.ad.listener.SplashAdListener
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener

/**
 * 百度开屏广告加载者
 */
class SplashProvider : InterstitialAdLoader() {

    var splashAd: SplashAd? = null

    override fun release() {
        splashAd?.destroy()
        // Clearing the field sends a later showAd down the dismiss path.
        splashAd = null
    }

    override fun loadAd(activity: FragmentActivity, callback: SplashAdListener?) {
        if (activity.isFinishing) {
            // A finishing activity leaves splashAd null, so a later showAd only reports a
            // dismissal.
            return
        }
        var widthPixels = 0.0f
        var heightPixels = 0.0f

        try {
            val dm = DisplayMetrics()
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(dm)
            heightPixels = dm.heightPixels.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val dm = DisplayMetrics()
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(dm)
            widthPixels = dm.widthPixels.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var screenDensity = 0.0f
        if (0.0f != widthPixels) {
            if (AppContext.application?.resources != null) {
                // Falls back to 3.0 when no display metrics are available, and again below when
                // density is 0.
                screenDensity = AppContext.application?.resources?.displayMetrics?.density ?: 3.0f
                // For a 1080-pixel width at density 3, this gives 0.5 + 1080 / 3 = 360.5.
                screenDensity = 0.5f + widthPixels / (if (screenDensity != 0.0f) screenDensity else 3.0f)
            }
        }
        // Continuing the example, 360.5 - 100 = 260.5, which setWidth truncates to 260.
        val more = screenDensity - 100
        val requestParameters: RequestParameters =
            RequestParameters.Builder()
                .addExtra("timeout", "4200") //开屏超时配置
                .addExtra("displayDownloadInfo", enabled.toString())
                .addExtra("use_dialog_frame", "$enabled")
                .setHeight(heightPixels.toInt())
                .setWidth(more.toInt())
                .build()

        val splashAd = SplashAd(activity, sdkPlaceId, requestParameters, SplashListener(callback))
        this.splashAd = splashAd
        splashAd.load()
    }

    override fun showAd(activity: FragmentActivity, callback: SplashAdListener?) {
        // Checks only that loadAd created an ad, not that its load has finished.
        if (splashAd != null) {
            splashAd?.show(container)
        } else {
            // With no ad, the caller receives a dismissal rather than an error.
            callback?.onAdDismiss()
        }
    }


    /**
     * 开屏广告监听
     */
    private class SplashListener(private val callback: SplashAdListener?) :
        SplashInteractionListener {

        override fun onAdPresent() {
            callback?.onAdShow()
        }

        override fun onADLoaded() {}

        override fun onAdFailed(message: String?) {
            // Every failure uses the fixed code -1002, with the SDK's message.
            callback?.onAdError(-1002, message)
        }

        override fun onAdDismissed() {
            callback?.onAdDismiss()
        }

        override fun onAdClick() {
            callback?.onAdClicked()
        }

        override fun onAdSkip() {
            // Skipping is reported the same way as a normal dismissal.
            callback?.onAdDismiss()
        }

        override fun onAdExposed() {}

        override fun onAdCacheSuccess() {}
        override fun onAdCacheFailed() {}

        override fun onLpClosed() {}
    }
}
