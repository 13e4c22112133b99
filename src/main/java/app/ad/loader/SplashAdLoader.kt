/*
 * Loads a splash ad in two steps: loadAd only fetches it, and a separate showAd call draws it into
 * the inherited container. The splashAd field carries the fetched ad between the two calls.
 * SplashLoaderListener turns the SDK's present, click, dismiss and no-ad events into
 * SplashAdListener calls.
 */
package app.ad.loader

import app.ad.listener.SplashAdListener
import ad.loader.InterstitialAdLoader
import androidx.fragment.app.FragmentActivity
import com.app.library.ad.adsdk.gdt.download.DownloadConfirmHelper
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

class SplashAdLoader : InterstitialAdLoader() {

    var splashAd: SplashAD? = null

    override fun loadAd(activity: FragmentActivity, callback: SplashAdListener?) {
        if (activity.isFinishing) {
            return
        }
        splashAd = SplashAD(activity, sdkPlaceId, SplashLoaderListener(callback))
        // The download confirmation listener is attached only when the inherited enabled flag is
        // set.
        if (enabled) {
            splashAd?.setDownloadConfirmListener(DownloadConfirmHelper.listener)
        }
        splashAd?.fetchAdOnly()
    }

    override fun showAd(activity: FragmentActivity, callback: SplashAdListener?) {
        val ad = splashAd
        if (ad != null) {
            ad.showAd(container)
        } else {
            callback?.onAdError(-2, "无广告数据")
        }
    }

    override fun release() {
        splashAd = null
    }

    class SplashLoaderListener(val callback: SplashAdListener?) : SplashADListener {

        override fun onADLoaded(expireTimestamp: Long) {

        }

        override fun onADDismissed() {
            callback?.onAdDismiss()
        }

        override fun onADTick(millisUntilFinished: Long) {

        }

        override fun onADClicked() {
            callback?.onAdClicked()
        }

        override fun onADPresent() {
            // Here onAdShow follows onADPresent, not exposure.
            callback?.onAdShow()
        }

        override fun onADExposure() {

        }

        override fun onNoAD(error: AdError?) {
            val errorCode = error?.errorCode ?: -1002
            val errorMsg = error?.errorMsg ?: ""
            callback?.onAdError(errorCode, errorMsg)
        }
    }
}
